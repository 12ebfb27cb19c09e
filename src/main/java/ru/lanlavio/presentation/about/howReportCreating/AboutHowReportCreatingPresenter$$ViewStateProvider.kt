/*
 * Supplies the presenter's view state as a fresh `AboutHowReportCreatingView$$State` on every
 * getViewState call.
 */
package ru.lanlavio.presentation.about.howReportCreating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutHowReportCreatingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AboutHowReportCreatingView$$State`()
}
