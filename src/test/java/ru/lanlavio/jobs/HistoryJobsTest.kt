/*
 * Tests the report history and payment history screens, plus the invoice download and print flows.
 * Report and Payment objects are put straight into the stub's state, and then the app is opened
 * through the drawer. The tests compare the history list by the tokens of its PaginalAdapter
 * items. Where Robolectric lacks behaviour the app needs, the file supplies it: touch events plus
 * a reflective animation end for pull to refresh, a registered output stream for MediaStore
 * writes, and a proxy IPrintManager for printing. The one test that changes Build.VERSION.SDK_INT
 * restores it in a finally block.
 */
package ru.lanlavio.jobs

import android.Manifest
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.print.IPrintManager
import android.print.PrintJobId
import android.print.PrintJobInfo
import android.print.PrintManager
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportHistory
import ru.lanlavio.stub.Payment
import ru.lanlavio.stub.Report
import ru.lanlavio.ui._global.list.PaginalAdapter
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.history.HistoryFragment
import ru.lanlavio.ui.history.HistorySortState
import ru.lanlavio.ui.history.HistorySortedFragment
import ru.lanlavio.ui.payment.detail.PaymentDetailFragment
import ru.lanlavio.ui.payment.history.PaymentHistoryFragment
import ru.lanlavio.ui.report.full.ReportFullFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import ru.lanlavio.ui.settings.SettingsFragment

class HistoryJobsTest : AppTestBase() {

    /**
     * Whole seconds, the unit used for the seeded reports' times.
     */
    private val now = System.currentTimeMillis() / 1000
    /**
     * Lazy, so that a test which never touches driver creates no account.
     */
    private val driver by lazy { account() }

    /** [count] reports of the driver, an hour apart, newest first; those [paid] picks are paid and formed. */
    private fun reports(count: Int, paid: (Int) -> Boolean = { false }) = (0 until count).map { i ->
        val created = now - i * 3600L
        // Cycles through the stub's first three cars, and a paid report's paidAt is one minute
        // before its creation. For example, reports(3) { it != 1 } makes t0 and t2 paid and leaves
        // t1 unpaid.
        Report("t$i", driver.key, stub.state.cars[i % 3], "GRZ", created, paidAt = if (paid(i)) created - 60 else null)
            .also { stub.state.reports[it.token] = it }
    }

    private fun openFromDrawer(item: Int) {
        // Signs the driver in before launching, so the drawer items open the driver's data.
        signIn(driver)
        launch()
        waitForScreen<AutoFragment>()
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(item, 0)
    }

    private fun historyList(): RecyclerView {
        // The sorted screen hosts the list page, and both must be shown.
        waitForScreen<HistorySortedFragment>()
        return waitForScreen<HistoryFragment>().requireView().findViewById(R.id.recyclerView)
    }

    /**
     * Only ReportHistory items count, so progress rows are skipped.
     */
    private fun tokens(list: RecyclerView) = (list.adapter as PaginalAdapter).items.filterIsInstance<ReportHistory>().map { it.token }

    private fun waitForTokens(list: RecyclerView, expected: List<String>) =
        waitUntil("history $expected, shown ${tokens(list)}") { tokens(list) == expected }

    /**
     * Waits until the text appears anywhere in the activity's window.
     */
    private fun shownText(text: String) = waitUntil(text) { text in texts(activity.window.decorView) }

    /** Selects a tab of the history screen and returns the list of its page once that page shows. */
    private fun tab(position: Int): RecyclerView {
        waitForScreen<HistorySortedFragment>().requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        // The page's arguments carry the tab's sort state. Waiting for it ensures the list
        // returned belongs to the newly selected tab and not to the page that was shown before.
        waitUntil("tab $position") { waitForScreen<HistoryFragment>().requireArguments().getSerializable("state") == HistorySortState.fromPosition(position) }
        return historyList()
    }

    /**
     * Clicks the row's itemClick view. The row must be bound, or the !! throws.
     */
    private fun RecyclerView.tap(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.itemClick).performClick()

    /** Drags the list down from its top, as a user pulls it to refresh. */
    private fun pullToRefresh(list: RecyclerView) {
        // Runs pending main-looper work before the drag starts.
        shadowOf(Looper.getMainLooper()).idle()
        val swipe = list.parent as SwipeRefreshLayout
        val t = SystemClock.uptimeMillis()
        // A press at y 100, moves to 150 and then 900, and a release, each event 10 ms after the
        // one before: a long drag downward.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEachIndexed { i, (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 100f, y, 0)) }
        // The spinner tells the listener when its settling animation ends, which runs as it is drawn; Robolectric draws nothing.
        val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(swipe)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun historyTabsShowServerHistoryAndOpenReports() {
        // t1 is unpaid, and t0 and t2 are paid.
        reports(3) { it != 1 }
        openFromDrawer(R.id.actionHistory)
        waitForTokens(historyList(), listOf("t0", "t1", "t2"))
        tab(1).let { paid ->
            waitForTokens(paid, listOf("t0", "t2"))
            paid.tap(0)
        }
        // A paid report opens the full report by its token.
        assertEquals("t0", waitForScreen<ReportFullFragment>().requireArguments().getString("token"))

        activity.onBackPressed()
        tab(2).let { unpaid ->
            waitForTokens(unpaid, listOf("t1"))
            unpaid.tap(0)
        }
        // An unpaid report opens the small report for the plate of the stub's second car, which t1
        // uses.
        assertEquals("К456МН199", waitForScreen<ReportSmallFragment>().requireArguments().getString("input"))
    }

    @Test
    fun historyLoadsNextPageOnScrollingToTheEndStopsAfterTheLastAndRefreshesOnPull() {
        // Twenty-five reports, of which page one holds the first twenty.
        val all = reports(25).map { it.token }
        openFromDrawer(R.id.actionHistory)
        val list = historyList()
        waitForTokens(list, all.take(20))
        // Scrolling to the last row of page one loads page two.
        list.scrollToPosition(19)
        waitForTokens(list, all)
        synchronized(stub.state) { // the stub holds its answer: the end of the list asks for page 3 with a progress row
            list.scrollToPosition(24)
            // Twenty-five reports plus one progress row.
            waitUntil("page 3 asked") { list.adapter!!.itemCount == 26 }
        }
        // The empty page removes the progress row and ends paging.
        waitUntil("empty page 3 ends the list") { list.adapter!!.itemCount == 25 }
        assertEquals(all, tokens(list))

        tab(1)
        stub.state.reports.getValue("t22").paidAt = now // a change on page 2 shows once page 2 loads again
        val again = tab(0) // coming back refreshes the list to page 1; its end asks for page 2 again
        again.scrollToPosition(19)
        // Index 22 holds t22, which sits on page two and is now paid.
        waitUntil("page 2 again") { tokens(again) == all && (again.adapter as PaginalAdapter).get(22).let { it is ReportHistory && it.isPaid } }

        // A report that is newer than every other one.
        stub.state.reports["new"] = Report("new", driver.key, stub.state.cars[0], "VIN", now + 60)
        again.scrollToPosition(0)
        pullToRefresh(again)
        // Refreshing starts again at page one: the new report first, followed by the newest
        // nineteen of the rest.
        waitForTokens(again, listOf("new") + all.take(19))
    }

    @Test
    fun emptyHistoryShowsEmptyViewAndUnreachableServerShowsCachedPagesNewestFirst() {
        openFromDrawer(R.id.actionHistory)
        // No reports are seeded yet, so the list shows the empty view.
        historyList()
        shownText(activity.getString(R.string.empty_data_description))
        activity.onBackPressed()

        // Seeds three reports after the first visit, with only t0 paid.
        val cached = reports(3) { it == 0 }.map { it.token }
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.actionHistory, 0)
        waitForTokens(historyList(), cached)
        waitForTokens(tab(1), listOf("t0"))
        // With the server down, going back to the first tab shows a cache notice and the cached
        // reports, newest first.
        stub.shutdown()
        val offline = tab(0)
        shownText(activity.getString(R.string.report_history_check_connection_data_from_cache))
        assertEquals(cached, tokens(offline))
    }

    /**
     * Epoch seconds at noon on the given day in the system zone, so the day grouping matches the
     * app's local dates.
     */
    private fun noon(day: Int) = LocalDate.of(2024, 3, day).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()

    /** A paid package on 4 March, then paid reports on a plate and on a VIN on 5 March. */
    private fun payments() {
        // Looks up a stub price by id. first throws if there is no match.
        val price = { id: String -> stub.state.prices.first { it.id == id } }
        val vin = Report("v", driver.key, stub.state.cars[1], "VIN", noon(5), paidAt = noon(5))
        // Three payments: a package, then two report payments one minute apart on the following
        // day. Payment 2 pays a freshly seeded plate report, and payment 3 pays the VIN report.
        stub.state.payments += listOf(
            Payment(1, driver.key, price("3"), 799, "card", null, null, "paid", noon(4)),
            Payment(2, driver.key, price("1"), 349, "card", reports(1) { true }[0], null, "paid", noon(5)),
            Payment(3, driver.key, price("1"), 349, "sbp", vin, null, "paid", noon(5) + 60))
    }

    private fun openPayments(): View {
        // Signs in, opens settings, and presses its payments button.
        openFromDrawer(R.id.actionSettings)
        waitForScreen<SettingsFragment>().requireView().findViewById<View>(R.id.buttonSettingsPayments).performClick()
        return waitForScreen<PaymentHistoryFragment>().requireView()
    }

    private fun paymentList(screen: View) = screen.findViewById<RecyclerView>(R.id.recyclerPaymentHistory)

    private fun openPaymentDetail(position: Int): View {
        // Payments are seeded before the screen opens, so its first load returns them.
        payments()
        val list = paymentList(openPayments())
        // Three items in the adapter means the list has loaded.
        waitUntil("payments") { list.adapter!!.itemCount == 3 }
        list.tap(position)
        return waitForScreen<PaymentDetailFragment>().requireView()
    }

    /**
     * True only when the view and all of its ancestors are visible.
     */
    private fun View.isShown(id: Int) = findViewById<View>(id).isShown

    @Test
    fun paymentHistoryShowsPaymentsGroupedByDay() {
        payments()
        val list = paymentList(openPayments())
        waitUntil("payments") { list.adapter!!.itemCount == 3 }
        // Rows are taken by adapter position, and all three must be bound.
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // The text expected in each row, newest payment first.
        val shown = listOf("WVWZZZ1JZXW000123", "XTA210990Y2765432", "Пакет: 3 отчёта")
        assertTrue(rows.indices.all { shown[it] in texts(rows[it]) })
        // Only rows 0 and 2 carry a top decoration, a day header: one for the later day and one
        // for the package's day.
        assertEquals(listOf(0, 2), rows.indices.filter { list.layoutManager!!.getTopDecorationHeight(rows[it]) > 0 })
    }

    @Test
    fun paymentHistoryShowsEmptyViewAndErrorViewWhoseRetryLoadsAgain() {
        // A new driver has no payments.
        val empty = openPayments()
        waitUntil("empty") { empty.isShown(R.id.viewEmptyContent) }
        activity.onBackPressed()

        // Removes the only session so that the payment request fails. single throws unless exactly
        // one session exists.
        val session = stub.state.sessions.entries.single()
        stub.state.sessions.clear()
        waitForScreen<SettingsFragment>().requireView().findViewById<View>(R.id.buttonSettingsPayments).performClick()
        val failed = waitForScreen<PaymentHistoryFragment>().requireView()
        waitUntil("error") { failed.isShown(R.id.viewSomethingWentWrongContent) }

        // Restores the session and seeds payments, so Retry loads three rows and hides the error
        // view.
        stub.state.sessions += session.toPair()
        payments()
        failed.findViewById<View>(R.id.buttonSomethingWentWrongRetry).performClick()
        waitUntil("payments") { paymentList(failed).adapter!!.itemCount == 3 && !failed.isShown(R.id.viewSomethingWentWrongContent) }
    }

    @Test
    fun paymentDetailShowsDateAmountAndReportAndTheInfoButtonTheExtraBlock() {
        // Rows run newest first, so position 1 is payment 2.
        val detail = openPaymentDetail(1)
        assertTrue(texts(detail).containsAll(listOf("XTA210990Y2765432", "Дата: 05 марта 2024", "349 ₽")))
        // The extra block stays hidden until the info button is pressed.
        assertTrue(!detail.isShown(R.id.viewDetailButtons))
        detail.findViewById<View>(R.id.fabPaymentDetailInfo).performClick()
        assertTrue(detail.isShown(R.id.viewDetailButtons))
    }

    /**
     * Collects the bytes that the app writes to the download's MediaStore entry.
     */
    private val saved = ByteArrayOutputStream()

    /** Where the app's MediaStore entry for the first download is written (Robolectric's own needs --add-opens java.io). */
    private fun firstDownload() = Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1")
        .also { shadowOf(activity.application.contentResolver).registerOutputStream(it, saved) }

    /** Stand-in for Android's print spooler, which Robolectric lacks: it takes each job and lists them. */
    private fun printSpooler() {
        // The jobs the proxy has taken, in order.
        val jobs = mutableListOf<PrintJobInfo>()
        val spooler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPrintManager::class.java)) { _, method, args ->
            when (method.name) {
                "print" -> Bundle().apply {
                    // Each print call makes a new job labelled with the call's first argument.
                    jobs += PrintJobInfo().apply { id = PrintJobId(); label = args[0] as String; state = PrintJobInfo.STATE_CREATED }
                    putParcelable(PrintManager.EXTRA_PRINT_JOB, jobs.last())
                    putParcelable(PrintManager.EXTRA_PRINT_DIALOG_INTENT,
                        PendingIntent.getActivity(activity, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
                }
                "getPrintJobInfos" -> jobs
                else -> null
            }
        } as IPrintManager
        // The printing feature is turned on so that the app's print step finds it available.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PRINTING, true)
        // Registers the proxy as the binder behind the print service.
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager::class.java, spooler)
        // Robolectric makes the application the outer context of the activity's, where PrintManager wants the activity
        ReflectionHelpers.callInstanceMethod<Unit>(activity.baseContext, "setOuterContext", ClassParameter.from(Context::class.java, activity))
    }

    @Test
    fun downloadSavesTheInvoicePdfAndOffersItToAViewer() {
        // Position 2 is payment 1, the package.
        val detail = openPaymentDetail(2)
        val pdf = firstDownload()
        detail.findViewById<View>(R.id.fabPaymentDetailInfo).performClick()
        detail.findViewById<View>(R.id.buttonPaymentDetailDownloadPdf).performClick()
        var viewer: Intent? = null
        // nextStartedActivity consumes each intent, so the intent is kept in viewer on the poll
        // that finds it.
        waitUntil("viewer") { shadowOf(activity).nextStartedActivity?.also { viewer = it } != null }

        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals(pdf, viewer!!.data)
        // The viewer must be allowed to read the content URI.
        assertTrue(viewer!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val entry = shadowOf(activity.application.contentResolver).insertStatements.single().contentValues
        // The file name is built from the payment's day and its id.
        assertEquals("04-03-2024_1.pdf", entry.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        // ISO 8859-1 maps each byte to one char, so the binary PDF can be searched as text.
        assertTrue(saved.toString(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && "Invoice No. 1" in it })
    }

    @Test
    fun downloadOnOlderAndroidAsksForStorageAgainAfterADenialAndReportsAFailedDownload() {
        // Position 2 again, the package payment.
        val detail = openPaymentDetail(2)
        detail.findViewById<View>(R.id.fabPaymentDetailInfo).performClick()
        val sdk = Build.VERSION.SDK_INT
        // Acts as an older Android, where saving needs the storage permission. The real value is
        // restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            // what the system answers once the user has denied the permission
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
            detail.findViewById<View>(R.id.buttonPaymentDetailDownloadPdf).performClick()
            // After an earlier denial, the app asks for the permission again.
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())

            // With the permission granted, the app hands the file to DownloadManager and registers
            // for its completion broadcast.
            shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            detail.findViewById<View>(R.id.buttonPaymentDetailDownloadPdf).performClick()
            val downloads = activity.getSystemService(DownloadManager::class.java)
            val complete = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            waitUntil("download waited for") { shadowOf(activity.application).hasReceiverForIntent(complete) }
            // The id of the one queued download.
            val id = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
            // Marks the download as failed before announcing that it is complete.
            shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_FAILED
            activity.sendBroadcast(complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            val failure = activity.getString(R.string.file_util_download_failure)
            waitUntil("failure message") { failure in texts(activity.window.decorView) }
            // A failed download starts no viewer. The sequence drains the started intents until
            // none is left.
            assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun printHandsTheInvoiceToThePrintManager() {
        // Position 0 is payment 3.
        val detail = openPaymentDetail(0)
        // Registers the stream, so the invoice bytes the app writes for printing can be read.
        firstDownload()
        printSpooler()
        detail.findViewById<View>(R.id.fabPaymentDetailInfo).performClick()
        detail.findViewById<View>(R.id.buttonPaymentDetailPrintPdf).performClick()
        val printManager = activity.getSystemService(PrintManager::class.java)
        waitUntil("print job") { printManager.printJobs.isNotEmpty() }
        // The job is labelled with the invoice file name for payment 3, without .pdf.
        assertEquals(listOf("05-03-2024_3"), printManager.printJobs.map { it.info.label })
        assertTrue("Invoice No. 3" in saved.toString(Charsets.ISO_8859_1))
    }
}
