/*
 * Gives Moxy a fresh PaymentDepositView$$State as the view state for PaymentDepositPresenter.
 */
package ru.lanlavio.presentation.settings.payment.deposit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by name
open class `PaymentDepositPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `PaymentDepositView$$State`()
}
