/*
 * Runs the report flow end to end against the fake server in `stub.state`. `creating()` drives the
 * UI from a plate typed on the Auto tab, through the small report and the buy sheet, to the
 * creation screen, paying with an account that holds one prepaid report. `fullReport()` builds on
 * it with zero forming time so the report opens at once. Tests then change the stub mid-flow
 * (forming time, `down`) to check polling, error and retry, the cached copy when the server is
 * down, reopening from the Auto tab's last checks, and the link, PDF and email actions.
 */
package ru.lanlavio.jobs

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.lanlavio.AppConfig
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportSmall
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.report.creating.ReportCreatingFragment
import ru.lanlavio.ui.report.full.ReportFullFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import ru.lanlavio.ui.report.small.buy.ReportSmallBuyBottomSheetFragment

class ReportJobsTest : AppTestBase() {

    private val car get() = stub.state.cars.first()
    /**
     * single() requires that exactly one report exists in the stub.
     */
    private val token get() = stub.state.reports.values.single().token

    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Polls until the text appears anywhere under the window's decor view.
     */
    private fun waitForText(text: String) = waitUntil(text) { text in texts(activity.window.decorView) }
    private fun dialog(): Dialog {
        // Waits for a showing dialog, since dialogs open asynchronously after the click.
        waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Auto tab → plate → small report → buy sheet → a prepaid report of a signed-in account. */
    private fun creating(): View {
        // One prepaid report on the account is what makes the buy sheet's prepaid button usable.
        signIn(account(reports = 1))
        launch()
        val auto = waitForScreen<AutoFragment>().requireView()
        auto.findViewById<EditText>(R.id.editTextGRZ).setText(car.regnum)
        auto.click(R.id.buttonCheckAuto)
        val web = waitForScreen<ReportSmallFragment>().requireView().findViewById<WebView>(R.id.webViewContent)
        // The small report's tag holds its ReportSmall once loaded; the cast below relies on that.
        waitUntil("small report") { web.tag != null }
        // Simulates the page navigating to its payment URL; the WebView client is expected to
        // intercept it and open the buy sheet.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, (web.tag as ReportSmall).paymentUrl)
        waitForScreen<ReportSmallBuyBottomSheetFragment>().requireView().click(R.id.buttonGetPrepaidReport)
        return waitForScreen<ReportCreatingFragment>().requireView()
    }

    /** A report formed at once, opened from its creation screen. */
    private fun fullReport(): View {
        // Set before creating(), so the first poll already finds the report formed.
        stub.state.formingSeconds = 0
        val open = creating().findViewById<View>(R.id.buttonOpenReport)
        waitUntil("report formed") { open.isShown }
        open.performClick()
        return waitForScreen<ReportFullFragment>().requireView().also { waitUntil("report shown") { page(it).contains(car.vin) } }
    }

    /**
     * Gives the last HTML loaded with loadDataWithBaseURL, or "" if none was loaded.
     */
    private fun page(view: View) = shadowOf(view.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data.orEmpty()

    /** Opens the report again from the Auto tab's last checks. */
    private fun reopenFromAuto() = lastCheck().click(R.id.itemClick)

    /** The Auto tab's one last check, once the tab has loaded it. */
    private fun lastCheck(): View {
        var row: View? = null
        // Accepts the list only when it is visible and holds exactly one row, i.e. the single
        // check made in the test.
        waitUntil("last checks") {
            // Takes the last AutoFragment among the shown fragments, since earlier ones may still
            // be attached.
            val list = shown(activity.supportFragmentManager).filterIsInstance<AutoFragment>().lastOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recyclerShortHistory)
            row = list?.takeIf { it.isShown && it.childCount == 1 }?.getChildAt(0)
            row != null
        }
        return row!!
    }

    @Test
    fun creationScreenPollsUntilFormedShowingGroupsAndProgress() {
        val screen = creating()
        val groups = screen.findViewById<RecyclerView>(R.id.recyclerGroup)
        val status = { groups.getChildAt(0).findViewById<TextView>(R.id.textGroupStatus).text.toString() }
        // Both the adapter count and the laid-out children must reach 4, so every group row can be
        // read.
        waitUntil("every group shown") { groups.adapter!!.itemCount == 4 && groups.childCount == 4 }
        assertEquals(activity.getString(R.string.report_creating_group_info_getting), status())
        val bar = screen.findViewById<ProgressBar>(R.id.viewCreatingProgress)
        val start = bar.progress
        // Only the test thread sleeps and the main looper does not run, so the assertion shows
        // that progress updates are posted to the main thread.
        Thread.sleep(1500)
        assertEquals("progress waits for the main thread", start, bar.progress)
        // The bar's max is expected to be 30.
        waitUntil("progress") { bar.progress > start && bar.max == 30 }

        activity.onBackPressed()
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The screen is still polling, so the next poll sees the report formed and changes the
        // first group's status.
        stub.state.formingSeconds = 0
        waitUntil("formed on the next poll") { screen.findViewById<View>(R.id.buttonOpenReport).isShown }
        assertEquals(activity.getString(R.string.report_creating_info_was_getted), status())
    }

    @Test
    fun formedReportOpensFromCreationAndShowsServersHtml() {
        val report = fullReport()
        assertEquals(car.regnum, report.findViewById<TextView>(R.id.textTitle).text.toString())
        assertEquals(View.GONE, report.findViewById<View>(R.id.viewProgress).visibility)
    }

    @Test
    fun creationScreenShowsErrorWhenServerIsGoneAndRetryEndsItsProgress() {
        val screen = creating()
        waitUntil("report loaded") { screen.findViewById<View>(R.id.viewContent).isShown }
        // From here the stub fails requests, so the screen's next poll shows the error view.
        stub.state.down = true
        val error = screen.findViewById<View>(R.id.viewSomethingWentWrongContent)
        waitUntil("error on the next poll") { error.isShown }
        screen.click(R.id.buttonSomethingWentWrongRetry)
        // The retry also fails while the server is down, so the error view comes back.
        waitUntil("error after retry") { error.isShown }
        // the screen's own progress, beside the error view (group rows have one of that id too)
        val parent = error.parent as ViewGroup
        // Only direct children of the error view's parent are searched, and single() requires
        // exactly one with that id.
        assertEquals(View.GONE, (0 until parent.childCount).map(parent::getChildAt).single { it.id == R.id.viewProgress }.visibility)
    }

    @Test
    fun reportStillFormingSendsToCreationScreen() {
        creating()
        activity.onBackPressed()
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        reopenFromAuto()
        waitForScreen<ReportCreatingFragment>()
    }

    @Test
    fun storedReportShowsWhenServerCannotBeReached() {
        // The server's HTML, kept so it can be compared with the cached copy.
        val html = page(fullReport())
        activity.onBackPressed()
        // Waits for the last-checks row while the server is still up, so the list is loaded before
        // it goes down.
        lastCheck()
        stub.state.down = true
        reopenFromAuto()
        waitForText(activity.getString(R.string.report_full_check_connection_report_from_cache))
        // The cached page must match, exactly, the HTML first shown from the server.
        assertEquals(html, page(waitForScreen<ReportFullFragment>().requireView()))
    }

    @Test
    fun copyLinkPutsReportLinkOnClipboard() {
        fullReport().click(R.id.buttonCopyLink)
        waitForText(activity.getString(R.string.report_full_link_was_copied))
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // Expected link: server URL, then apps/mobile/report/, then the report token.
        assertEquals("${AppConfig.serverUrl()}apps/mobile/report/$token", clip.getItemAt(0).text)
    }

    @Test
    fun pdfOpensInAnotherApp() {
        fullReport().click(R.id.buttonDownloadPdf)
        waitUntil("viewer") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("${AppConfig.serverUrl()}report/$token/pdf", intent.dataString)
    }

    @Test
    fun linkInsideReportOpensShortReport() {
        val report = fullReport()
        val web = report.findViewById<WebView>(R.id.webView)
        // Extracts a relative href that starts with proverkaavto and ends with rd=vin; !! fails
        // the test if the HTML has no such link.
        val link = Regex("href=\"/(proverkaavto/[^\"]+rd=vin)\"").find(page(report))!!.groupValues[1]
        // true means the client handles the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, AppConfig.serverUrl() + link))
        val small = waitForScreen<ReportSmallFragment>().requireView()
        assertEquals(car.vin, small.findViewById<TextView>(R.id.textTitle).text.toString())
        // The short report requests a VIN-type report from the stub.
        waitUntil("short report") { stub.state.reports.values.any { it.type == "VIN" } }
    }

    @Test
    fun sendToEmailChecksAddressAndServerRecordsSending() {
        fullReport().click(R.id.buttonSendToEmail)
        val dialog = dialog()
        val edit = dialog.findViewById<EditText>(R.id.editSendToEmail)
        assertEquals("driver@example.com", edit.text.toString())
        edit.setText("driver@")
        dialog.findViewById<View>(R.id.buttonPositive).performClick()
        // An incomplete address shows a field error on the layout, and nothing is sent.
        assertEquals(activity.getString(R.string.send_to_email_error_email), dialog.findViewById<TextInputLayout>(R.id.tilSendToEmail).error)

        edit.setText("owner@example.com")
        dialog.findViewById<View>(R.id.buttonPositive).performClick()
        waitForText(activity.getString(R.string.report_full_was_send_to_email))
        // Exactly one sending is recorded, to the edited address, so the rejected attempt reached
        // the server not at all.
        assertEquals(listOf("owner@example.com"), stub.state.outbox.map { it.to })
    }
}
