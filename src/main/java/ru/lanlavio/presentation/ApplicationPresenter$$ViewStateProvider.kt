/*
 * Gives Moxy a new ApplicationView$$State to act as the presenter's viewState.
 */
package ru.lanlavio.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ApplicationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ApplicationView$$State`()
    }
}
