/*
 * Runs the deposit purchase screen: it loads report packages, lets the user pick one and starts
 * payment for it. On first attach or retry it fetches the variants and keeps only those with
 * reports and no car check. It preselects the first one and shows the list. The items list is the
 * state shared by selection and buying. A logged-in buyer gets the payment types; picking one
 * starts the purchase, whose result opens the web payment screen. A guest is sent to the
 * confirmation screen instead.
 */
package ru.lanlavio.presentation.settings.payment.deposit

import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.Screens
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.model.interactor.PaymentInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.AnalyticsUtil
import ru.terrakok.cicerone.Router

@InjectViewState
class PaymentDepositPresenter @Inject constructor(
    private val analyticsUtil: AnalyticsUtil,
    private val userInteractor: UserInteractor,
    private val paymentInteractor: PaymentInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<PaymentDepositView>() {

    /**
     * Holds the filtered variants shown on screen; after a non-empty load exactly one is selected.
     */
    private val items = mutableListOf<PaymentDepositPrice>()

    override fun onFirstViewAttach() {
        loadDepositVariants()
    }

    fun onRetryLoadClicked() {
        loadDepositVariants()
    }

    fun onBuyClicked() {
        // Relies on a selected item; first throws if none is, which holds when the filtered list
        // came back empty.
        val price = items.first { it.isSelected }

        analyticsUtil.logEcommerceSelectItem("", "")
        analyticsUtil.logEcommerceAddToCart(price.newPrice)

        if (userInteractor.isLoggedIn()) {
            buy(price)
        } else {
            // A guest goes to confirmation carrying only the deposit price; the other slots stay
            // null.
            router.navigateTo(Screens.PaymentConfirmScreen(null, null, null, price, null))
        }
    }

    fun buy(paymentDepositPrice: PaymentDepositPrice) {
        analyticsUtil.logEcommerceBeginCheckout("", paymentDepositPrice.newPrice)

        paymentInteractor.getPaymentTypeList()
            .doOnSubscribe { viewState.showBuyProgress(true) }
            .doAfterTerminate { viewState.showBuyProgress(false) }
            .subscribe(
                { viewState.showPaymentTypeList(it, paymentDepositPrice) },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .connect()
    }

    fun onVariantSelected(position: Int) {
        // Clearing every flag first keeps the selection single; for example, position 2 of three
        // leaves only items[2] selected.
        items.forEach { it.isSelected = false }
        items[position].isSelected = true
        viewState.showSelected(items[position])
    }

    private fun loadDepositVariants() {
        paymentInteractor.getPaymentDepositVariants()
                .doOnSubscribe {
                    // Hides an earlier load error so a retry starts from a clean state.
                    viewState.showLoadError(false)
                    viewState.showLoadProgress(true)
                }
                .doAfterTerminate { viewState.showLoadProgress(false) }
                .subscribe({
                    // Clearing first makes a retry replace the list rather than append to it.
                    items.clear()
                    // Keep only report packages, without the car check variants
                    items.addAll(it.filter { it.reportCount > 0 && !it.withCarCheck })
                    if (items.isNotEmpty()) {
                        // The default selection gives onBuyClicked an item to find.
                        items[0].isSelected = true
                    }
                    viewState.showDepositPriceList(items)
                }, {
                    errorHandler.proceed(it) { viewState.showMessage(it) }
                    // The error state offers the retry path through onRetryLoadClicked.
                    viewState.showLoadError(true)
                })
                .connect()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onPaymentTypeSelected(paymentType: PaymentType, price: PaymentDepositPrice) {
        analyticsUtil.logEcommerceAddPaymentInfo(paymentType.type)
        // Phone and email become null when no user is stored.
        paymentInteractor.buy(paymentType, null, price, null, userInteractor.getUserSynchronous()?.phone, userInteractor.getUserSynchronous()?.email, null)
            .doOnSubscribe { viewState.showBuyProgress(true) }
            .doAfterTerminate { viewState.showBuyProgress(false) }
            .subscribe(
                { router.navigateTo(Screens.PaymentWebScreen(null, it, "")) },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .connect()
    }
}
