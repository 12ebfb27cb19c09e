/*
 * Gives Moxy a fresh PaymentConfirmView state object that records view commands and replays them
 * to the presenter's views.
 */
package ru.lanlavio.presentation.settings.payment.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by its generated name
class `PaymentConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PaymentConfirmView$$State`()
}
