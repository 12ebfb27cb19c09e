/*
 * Stands between the presenter and the report-creation views. Each method wraps its arguments in a
 * command, hands it to the Moxy command queue, forwards the call to every attached view, then
 * tells the queue the command was applied. When no view is attached the call stops after queuing,
 * so the command waits and is replayed on the next attach. Each command class carries its tag and
 * strategy, and the strategy decides whether the command stays in the queue afterwards.
 */
package ru.lanlavio.presentation.report.creating

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.report.ReportFull

/**
 * Implements ReportCreatingView itself, so the presenter calls it as if it were the view.
 */
class `ReportCreatingView$$State`: MvpViewState<ReportCreatingView>(), ReportCreatingView {
    override fun showReportCreating(reportFull: ReportFull) {
        val command = ShowReportCreatingCommand(reportFull)
        // Queuing happens before the view check; with AddToEndSingleStrategy an earlier
        // showReportCreating command is dropped, so only the latest report is replayed.
        viewCommands.beforeApply(command)

        // With no view attached the call is only remembered; afterApply is skipped and the command
        // waits for the next attach.
        if (hasNotView()) return

        for (view in views) {
            view.showReportCreating(reportFull)
        }

        // Lets the strategy act after delivery; the same order of steps holds in every method
        // below.
        viewCommands.afterApply(command)
    }

    override fun showCreatingFinished() {
        val command = ShowCreatingFinishedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showCreatingFinished()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(isVisible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each new progress pair replaces the previous one in the queue, e.g. after (3, 10) then (4,
     * 10) a re-attached view only receives (4, 10).
     */
    override fun invalidateProgress(progress: Int, max: Int) {
        val command = InvalidateProgressCommand(progress, max)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.invalidateProgress(progress, max)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(isVisible: Boolean) {
        val command = ShowErrorCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun showExitDialog() {
        val command = ShowExitDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showExitDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Replays showReportCreating with the captured report; the tag string groups it with earlier
     * commands of the same method.
     */
    inner class ShowReportCreatingCommand(
        val reportFull: ReportFull
    ) : ViewCommand<ReportCreatingView>("showReportCreating", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportCreatingView) {
            mvpView.showReportCreating(reportFull)
        }
    }

    inner class ShowCreatingFinishedCommand: ViewCommand<ReportCreatingView>("showCreatingFinished", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportCreatingView) {
            mvpView.showCreatingFinished()
        }
    }

    inner class ShowProgressCommand(
        val isVisible: Boolean
    ) : ViewCommand<ReportCreatingView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportCreatingView) {
            mvpView.showProgress(isVisible)
        }
    }

    inner class InvalidateProgressCommand(
        val progress: Int, val max: Int
    ) : ViewCommand<ReportCreatingView>("invalidateProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportCreatingView) {
            mvpView.invalidateProgress(progress, max)
        }
    }

    inner class ShowErrorCommand(
        val isVisible: Boolean
    ) : ViewCommand<ReportCreatingView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ReportCreatingView) {
            mvpView.showError(isVisible)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command in afterApply, so a view attached later never
     * sees the dialog again; if no view was attached it stays until its first delivery.
     */
    inner class ShowExitDialogCommand: ViewCommand<ReportCreatingView>("showExitDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReportCreatingView) {
            mvpView.showExitDialog()
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<ReportCreatingView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ReportCreatingView) {
            mvpView.showMessage(message)
        }
    }
}
