/*
 * Gives Moxy a new SignInRecoveryView$$State whenever it builds the view state for
 * SignInRecoveryPresenter.
 */
package ru.lanlavio.presentation.signIn.recovery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name
class `SignInRecoveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SignInRecoveryView$$State`()
    }
}
