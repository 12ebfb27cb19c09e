/*
 * Gives Moxy a new AutoView$$State for AutoPresenter, so the presenter's view calls are buffered
 * and replayed.
 */
package ru.lanlavio.presentation.auto

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider"
class `AutoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AutoView$$State`()
    }
}
