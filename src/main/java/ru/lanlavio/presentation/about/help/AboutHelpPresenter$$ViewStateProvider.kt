/*
 * Supplies the help presenter with a new command-queue view state, built on every call.
 */
package ru.lanlavio.presentation.about.help

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutHelpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AboutHelpView$$State`()

}
