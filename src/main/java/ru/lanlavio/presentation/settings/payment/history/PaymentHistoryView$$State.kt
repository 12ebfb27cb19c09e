/*
 * Implements the view interface by turning each call into a command, passing it through the
 * command queue and forwarding it to every attached view. Queued commands let a view attached
 * later, for example after recreation, receive the current state. Every method follows the same
 * order: build the command, queue it, stop if no view is attached, call each view, then let the
 * strategy finish. Each inner command class stores its arguments, names its method and carries its
 * strategy, and its apply method repeats the call on a single view during replay.
 */
package ru.lanlavio.presentation.settings.payment.history

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.payment.PaymentHistory

class `PaymentHistoryView$$State` : MvpViewState<PaymentHistoryView>(), PaymentHistoryView {

    override fun showHistory(items: List<PaymentHistory>) {
        val command = ShowHistoryCommand(items)
        // Queueing happens before the view check, so state set while no view is attached is still
        // delivered on the next attach.
        viewCommands.beforeApply(command)

        // With no view attached, dispatch stops here and the queued command waits for the next
        // attached view.
        if (hasNotView()) {
            return
        }

        views.forEach { it.showHistory(items) }

        // After the views have been called, the strategy may take the command out of the queue.
        viewCommands.afterApply(command)
    }

    override fun showLoadHistoryProgress(isVisible: Boolean) {
        val command = ShowLoadHistoryProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLoadHistoryProgress(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showLoadHistoryError(isVisible: Boolean) {
        val command = ShowLoadHistoryErrorCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLoadHistoryError(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showHistoryEmpty(isVisible: Boolean) {
        val command = ShowHistoryEmptyCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showHistoryEmpty(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        // This is the one command whose strategy drops it once applied, so an earlier message is
        // never shown again.
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    /**
     * Under this strategy a new command replaces any older command of the same kind, so the newest
     * list supersedes an earlier one.
     */
    inner class ShowHistoryCommand(
        val items: List<PaymentHistory>
    ) : ViewCommand<PaymentHistoryView>(
        "showHistory",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Used when queued commands are replayed to a newly attached view.
         */
        override fun apply(mvpView: PaymentHistoryView) {
            mvpView.showHistory(items)
        }
    }

    inner class ShowLoadHistoryProgressCommand(
        val isVisible: Boolean
    ) : ViewCommand<PaymentHistoryView>(
        "showLoadHistoryProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PaymentHistoryView) {
            mvpView.showLoadHistoryProgress(isVisible)
        }
    }

    inner class ShowLoadHistoryErrorCommand(
        val isVisible: Boolean
    ) : ViewCommand<PaymentHistoryView>(
        "showLoadHistoryError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PaymentHistoryView) {
            mvpView.showLoadHistoryError(isVisible)
        }
    }

    inner class ShowHistoryEmptyCommand(
        val isVisible: Boolean
    ) : ViewCommand<PaymentHistoryView>(
        "showHistoryEmpty",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PaymentHistoryView) {
            mvpView.showHistoryEmpty(isVisible)
        }
    }

    /**
     * A one-time command, kept only until it has been applied once.
     */
    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<PaymentHistoryView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: PaymentHistoryView) {
            mvpView.showMessage(message)
        }
    }
}
