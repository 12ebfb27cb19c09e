/*
 * Exercises checking a car by plate, VIN or body number from the Auto tab. check picks the tab's
 * radio button, types into the paired field and presses Check. The tests then wait for
 * ReportSmallFragment, an error text or a dialog. The stub's state supplies the cars and records
 * each report made; it can also be seeded with earlier checks or shut down. recentChecks looks up
 * the Auto tab's short history list afresh on each poll, so rows read after navigation come from
 * the fragment that is shown at that moment.
 */
package ru.lanlavio.jobs

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.lanlavio.AppConfig
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.di.DI
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.ui._global.view.custom.SearchAutoView
import ru.lanlavio.ui.about.sendMessage.AboutSendMessageFragment
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.example.ExampleFragment
import ru.lanlavio.ui.history.HistorySortedFragment
import ru.lanlavio.ui.report.full.ReportFullFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import toothpick.Toothpick

class CarCheckJobsTest : AppTestBase() {

    /**
     * Pairs each search type's radio button with the EditText it reveals. check throws for any tab
     * missing from this map.
     */
    private val fields = mapOf(R.id.radioButtonGRZ to R.id.editTextGRZ, R.id.radioButtonVIN to R.id.editTextVIN,
        R.id.radioButtonBody to R.id.editTextBody)

    /** Types [number] into the Auto tab's field of [tab] and presses Check. */
    private fun check(tab: Int, number: String): View {
        val auto = waitForScreen<AutoFragment>().requireView()
        auto.findViewById<View>(tab).performClick()
        auto.findViewById<EditText>(fields.getValue(tab)).setText(number)
        // The condition is true at once, so this call only puts a waitUntil pass, labelled as
        // letting the typed text be filtered, between typing and pressing Check.
        waitUntil("typed text filtered") { true }
        auto.findViewById<View>(R.id.buttonCheckAuto).performClick()
        return auto
    }

    /** The Auto tab's rows of recent checks, once [count] are shown. */
    private fun recentChecks(count: Int): List<View> {
        var list: RecyclerView? = null
        waitUntil("$count recent checks") {
            // Finds the last shown AutoFragment's list on every poll, rather than keeping a view
            // from an earlier screen.
            list = shown(activity.supportFragmentManager).filterIsInstance<AutoFragment>().lastOrNull()
                ?.view?.findViewById(R.id.recyclerShortHistory)
            // Only a shown list with exactly count rows ends the wait.
            list?.run { isShown && childCount == count } == true
        }
        // list holds whatever the final, successful poll found.
        return (0 until count).map { list!!.getChildAt(it) }
    }

    private fun deviceId() = Toothpick.openScope(DI.APP_SCOPE).getInstance(Prefs::class.java).deviceId

    @Test
    fun plateCheckShowsTheServersSmallReport() {
        launch()
        check(R.id.radioButtonGRZ, "А123ВС77")
        val web = waitForScreen<ReportSmallFragment>().requireView().findViewById<WebView>(R.id.webViewContent)
        // The stub records the report, and exactly one must exist.
        waitUntil("report made") { stub.state.reports.isNotEmpty() }
        val report = stub.state.reports.values.single()
        assertEquals("GRZ", report.type)
        // The small report page's URL ends with the report's token.
        waitUntil("report page") { shadowOf(web).lastLoadedUrl == "${AppConfig.serverUrl()}apps/mobile/short/${report.token}" }
    }

    @Test
    fun searchViewShowsItsErrorAndSendsNothingForBadInput() {
        launch()
        val cases = listOf(
            Triple(R.id.radioButtonGRZ, "", R.string.auto_message_enter_grz),
            Triple(R.id.radioButtonGRZ, "А12ВС77", R.string.auto_message_enter_correct_grz),
            // O is no VIN letter: it is stripped, and 16 characters are left
            Triple(R.id.radioButtonVIN, "XTA210990O2765432", R.string.auto_message_enter_correct_vin),
            Triple(R.id.radioButtonVIN, "XTA210990Y276543", R.string.auto_message_enter_correct_vin),
            Triple(R.id.radioButtonBody, "2109-0", R.string.auto_message_enter_correct_body))
        // Each case sends one bad input. The matching error must show, and afterwards no report
        // may have been made.
        for ((tab, text, error) in cases) {
            val auto = check(tab, text)
            waitUntil("error for $text") { auto.findViewById<TextView>(R.id.textError).run { isShown && this.text == activity.getString(error) } }
        }
        assertTrue(stub.state.reports.isEmpty())
        waitForScreen<AutoFragment>()
    }

    @Test
    fun plateLetterRetypedInTheMiddleIsKept() {
        launch()
        // A standalone SearchAutoView, so its inner EditText can be edited directly.
        val search = SearchAutoView(activity)
        val edit = (0 until search.childCount).map { search.getChildAt(it) }.filterIsInstance<EditText>().single()
        "А123ВС77".forEach { edit.text!!.append(it) }
        // Deletes the character at index 4, the letter В, and types it back in the same place. The
        // number must stay whole and still count as correct.
        edit.text!!.delete(4, 5)
        edit.text!!.insert(4, "В")
        assertEquals("А123ВС77", search.text)
        assertTrue(search.isCorrect())
    }

    @Test
    fun unknownNumberOffersToWriteToSupport() {
        launch()
        check(R.id.radioButtonGRZ, "О001ОО99")
        waitUntil("not-found dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSupport).performClick()
        val text = waitForScreen<AboutSendMessageFragment>().requireView().findViewById<EditText>(R.id.editAboutSendMessageText)
        // The support message is prefilled with the unknown number.
        assertEquals(activity.getString(R.string.about_send_message_info_not_found, "О001ОО99"), text.text.toString())
    }

    @Test
    fun autoTabListsLastThreeChecksAndReopensThem() {
        // Seeded reports need no forming time.
        stub.state.formingSeconds = 0
        val cars = stub.state.cars
        // Seeds three earlier checks for this device, one per search type. Only the VIN check has
        // paidAt set, which makes it paid.
        stub.state.generate(deviceId(), cars[0].regnum, "GRZ")
        stub.state.generate(deviceId(), cars[2].vin, "VIN").paidAt = 0
        stub.state.generate(deviceId(), cars[1].body, "BODY")
        launch()
        // A fourth, newer check, by the second car's VIN.
        check(R.id.radioButtonVIN, cars[1].vin)
        waitForScreen<ReportSmallFragment>()
        activity.onBackPressed()

        val numbers = { recentChecks(3).map { it.findViewById<TextView>(R.id.textNumber).text.toString() } }
        waitUntil("the new check listed first") { numbers()[0] == cars[1].vin }
        // Newest first, with only three rows shown. The seeded plate check, the oldest, drops off
        // the list.
        assertEquals(listOf(cars[1].vin, cars[1].body, cars[2].vin), numbers())
        val rows = recentChecks(3)
        rows[0].findViewById<View>(R.id.itemClick).performClick()
        // An unpaid check reopens the small report, titled with its number.
        assertEquals(cars[1].vin, waitForScreen<ReportSmallFragment>().requireView().findViewById<TextView>(R.id.textTitle).text.toString())
        activity.onBackPressed()
        // The paid VIN check opens the full report instead.
        recentChecks(3)[2].findViewById<View>(R.id.itemClick).performClick()
        waitForScreen<ReportFullFragment>()
        activity.onBackPressed()
        waitForScreen<AutoFragment>().requireView().findViewById<View>(R.id.buttonShowHistory).performClick()
        waitForScreen<HistorySortedFragment>()
    }

    @Test
    fun sampleReportIsShownAndKeptForWhenTheServerIsGone() {
        launch()
        waitForScreen<AutoFragment>()
        val drawer = activity.findViewById<NavigationView>(R.id.navigationViewMain)
        drawer.menu.performIdentifierAction(R.id.actionExample, 0)
        var web = waitForScreen<ExampleFragment>().requireView().findViewById<WebView>(R.id.webViewExampleContent)
        // The example screen loads HTML with a base URL. The wait lasts until that HTML holds the
        // sample.
        waitUntil("sample report") { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Sample report") == true }
        val sample = shadowOf(web).lastLoadDataWithBaseURL.data

        activity.onBackPressed()
        waitForScreen<AutoFragment>()
        // With the stub down, a second visit must show the same HTML that was kept from the first
        // visit.
        stub.shutdown()
        drawer.menu.performIdentifierAction(R.id.actionExample, 0)
        web = waitForScreen<ExampleFragment>().requireView().findViewById(R.id.webViewExampleContent)
        waitUntil("kept sample report") { shadowOf(web).lastLoadDataWithBaseURL?.data == sample }
    }
}
