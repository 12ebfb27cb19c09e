/*
 * Covers buying reports, from a plate check through to payment. The tests open
 * ReportSmallFragment, then make its WebViewClient take the report's paymentUrl, which opens the
 * buy bottom sheet. From the sheet they go through tariffs, PaymentConfirmFragment, a payment type
 * dialog and PaymentWebFragment. The stub's state decides outcomes: billingPaid picks success or
 * failure after the payment page, and its reports, payments and accounts are checked afterwards.
 * Deposit and discount offer tests reach the same confirm screen from settings, from the drawer
 * header and from an intent carrying price extras. The helpers must run in the order shown, since
 * each one waits for the screen the previous one opened.
 */
package ru.lanlavio.jobs

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.lanlavio.AppTestBase
import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportSmall
import ru.lanlavio.model.data.server.client.OkHttpClientFactory
import ru.lanlavio.ui.auto.AutoFragment
import ru.lanlavio.ui.main.MainFragment
import ru.lanlavio.ui.payment.confirm.PaymentConfirmFragment
import ru.lanlavio.ui.payment.deposit.PaymentDepositFragment
import ru.lanlavio.ui.payment.web.PaymentWebFragment
import ru.lanlavio.ui.report.creating.ReportCreatingFragment
import ru.lanlavio.ui.report.small.ReportSmallFragment
import ru.lanlavio.ui.report.small.buy.ReportSmallBuyBottomSheetFragment
import ru.lanlavio.ui.settings.SettingsFragment
import ru.lanlavio.ui.signIn.SignInFragment
import ru.lanlavio.util.formatPrice

class BuyingJobsTest : AppTestBase() {

    @Test
    fun buySheetShowsShortListAndBuyOpensConfirmWithChosenTariff() {
        launch()
        val sheet = buySheet().requireView()
        val rows = tariffRows(sheet)
        // The sheet lists four tariffs in this order. Only the first text of each row is compared.
        assertEquals(listOf("1 report", "3 reports", "Owner check", "Report and owner check"), rows.map { texts(it).first() })
        // Chooses the second tariff by its content view, then buys without using prepaid reports.
        rows[1].findViewById<View>(R.id.viewContent).performClick()
        sheet.findViewById<View>(R.id.buttonHasNotPrepaidBuyReport).performClick()
        // The confirm screen shows the chosen tariff's price, formatted by the app's formatPrice.
        assertEquals(799.formatPrice(), text(waitForScreen<PaymentConfirmFragment>(), R.id.textPaymentConfirmNewPrice))
    }

    @Test
    fun ownerCheckTariffAsksForPersonDataBeforeConfirm() {
        launch()
        val sheet = buySheet().requireView()
        // The fourth tariff needs person data, so choosing it shows the extra form.
        tariffRows(sheet)[3].findViewById<View>(R.id.viewContent).performClick()
        assertTrue(sheet.findViewById<View>(R.id.viewPersonData).isShown)
        val buy = sheet.findViewById<View>(R.id.buttonHasNotPrepaidBuyReport)
        buy.performClick()
        // With the form empty, buying only shows a toast, and no confirm screen opens.
        assertEquals("Заполните обязательные поля", ShadowToast.getTextOfLatestToast())
        assertTrue(shown(activity.supportFragmentManager).none { it is PaymentConfirmFragment })

        // Fills the four required fields. Ticking both agreement boxes below then lets the
        // purchase go on.
        mapOf(R.id.inputSurname to "Ivanov", R.id.inputName to "Ivan", R.id.inputBirthday to "15041990", R.id.inputPassport to "4510123456")
            .forEach { (id, value) -> sheet.findViewById<EditText>(id).setText(value) }
        sheet.findViewById<View>(R.id.checkboxTermsOfService).performClick()
        sheet.findViewById<View>(R.id.checkboxUserAgreement).performClick()
        buy.performClick()
        assertEquals(449.formatPrice(), text(waitForScreen<PaymentConfirmFragment>(), R.id.textPaymentConfirmNewPrice))
    }

    @Test
    fun prepaidReportIsSpentAndReportStartsForming() {
        // The account holds two prepaid reports, and the sheet shows that balance.
        val driver = account(reports = 2)
        signIn(driver)
        launch()
        val sheet = buySheet().requireView()
        assertEquals("2", text(sheet, R.id.textBalance))
        // Spending a prepaid report goes straight to report forming, with no payment screens.
        sheet.findViewById<View>(R.id.buttonGetPrepaidReport).performClick()
        waitForScreen<ReportCreatingFragment>()
        // The balance drops from two to one.
        assertEquals(1, driver.availableReports)
    }

    @Test
    fun guestRegistersQuicklyOnConfirmAndGetsThePaymentPage() {
        // As a guest, the confirm screen takes a phone and an e-mail.
        val confirm = confirm()
        confirm.find<EditText>(R.id.editPhone).setText("9001234567")
        confirm.find<EditText>(R.id.editEmail).setText("new@example.com")
        confirm.find<View>(R.id.buttonBuy).performClick()
        choosePaymentType()
        waitForScreen<PaymentWebFragment>()
        // Quick registration creates the account with the ten typed digits prefixed by +7.
        assertEquals("+79001234567", stub.state.byEmail("new@example.com")!!.phone)
        // Exactly one payment is created for the guest.
        assertEquals(1, stub.state.payments.size)
    }

    @Test
    fun confirmChecksPromoPhoneAndKnownEmail() {
        // Registers the e-mail used below, so that the confirm screen finds it already known.
        account("driver@example.com")
        val confirm = confirm()
        confirm.find<EditText>(R.id.editPromo).setText("NOPE")
        confirm.find<View>(R.id.buttonApplyPromo).performClick()
        // An unknown promo code sets an error on the field. The server's answer arrives later,
        // hence the wait.
        waitUntil("promo error") { confirm.find<EditText>(R.id.editPromo).error?.toString() == activity.getString(R.string.payment_confirm_promo_not_found) }
        confirm.find<EditText>(R.id.editPromo).setText("HALF")
        confirm.find<View>(R.id.buttonApplyPromo).performClick()
        // A known promo code lowers the price shown.
        waitUntil("promo price") { text(confirm, R.id.textPaymentConfirmNewPrice) == 175.formatPrice() }

        confirm.find<EditText>(R.id.editPhone).setText("900")
        confirm.find<EditText>(R.id.editEmail).setText("driver@example.com")
        confirm.find<View>(R.id.buttonBuy).performClick()
        // A three-digit phone fails validation on Buy, and the error shows on the TextInputLayout.
        assertEquals(activity.getString(R.string.payment_confirm_error_phone), confirm.find<TextInputLayout>(R.id.tilPhone).error)

        confirm.find<EditText>(R.id.editPhone).setText("9001234567")
        confirm.find<View>(R.id.buttonBuy).performClick()
        // With a valid phone and a known e-mail, Buy sends the guest to sign in, with the e-mail
        // already filled in.
        val signIn = waitForScreen<SignInFragment>()
        assertEquals("driver@example.com", signIn.find<EditText>(R.id.editSignInEmail).text.toString())
    }

    @Test
    fun unpaidBillingShowsFailureAndGoesBack() {
        signIn(account())
        // billingPaid stays false, so the billing outcome is a failure.
        payForReport()
        clickOk(R.string.payment_web_failure)
        // Pressing OK on the failure goes back to the confirm screen.
        waitForScreen<PaymentConfirmFragment>()
    }

    @Test
    fun paidReportReloadsUserAndOpensReportCreating() {
        signIn(account())
        stub.state.billingPaid = true
        payForReport()
        clickOk(R.string.payment_web_success)
        waitForScreen<ReportCreatingFragment>()
        // The one report in the stub is now marked paid.
        assertTrue(stub.state.reports.values.single().paidAt != null)
    }

    @Test
    fun settingsDepositBuysAPackageForSignedInUser() {
        signIn(account())
        stub.state.billingPaid = true
        launch()
        waitForScreen<AutoFragment>()
        // Opens settings through the drawer menu, without opening the drawer.
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.actionSettings, 0)
        waitForScreen<SettingsFragment>().find<View>(R.id.buttonSettingsDeposit).performClick()
        val deposit = waitForScreen<PaymentDepositFragment>()
        val tabs = deposit.find<TabLayout>(R.id.tabLayoutPaymentDeposit)
        // Packages load asynchronously, and three tabs means they have arrived.
        waitUntil("packages") { tabs.tabCount == 3 }
        // Picks the second package.
        tabs.getTabAt(1)!!.select()
        deposit.find<View>(R.id.buttonPaymentDepositPay).performClick()
        choosePaymentType()
        payOnPage()
        clickOk(R.string.payment_web_success)
        val auto = waitForScreen<AutoFragment>()
        // After success, the app reloads the user, and the Auto tab's balance reads three.
        waitUntil("balance reloaded") { text(auto, R.id.textBalance) == "3" }
    }

    @Test
    fun guestDepositGoesToConfirm() {
        launch()
        waitForScreen<AutoFragment>()
        // Opens the drawer without animation so that its header is laid out at once.
        activity.findViewById<DrawerLayout>(R.id.drawerLayoutMain).openDrawer(GravityCompat.START, false)
        // The header button can be clicked only once it is shown.
        waitUntil("drawer header") { activity.findViewById<View>(R.id.buttonMainDrawerHeaderBuyMore)?.isShown == true }
        activity.findViewById<View>(R.id.buttonMainDrawerHeaderBuyMore).performClick()
        val deposit = waitForScreen<PaymentDepositFragment>()
        waitUntil("packages") { deposit.find<TabLayout>(R.id.tabLayoutPaymentDeposit).tabCount == 3 }
        deposit.find<View>(R.id.buttonPaymentDepositPay).performClick()
        val confirm = waitForScreen<PaymentConfirmFragment>()
        // A guest reaches a confirm screen titled for a package, with an e-mail field to fill.
        assertEquals(activity.getString(R.string.payment_confirm_title_package), text(confirm, R.id.textTitle))
        assertTrue(confirm.find<View>(R.id.editEmail).isShown)
    }

    @Test
    fun discountPushOpensConfirmForItsAccountOnly() {
        signIn(account("driver@example.com"))
        // An offer intent for the signed-in account opens confirm at the offer's new_price.
        launch(offer("driver@example.com"))
        assertEquals(599.formatPrice(), text(waitForScreen<PaymentConfirmFragment>(), R.id.textPaymentConfirmNewPrice))
        // Back from the offer lands on MainFragment.
        activity.onBackPressed()
        waitForScreen<MainFragment>()
    }

    @Test
    fun discountPushForAnotherAccountOrSignedOutShowsDialog() {
        // Signed out, the offer opens sign-in with the offer's e-mail filled in, and then a dialog
        // asking to sign in.
        launch(offer("other@example.com"))
        assertEquals("other@example.com", waitForScreen<SignInFragment>().find<EditText>(R.id.editSignInEmail).text.toString())
        waitUntil("sign-in dialog") { dialogTexts().any { "войти" in it } }

        signIn(account("driver@example.com"))
        // Signed in to a different account, the same offer sent to the running activity shows a
        // dialog naming the offer's e-mail.
        controller.newIntent(offer("other@example.com"))
        waitUntil("offer e-mail dialog") { dialogTexts().any { "other@example.com" in it } }
    }

    // region helpers

    private inline fun <reified V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    /**
     * The text of a TextView found by id, as a String.
     */
    private fun text(fragment: Fragment, id: Int) = text(fragment.requireView(), id)
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * The texts in the latest dialog's window, or an empty list when no dialog is showing.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }.orEmpty()

    /** Auto tab → plate → small report, loaded. */
    private fun smallReport(): WebView {
        val auto = waitForScreen<AutoFragment>()
        auto.find<EditText>(R.id.editTextGRZ).setText("А123ВС77")
        auto.find<View>(R.id.buttonCheckAuto).performClick()
        val web = waitForScreen<ReportSmallFragment>().find<WebView>(R.id.webViewContent)
        // The fragment tags the WebView with the loaded ReportSmall, so a non-null tag means the
        // report has arrived.
        waitUntil("small report") { web.tag != null }
        return web
    }

    /** The small report page goes to the server's payment address. */
    private fun buySheet(): ReportSmallBuyBottomSheetFragment {
        val web = smallReport()
        // The WebViewClient must take the payment URL itself, returning true, and open the buy
        // sheet.
        assertTrue(navigate(web, (web.tag as ReportSmall).paymentUrl))
        return waitForScreen()
    }

    private fun tariffRows(sheet: View): List<View> {
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerReportBuyingVariants)
        // Rows appear only after the tariffs load.
        waitUntil("tariffs") { list.childCount > 0 }
        return list.children.toList()
    }

    /** Signed in: the first tariff's confirm screen, Buy and the first payment type lead to the payment page. */
    private fun payForReport() {
        confirm().find<View>(R.id.buttonBuy).performClick()
        choosePaymentType()
        payOnPage()
    }

    private fun confirm(): PaymentConfirmFragment {
        // Starts a fresh launch. tariffRows is called only to wait for the tariffs before Buy is
        // pressed.
        launch()
        val sheet = buySheet().requireView()
        tariffRows(sheet)
        sheet.findViewById<View>(R.id.buttonHasNotPrepaidBuyReport).performClick()
        return waitForScreen()
    }

    private fun choosePaymentType() {
        // The payment types come as a MaterialDialog list, and its rows bind after the dialog
        // shows.
        waitUntil("payment types") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        waitUntil("payment type rows") { list.childCount > 0 }
        list.getChildAt(0).performClick()
    }

    /**
     * True when the app's WebViewClient handles the URL itself instead of the WebView loading it.
     */
    private fun navigate(web: WebView, url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)

    /** The payment page's browser: it goes to the page's confirm address and follows the billing's redirect. */
    private fun payOnPage() {
        val page = waitForScreen<PaymentWebFragment>()
        val web = page.find<WebView>(R.id.webView)
        val confirm = Regex("href=\"([^\"]+)\"").find(shadowOf(web).lastLoadData.data)!!.groupValues[1]
        // The app lets the WebView load the confirm address itself, so this returns false.
        assertFalse(navigate(web, confirm))
        // Built like the app's client, but with no interceptors and no redirects, so that the
        // billing's Location header can be read.
        val browser = OkHttpClientFactory().create().newBuilder().apply { interceptors().clear() }.followRedirects(false).build()
        val outcome = browser.newCall(Request.Builder().url(confirm).build()).execute().use { it.header("Location")!! }
        assertTrue(navigate(web, outcome))
    }

    private fun clickOk(message: Int) {
        // Waits for a showing dialog that contains the message, then presses its positive button.
        waitUntil("dialog") { activity.getString(message) in dialogTexts() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Builds a discount offer's extras. Every value is a string, and only the e-mail changes
     * between calls.
     */
    private fun offer(email: String) = Intent().putExtra("price_id", "3").putExtra("price_reports", "3").putExtra("price_description", "3 reports")
        .putExtra("old_price", "1047").putExtra("new_price", "599").putExtra("email", email)

    // endregion
}
