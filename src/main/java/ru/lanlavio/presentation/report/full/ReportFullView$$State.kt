/*
 * Stands between the presenter and any attached full-report views. Every call becomes a command
 * object, is recorded in viewCommands under its strategy, and is then forwarded to each attached
 * view. A newly attached view is brought up to date from that recorded queue, so the queue rules
 * decide which calls survive a detach and reattach.
 */
package ru.lanlavio.presentation.report.full

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.report.ReportFull

class `ReportFullView$$State` : MvpViewState<ReportFullView>(), ReportFullView {

    override fun showReport(reportFull: ReportFull) {
        val command = ShowReportCommand(reportFull)
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued. Under AddToEndSingle, the earlier showReport command with the same tag is
        // dropped and this one goes to the end.
        viewCommands.beforeApply(command)

        // With no view, the call stops here and afterApply is skipped, so the command stays queued
        // for the next view to attach.
        if (hasNotView()) return

        views.forEach { it.showReport(reportFull) }

        // afterApply lets the strategy prune the queue once the views have run the call, which is
        // where one-shot commands are removed.
        viewCommands.afterApply(command)
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showError(isVisible: Boolean) {
        val command = ShowErrorCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showSendToEmailProgress(isVisible: Boolean) {
        val command = ShowSendToEmailProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSendToEmailProgress(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showSendToEmailDialog(email: String) {
        val command = ShowSendToEmailDialogCommand(email)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSendToEmailDialog(email) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    /**
     * The tag string matches the method name and is what AddToEndSingle compares when replacing an
     * older command.
     */
    inner class ShowReportCommand(val reportFull: ReportFull) : ViewCommand<ReportFullView>("showReport", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportFullView) = mvpView.showReport(reportFull)
    }

    inner class ShowProgressCommand(val isVisible: Boolean) : ViewCommand<ReportFullView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportFullView) = mvpView.showProgress(isVisible)
    }

    inner class ShowErrorCommand(val isVisible: Boolean) : ViewCommand<ReportFullView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportFullView) = mvpView.showError(isVisible)
    }

    inner class ShowSendToEmailProgressCommand(val isVisible: Boolean) : ViewCommand<ReportFullView>("showSendToEmailProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportFullView) = mvpView.showSendToEmailProgress(isVisible)
    }

    /**
     * Under OneExecution the command is kept only until some view has executed it, so a pending
     * dialog appears once on the next attach and never again.
     */
    inner class ShowSendToEmailDialogCommand(val email: String) : ViewCommand<ReportFullView>("showSendToEmailDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReportFullView) = mvpView.showSendToEmailDialog(email)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ReportFullView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReportFullView) = mvpView.showMessage(message)
    }
}
