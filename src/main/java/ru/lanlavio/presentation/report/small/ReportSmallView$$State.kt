/*
 * Records each call from ReportSmallPresenter as a command in viewCommands and forwards it to
 * attached views, so a view that attaches later receives the queued state. Every method follows
 * the same order: record, stop if there is no view, deliver, then let the strategy prune.
 */
package ru.lanlavio.presentation.report.small

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.report.ReportSmall

class `ReportSmallView$$State` : MvpViewState<ReportSmallView>(), ReportSmallView {

    override fun showSmallReport(reportSmall: ReportSmall) {
        val command = ShowSmallReportCommand(reportSmall)
        viewCommands.beforeApply(command)

        // Returning early keeps the command queued, which is how a report fetched while the screen
        // is detached still reaches it later.
        if (hasNotView()) return

        views.forEach { it.showSmallReport(reportSmall) }

        viewCommands.afterApply(command)
    }

    override fun showError(isVisible: Boolean) {
        val command = ShowErrorCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(isVisible) }

        viewCommands.afterApply(command)
    }

    /**
     * A not-found event raised with no view stays pending and is delivered once to the next view;
     * afterApply then removes it.
     */
    override fun showNotFound() {
        val command = ShowNotFoundCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showNotFound() }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowSmallReportCommand(val reportSmall: ReportSmall) : ViewCommand<ReportSmallView>("showSmallReport", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportSmallView) = mvpView.showSmallReport(reportSmall)
    }

    /**
     * For example, showError(false) followed by showError(true) leaves only the true command
     * queued, since both share the showError tag.
     */
    inner class ShowErrorCommand(val isVisible: Boolean) : ViewCommand<ReportSmallView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportSmallView) = mvpView.showError(isVisible)
    }

    inner class ShowNotFoundCommand : ViewCommand<ReportSmallView>("showNotFound", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReportSmallView) = mvpView.showNotFound()
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ReportSmallView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReportSmallView) = mvpView.showMessage(message)
    }
}
