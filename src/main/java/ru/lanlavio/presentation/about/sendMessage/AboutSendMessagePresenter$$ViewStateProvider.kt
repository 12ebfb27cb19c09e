/*
 * Supplies Moxy with a new AboutSendMessageView$$State on each getViewState call; that object
 * records and forwards this presenter's view commands.
 */
package ru.lanlavio.presentation.about.sendMessage

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by its name
class `AboutSendMessagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AboutSendMessageView$$State`()
    }
}
