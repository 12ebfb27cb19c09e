/*
 * Supplies SignUpView$$State as the view state object for SignUpPresenter.
 */
package ru.lanlavio.presentation.signUp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SignUpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SignUpView$$State`()
}
