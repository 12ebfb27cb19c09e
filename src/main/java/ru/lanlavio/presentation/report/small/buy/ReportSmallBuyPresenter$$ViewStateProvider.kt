/*
 * Gives Moxy a new `ReportSmallBuyView$$State` instance to serve as the view state of
 * ReportSmallBuyPresenter.
 */
package ru.lanlavio.presentation.report.small.buy

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReportSmallBuyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ReportSmallBuyView$$State`()
}
