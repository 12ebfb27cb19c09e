/*
 * Gives Moxy a new SignInView$$State whenever it builds the view state for SignInPresenter.
 */
package ru.lanlavio.presentation.signIn

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name
class `SignInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SignInView$$State`()
    }
}
