/*
 * Loads the payment history when the first view attaches and moves the view through progress,
 * empty, list and error states, with retry loading again on request. A click on an item logs an
 * analytics event and then opens that item's detail screen through the router, and back exits
 * through the same router.
 */
package ru.lanlavio.presentation.settings.payment.history

import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.Screens
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.model.interactor.PaymentInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router

@InjectViewState
class PaymentHistoryPresenter @Inject constructor(
    private val paymentInteractor: PaymentInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<PaymentHistoryView>() {

    override fun onFirstViewAttach() {
        loadPaymentHistory()
    }

    fun onPaymentClicked(item: PaymentHistory) {
        analyticsInteractor.logPaymentClicked()
        router.navigateTo(Screens.PaymentDetailScreen(item))
    }

    fun onRetryLoadClicked() {
        loadPaymentHistory()
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun loadPaymentHistory() {
        // Before each load starts, the error and empty flags are cleared and progress is shown, so
        // a retry after a failure starts from a clean screen; progress is hidden after either
        // outcome.
        paymentInteractor.getPaymentHistory()
            .doOnSubscribe { analyticsInteractor.logPaymentHistoryLoad() }
            .doOnSubscribe { viewState.showLoadHistoryError(false) }
            .doOnSubscribe { viewState.showLoadHistoryProgress(true) }
            .doOnSubscribe { viewState.showHistoryEmpty(false) }
            .doAfterTerminate { viewState.showLoadHistoryProgress(false) }
            .subscribe({
                // An empty result shows the empty placeholder instead of an empty list.
                if (it.isEmpty()) {
                    viewState.showHistoryEmpty(true)
                } else {
                    viewState.showHistory(it)
                }
            }, {
                // The message goes out through the handler's callback, while the error flag is
                // raised on every failure so retry becomes available.
                errorHandler.proceed(it) { viewState.showMessage(it) }
                viewState.showLoadHistoryError(true)
            })
            .connect()
    }
}
