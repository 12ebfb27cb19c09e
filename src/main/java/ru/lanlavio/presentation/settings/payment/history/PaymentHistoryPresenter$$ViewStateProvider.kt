/*
 * Supplies the view state object that records and replays commands for the payment history
 * presenter.
 */
package ru.lanlavio.presentation.settings.payment.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its class name.
class `PaymentHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PaymentHistoryView$$State`()
}
