/*
 * Drives data pushes through FirebaseNotificationService and checks two things: the title and text
 * of the notification each push posts, and the screen its tap intent opens. Taps are checked on an
 * app already on its main screen (via newIntent) and on a cold launch (via launch with the
 * intent). The fake server behind `stub.state` is set before each launch, because the launch reads
 * it; the minimal-version and force flags, for example, decide which update dialog appears. The
 * file also covers sending a new token to the server and the back button on the splash screen.
 */
package ru.lanlavio.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.di.DI
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.service.FirebaseNotificationService
import ru.lanlavio.service.FlavorHelper
import ru.lanlavio.ui.adsmonitoring.AdsMonitoringFragment
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.payment.confirm.PaymentConfirmFragment
import ru.lanlavio.ui.report.full.ReportFullFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import ru.lanlavio.ui.signIn.SignInFragment
import toothpick.Toothpick

class PushLaunchJobsTest : AppTestBase() {

    /**
     * A getter, so it reads the first stub car again on each use.
     */
    private val car get() = stub.state.cars.first()
    /**
     * A getter, so each use builds and creates a new service instance; a push and onNewToken never
     * share one.
     */
    private val service get() = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Read from the app scope's Prefs; the stub stores push tokens under a key built from it.
     */
    private val deviceId get() = Toothpick.openScope(DI.APP_SCOPE).getInstance(Prefs::class.java).deviceId

    /** Delivers a data push the way Firebase does; gives the notification posted for it. */
    private fun push(vararg data: Pair<String, String>): Notification {
        // A data-only message, so the notification checked below is the one the service builds
        // itself.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // last() throws if nothing was posted, so a push that posts no notification fails the test
        // here.
        return shadowOf(manager).allNotifications.last()
    }

    /**
     * toString() on a missing extra gives the text "null", so an expected "" means the extra was
     * present and empty.
     */
    private fun Notification.texts() = listOf(extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
        extras.getCharSequence(Notification.EXTRA_TEXT).toString())

    /**
     * The intent the notification's PendingIntent would deliver when tapped.
     */
    private fun Notification.intent(): Intent = shadowOf(contentIntent).savedIntent

    /** Taps the notification while the app runs on its main screen. */
    private fun openWarm(n: Notification) {
        // Waits for AutoFragment so the tap arrives at an activity that is already running, unlike
        // a cold launch(intent).
        launch()
        waitForScreen<AutoFragment>()
        controller.newIntent(n.intent())
    }

    /**
     * The report is marked paid at the stub's current time; the test pushes its token.
     */
    private fun paidReport() = stub.state.generate("server", car.regnum, "GRZ").apply { paidAt = stub.state.now() }

    private fun updateDialog(minimal: String, force: Boolean = false, intent: Intent? = null): MaterialDialog {
        // Both flags must be set before launch(), because the version check at launch reads them.
        stub.state.minimalVersion = minimal
        stub.state.forceUpdate = force
        launch(intent)
        waitUntil("update dialog") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    @Test
    fun reportPushOpensFullReportOnRunningApp() {
        // Zero forming time, so the report is ready when the tap opens it.
        stub.state.formingSeconds = 0
        val n = push("report_token" to paidReport().token)
        assertEquals(listOf(app.getString(R.string.notification_report_title),
            app.getString(R.string.notification_report_ready)), n.texts())
        openWarm(n)
        val web = waitForScreen<ReportFullFragment>().requireView().findViewById<WebView>(R.id.webView)
        // The full report counts as shown once the HTML passed to loadDataWithBaseURL contains the
        // car's VIN.
        waitUntil("report shown") { shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty().contains(car.vin) }
    }

    @Test
    fun identifierPushOpensSmallReportOnColdStart() {
        val n = push("identifier_value" to car.regnum, "identifier_type" to "GRZ")
        assertEquals(app.getString(R.string.notification_report_finish, car.regnum), n.texts()[1])
        // Cold start: the tap intent itself launches the activity.
        launch(n.intent())
        val web = waitForScreen<ReportSmallFragment>().requireView().findViewById<WebView>(R.id.webViewContent)
        waitUntil("small report") { shadowOf(web).lastLoadedUrl != null }
        // single() also asserts that opening the notification requested exactly one report, and
        // that it was for this plate.
        assertEquals(car.regnum, stub.state.reports.values.single().value)
    }

    @Test
    fun adsAndDiscountPushesOpenAdsPageAndOffer() {
        val user = account()
        signIn(user)
        // The ads filter id travels from the push into the page URL as search_uid.
        openWarm(push("type" to "new_ads", "filter_uuid" to "f1"))
        val web = waitForScreen<AdsMonitoringFragment>().requireView().findViewById<WebView>(R.id.webView)
        waitUntil("ads page") { shadowOf(web).lastLoadedUrl?.endsWith("search_uid=f1") == true }

        val price = stub.state.prices.first()
        // Delivered to the running activity; the push's email matches the signed-in user, so it
        // reaches payment confirmation directly.
        controller.newIntent(push("type" to "order_discount", "email" to user.email, "price_id" to price.id,
            "price_reports" to "${price.reports}", "old_price" to "1000", "new_price" to "500").intent())
        waitForScreen<PaymentConfirmFragment>()
    }

    @Test
    fun pushWithoutTypeTokenOrIdentifierIsPlainAndOpensTheAppAsItIs() {
        val n = push("body" to "Hello")
        assertEquals(listOf("", "Hello"), n.texts())
        // Null extras count as empty through `?: true`, so the tap carries no routing data.
        assertTrue(n.intent().extras?.isEmpty ?: true)
    }

    @Test
    fun newTokenGoesToServerWithTheDeviceToken() {
        service.onNewToken("fcm-1")
        // The stub keys tokens as "firebase:" plus the device id, which ties the token to this
        // device.
        waitUntil("token saved") { stub.state.pushTokens["firebase:$deviceId"] == "fcm-1" }
    }

    @Test
    fun higherMajorForcesUpdateThatOnlyTheUpdateLinkLeaves() {
        // The force flag is off, yet the dialog is expected to act as forced.
        val forced = updateDialog("4.0.0", force = false)
        // Back must not dismiss a forced dialog.
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        // The positive button starts a view of the update link and then finishes the activity.
        forced.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(FlavorHelper.getAppUpdateLink(), shadowOf(activity).nextStartedActivity.dataString)
        waitUntil("finish") { activity.isFinishing }
    }

    @Test
    fun higherMinorOffersUpdateWhoseNotNowContinuesOnce() {
        // a discount push opened meanwhile by a signed-out user asks for sign-in on continuing
        val push = push("type" to "order_discount", "email" to "driver@example.com", "price_id" to "1").intent()
        // The negative button continues past the offer to the route carried by the push intent.
        updateDialog("3.15.0", intent = push).getActionButton(WhichButton.NEGATIVE).performClick()
        waitForScreen<SignInFragment>()
        assertEquals("the offer and one sign-in notice", 2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun backOnSplashWarnsOnceThenLeaves() {
        // Both back presses happen inside the block, while the lock on stub.state is held, so the
        // splash is still up for each.
        synchronized(stub.state) { // the version check waits, so the splash stays
            launch()
            activity.onBackPressed()
            // Runs the posted main-thread work so the snackbar exists before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val snack = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            assertEquals(app.getString(R.string.action_try_retry_for_exit), snack.text.toString())
            assertFalse(activity.isFinishing)
            // A second press while the warning is up finishes the activity.
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }
}
