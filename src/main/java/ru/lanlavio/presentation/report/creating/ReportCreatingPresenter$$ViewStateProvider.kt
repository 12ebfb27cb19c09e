/*
 * Gives Moxy a fresh ReportCreatingView$$State to serve as this presenter's view state.
 */
package ru.lanlavio.presentation.report.creating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReportCreatingPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ReportCreatingView$$State`()
}
