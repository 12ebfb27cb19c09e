/*
 * Shows deposit packages, meaning report-count bundles with prices, both as tabs and as a row of
 * tappable price views, and sends every user action to PaymentDepositPresenter. The presenter
 * pushes data in through the PaymentDepositView methods. showDepositPriceList builds the tabs and
 * item views and tags each with its PaymentDepositPrice, so a tab and its item are matched by
 * equality. showSelected then restyles the items and fills in the summary texts. Any tab
 * selection, by tap or in code, reaches the presenter as a position, so tab order must follow the
 * list order. View fields are bound in onViewCreated and must be set before any show method runs.
 */
package ru.lanlavio.ui.payment.deposit

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.tabs.TabLayout

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.presentation.settings.payment.deposit.PaymentDepositPresenter
import ru.lanlavio.presentation.settings.payment.deposit.PaymentDepositView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.formatPrice
import ru.lanlavio.util.gone
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible

class PaymentDepositFragment : BaseFragment(R.layout.fragment_payment_deposit), PaymentDepositView {

    companion object {

        fun getInstance(): PaymentDepositFragment {
            return PaymentDepositFragment()
        }

    }

    /**
     * Moxy assigns this property through the fragment's PresentersBinder; it is not set by hand.
     */
    @InjectPresenter
    lateinit var presenter: PaymentDepositPresenter

    @ProvidePresenter
    fun providePresenter(): PaymentDepositPresenter {
        // The presenter comes from the fragment's scope rather than from a constructor, so its
        // dependencies are resolved there.
        return scope.getInstance(PaymentDepositPresenter::class.java)
    }

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View
    private lateinit var tabLayoutPaymentDeposit: TabLayout
    private lateinit var buttonPaymentDepositPay: TextView
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var linearPaymentDepositPackageVariants: LinearLayout
    private lateinit var viewPaymentDepositSelectedPackage: View
    private lateinit var textPaymentDepositSelectedPackage: TextView
    private lateinit var textPaymentDepositSelectedAmount: TextView
    private lateinit var viewPaymentDepositLoadProgress: View
    private lateinit var viewSomethingWentWrongContent: View

    /**
     * Only onTabSelected reaches the presenter, so selecting the tab that is already selected
     * produces no presenter call.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            presenter.onVariantSelected(tab.position)
        }
    }

    /**
     * Any show method called before these lookups fails, because these lateinit fields are not yet
     * initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        tabLayoutPaymentDeposit = view.findViewById(R.id.tabLayoutPaymentDeposit)
        buttonPaymentDepositPay = view.findViewById(R.id.buttonPaymentDepositPay)
        buttonSomethingWentWrongRetry =
            view.findViewById(R.id.buttonSomethingWentWrongRetry)
        linearPaymentDepositPackageVariants =
            view.findViewById(R.id.linearPaymentDepositPackageVariants)
        viewPaymentDepositSelectedPackage =
            view.findViewById(R.id.viewPaymentDepositSelectedPackage)
        textPaymentDepositSelectedPackage =
            view.findViewById(R.id.textPaymentDepositSelectedPackage)
        textPaymentDepositSelectedAmount =
            view.findViewById(R.id.textPaymentDepositSelectedAmount)
        viewPaymentDepositLoadProgress = view.findViewById(R.id.viewPaymentDepositLoadProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)

        textTitle.text = getString(R.string.payment_deposit_title)

        buttonBack.setOnClickListener {
            onBackPressed()
        }

        tabLayoutPaymentDeposit.addOnTabSelectedListener(tabListener)

        buttonPaymentDepositPay.setOnClickListener {
            presenter.onBuyClicked()
        }

        buttonSomethingWentWrongRetry.setOnClickListener {
            presenter.onRetryLoadClicked()
        }
    }

    /**
     * Item views are kept in the order they were added, which matches tab order. showSelected
     * finds the selected item by tag in this list.
     */
    private val depositViewList = mutableListOf<View>()

    override fun showDepositPriceList(items: List<PaymentDepositPrice>) {
        linearPaymentDepositPackageVariants.removeAllViews()
        depositViewList.clear()
        // Once the tabs are cleared, the first addTab in the loop becomes selected automatically,
        // which sends position 0 to the presenter.
        tabLayoutPaymentDeposit.removeAllTabs()
        // Each tab shows the report count followed by its plural word, and carries the price as
        // its tag so item taps can find it.
        items.forEach { price ->
            tabLayoutPaymentDeposit.addTab(
                tabLayoutPaymentDeposit.newTab()
                    .setText("${price.reportCount}${resources.getQuantityText(R.plurals.reports_for_deposit, price.reportCount)}")
                    .setTag(price)
            )
            val layoutInflater = LayoutInflater.from(requireContext())
            val itemView = layoutInflater.inflate(
                R.layout.item_payment_deposit,
                linearPaymentDepositPackageVariants,
                false
            )

            // A tap on an item selects the tab with the equal tag, so item taps and tab taps reach
            // the presenter the same way through tabListener.
            itemView.setOnClickListener {
                for (i in 0..tabLayoutPaymentDeposit.tabCount) {
                    if (tabLayoutPaymentDeposit.getTabAt(i)?.tag == price) {
                        tabLayoutPaymentDeposit.getTabAt(i)?.select()
                    }
                }
            }
            // The old price is shown, struck through, only when a previous price exists; the new
            // price is bold when the package is flagged as selected.
            if (price.hasOldPrice) {
                itemView.findViewById<TextView>(R.id.textPaymentDepositPrice).apply {
                    text = price.newPrice.formatPrice()
                    if (price.isSelected) {
                        setTypeface(null, Typeface.BOLD)
                    } else {
                        setTypeface(null, Typeface.NORMAL)
                    }
                    visible()
                }

                itemView.findViewById<TextView>(R.id.textPaymentDepositPriceOld).apply {
                    text = price.oldPrice.formatPrice()
                    // The strike-through flag is ORed in so the paint flags already set are kept.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visible()
                }
            } else {
                itemView.findViewById<TextView>(R.id.textPaymentDepositPrice).apply {
                    text = price.newPrice.formatPrice()
                    if (price.isSelected) {
                        setTypeface(null, Typeface.BOLD)
                    } else {
                        setTypeface(null, Typeface.NORMAL)
                    }
                    visible()
                }

                itemView.findViewById<TextView>(R.id.textPaymentDepositPriceOld)
                    .apply {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
            }
            // The tag lets showSelected match this view to the chosen price.
            itemView.tag = price
            depositViewList += itemView
            linearPaymentDepositPackageVariants.addView(itemView)
        }
        // Selects the last package's tab. With three items, index 2 is selected and the presenter
        // gets onVariantSelected(2). With one item, its tab is already selected, so only the empty
        // onTabReselected runs.
        items.lastOrNull()?.let {
            val index = items.indexOf(it)
            tabLayoutPaymentDeposit.getTabAt(index)?.select()
        }
        tabLayoutPaymentDeposit.visible()
        linearPaymentDepositPackageVariants.visible()
        viewPaymentDepositSelectedPackage.visible()
        buttonPaymentDepositPay.visible()
    }

    override fun showSelected(item: PaymentDepositPrice) {
        // This index is also used as the tab position, which holds because tabs and views are
        // created in the same loop order.
        val selectedVariantPosition = depositViewList.indexOfFirst { it.tag == item }
        // If this tab is not already selected, selecting it fires tabListener and calls the
        // presenter again.
        tabLayoutPaymentDeposit.getTabAt(selectedVariantPosition)?.select()
        depositViewList.forEach {
            if (it.tag == item) {
                it.findViewById<TextView>(R.id.textPaymentDepositPrice)
                    .setTypeface(null, Typeface.BOLD)
            } else {
                it.findViewById<TextView>(R.id.textPaymentDepositPrice)
                    .setTypeface(null, Typeface.NORMAL)
            }
        }
        // Fills the summary with the count and its plural form, and puts the same formatted new
        // price on the pay button.
        textPaymentDepositSelectedPackage.text = getString(
            R.string.payment_deposit_selected_text, item.reportCount,
            resources.getQuantityText(R.plurals.reports, item.reportCount)
        )
        textPaymentDepositSelectedAmount.text = item.newPrice.formatPrice()
        buttonPaymentDepositPay.text =
            getString(R.string.payment_deposit_action_pay_with_amount, item.newPrice.formatPrice())
    }

    /**
     * Shares viewPaymentDepositLoadProgress with showBuyProgress, so a false from either call
     * hides the indicator for both.
     */
    override fun showLoadProgress(isVisible: Boolean) {
        if (isVisible) {
            viewPaymentDepositLoadProgress.visible()
        } else {
            viewPaymentDepositLoadProgress.gone()
        }
    }

    override fun showLoadError(isVisible: Boolean) {
        if (isVisible) {
            viewSomethingWentWrongContent.visible()
        } else {
            viewSomethingWentWrongContent.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Back handling, from the toolbar button or the system, is left to the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The bottom sheet lists the payment type descriptions. The tapped index maps back into items,
     * and the price is passed through unchanged.
     */
    override fun showPaymentTypeList(items: List<PaymentType>, price: PaymentDepositPrice) {
        MaterialDialog(
            requireContext(),
            BottomSheet()
        ).show {
            title(R.string.payment_confirm_title_types)
            this.listItems(items = items.map { it.description }) { _, index, _ ->
                presenter.onPaymentTypeSelected(items[index], price = price)
            }
        }
    }

    /**
     * During a purchase the pay button is replaced by the progress view, and when the call ends
     * with false the button returns.
     */
    override fun showBuyProgress(isVisible: Boolean) {
        if (isVisible) {
            buttonPaymentDepositPay.gone()
            viewPaymentDepositLoadProgress.visible()
        } else {
            buttonPaymentDepositPay.visible()
            viewPaymentDepositLoadProgress.gone()
        }
    }

}
