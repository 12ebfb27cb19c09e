/*
 * Supplies the presenter with a fresh ReportSmallView$$State to hold and replay its view commands.
 */
package ru.lanlavio.presentation.report.small

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReportSmallPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {

        return `ReportSmallView$$State`()
    }
}
