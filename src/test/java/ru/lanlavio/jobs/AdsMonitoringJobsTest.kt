/*
 * Drives the ads monitoring screen under Robolectric. Each test launches the activity and waits
 * for AdsMonitoringFragment, then fetches the exact URL its WebView loaded through a separate HTTP
 * client. It then calls the page's NativeAndroid interface as the page's script would. The fetched
 * HTML shows what the server returned for the signed-in account, and it also supplies the JSON
 * objects (a pack, a car) that the native calls take. Any test that acts on the page must open the
 * screen first, because adsPage waits for a loaded URL.
 */
package ru.lanlavio.jobs

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.navigation.NavigationView
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.lanlavio.AppConfig
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.di.DI
import ru.lanlavio.model.data.server.client.OkHttpClientFactory
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.ui.adsmonitoring.AdsMonitoringFragment
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.payment.web.PaymentWebFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import ru.lanlavio.ui.settings.SettingsFragment
import toothpick.Toothpick

class AdsMonitoringJobsTest : AppTestBase() {

    /**
     * A client built by the app's factory, but with its interceptors cleared and redirects turned
     * off. A test therefore reads the raw server response, and on the billing confirm call it gets
     * the Location header instead of following it. The client is lazy, so it is built only by
     * tests that fetch.
     */
    private val browser by lazy { OkHttpClientFactory().create().newBuilder().apply { interceptors().clear() }.followRedirects(false).build() }

    /**
     * Runs the request synchronously on the test thread. Callers close the response with use.
     */
    private fun get(url: String) = browser.newCall(Request.Builder().url(url).build()).execute()

    /**
     * Starts on the Auto tab and fires the drawer's ads monitoring item through the menu, without
     * opening the drawer.
     */
    private fun openAdsFromDrawer() {
        launch()
        waitForScreen<AutoFragment>()
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.actionAdsMonitoring, 0)
    }

    /** The ads page as the WebView loaded it, and its HTML from the server. */
    private fun adsPage(): Pair<WebView, String> {
        val web = waitForScreen<AdsMonitoringFragment>().requireView().findViewById<WebView>(R.id.webView)
        // The fragment loads its URL asynchronously, so lastLoadedUrl stays null until it has
        // loaded. The fetch below needs that URL.
        waitUntil("ads page") { shadowOf(web).lastLoadedUrl != null }
        // Robolectric's WebView renders nothing, so the same URL is fetched again here. The !!
        // throws if the response has no body.
        return web to get(shadowOf(web).lastLoadedUrl).use { it.body()!!.string() }
    }

    /** The page's NativeAndroid object, called as the page's script calls it. */
    private fun native(web: WebView) = shadowOf(web).getJavascriptInterface("NativeAndroid") as AdsMonitoringFragment.WebInterface

    /** A JSON value the page's script holds, such as packs[0]. */
    private fun script(html: String, name: String) = Regex("$name = (\\[.*?\\])[,;]").find(html)!!.groupValues[1]
        .let { Regex("\\{[^}]*\\}").find(it)!!.value }

    /**
     * Reads the device id from Prefs in the app's Toothpick scope. The first test expects this
     * value as device_token in the page URL.
     */
    private fun deviceId() = Toothpick.openScope(DI.APP_SCOPE).getInstance(Prefs::class.java).deviceId

    @Test
    fun newAdsFilterOpensMonitoringPageWithTokenAndSearch() {
        val driver = account()
        signIn(driver)
        // A start intent that carries a filter_uuid extra must send the app straight to the
        // monitoring page. The extra's value comes back as search_uid in the URL.
        launch(Intent(Intent.ACTION_MAIN).setClassName("ru.lanlavio", "ru.lanlavio.ui.ApplicationActivity").putExtra("filter_uuid", "f1"))
        val (web, html) = adsPage()
        // The exact match pins both query parameters and their order: device_token first, then
        // search_uid.
        assertEquals("${AppConfig.serverUrl()}apps/mobile/monitoring?device_token=${deviceId()}&search_uid=f1", shadowOf(web).lastLoadedUrl)
        assertTrue(driver.email in html)
    }

    @Test
    fun signedOutGetsSignInFormAndThenThePage() {
        val driver = account()
        // Signed out, the drawer item leads to the sign-in form in SettingsFragment instead of the
        // page.
        openAdsFromDrawer()
        val form = waitForScreen<SettingsFragment>().requireView()
        form.findViewById<EditText>(R.id.editSignInEmail).setText(driver.email)
        form.findViewById<EditText>(R.id.editSignInPassword).setText("secret1")
        form.findViewById<View>(R.id.buttonSignIn).performClick()
        // After signing in, the app goes on to the page by itself, and the page HTML names the
        // account's e-mail.
        assertTrue(driver.email in adsPage().second)
    }

    @Test
    fun payAddToBalanceBuysThePackAndReturnsToAds() {
        val driver = account()
        signIn(driver)
        // Makes the stub's billing count payments as paid, so the confirm step below ends in the
        // success dialog.
        stub.state.billingPaid = true
        openAdsFromDrawer()
        val (web, html) = adsPage()
        // Passes the first pack's JSON object, as the page script would. The app answers with a
        // MaterialDialog of payment types.
        native(web).onPayAddToBalance(script(html, "packs"))
        waitUntil("payment types") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        val types = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        waitUntil("payment type rows") { types.childCount > 0 }
        // Picking the first payment type opens PaymentWebFragment.
        types.getChildAt(0).performClick()

        val pay = waitForScreen<PaymentWebFragment>().requireView().findViewById<WebView>(R.id.webView)
        // The payment page is loaded as data, and its first href is the billing confirm address.
        val confirm = Regex("href=\"([^\"]+)\"").find(shadowOf(pay).lastLoadData.data)!!.groupValues[1]
        // With redirects off, the Location header is where the billing would send the browser
        // next.
        val outcome = get(confirm).use { it.header("Location")!! }
        // True means the app's WebViewClient handles the outcome URL itself rather than letting
        // the WebView load it.
        assertTrue(shadowOf(pay).webViewClient.shouldOverrideUrlLoading(pay, outcome))
        waitUntil("success dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After OK, the app returns to the ads page, which now shows one report on the account's
        // balance.
        assertTrue("${driver.email}: 1 report(s) left" in adsPage().second)
    }

    @Test
    fun checkCarOpensItsSmallReport() {
        signIn(account())
        openAdsFromDrawer()
        val (web, html) = adsPage()
        // Passes the first car's JSON object from the page's cars array.
        native(web).onCheckCar(script(html, "cars"))
        waitForScreen<ReportSmallFragment>()
        waitUntil("report made") { stub.state.reports.isNotEmpty() }
        // Exactly one report must exist, made for the plate of the stub's first car.
        assertEquals(stub.state.cars.first().regnum, stub.state.reports.values.single().value)
    }

    @Test
    fun copyToClipboardPutsTheTextOnTheClipboard() {
        signIn(account())
        openAdsFromDrawer()
        // copyToClipboard needs nothing besides a loaded page to get its interface from.
        native(adsPage().first).copyToClipboard("А123ВС77")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("А123ВС77", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
