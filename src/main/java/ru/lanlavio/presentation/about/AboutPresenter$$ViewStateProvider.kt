/*
 * Supplies the about presenter with a new command-queue view state, built on every call.
 */
package ru.lanlavio.presentation.about

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AboutView$$State`()

}
