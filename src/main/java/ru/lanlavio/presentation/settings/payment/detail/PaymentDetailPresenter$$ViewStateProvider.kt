/*
 * Supplies a fresh PaymentDetailView state object whenever a PaymentDetailPresenter needs its view
 * state.
 */
package ru.lanlavio.presentation.settings.payment.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentDetailView$$State`()
    }
}
