/*
 * Gives ReportFullPresenter a new ReportFullView$$State on each request, which then queues
 * commands for its views.
 */
package ru.lanlavio.presentation.report.full

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReportFullPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReportFullView$$State`()
    }
}
