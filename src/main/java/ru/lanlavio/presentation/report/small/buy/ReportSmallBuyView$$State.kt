/*
 * Moxy view state that sits between the presenter and any attached ReportSmallBuyView. Each method
 * wraps its arguments in a command, lets the command queue apply that command's strategy, forwards
 * the call to every attached view, then lets the queue finish with the command. When no view is
 * attached, the command stays queued and Moxy replays it once a view attaches, so the presenter
 * can call these methods at any time. The inner command classes hold the arguments needed for
 * those replays.
 */
package ru.lanlavio.presentation.report.small.buy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.payment.PaymentDepositPrice

class `ReportSmallBuyView$$State` : MvpViewState<ReportSmallBuyView>(), ReportSmallBuyView {
    /**
     * beforeApply drops any earlier ShowPaymentPriceItemsCommand and puts this one at the end of
     * the queue, so a view attaching later gets only the latest price list.
     */
    override fun showPaymentPriceItems(items: List<PaymentDepositPrice>) {
        val command = ShowPaymentPriceItemsCommand(items)
        viewCommands.beforeApply(command)
        // With no view attached, the method returns before afterApply, so the command waits in the
        // queue for replay.
        if (hasNotView()) return
        views.forEach { view ->
            view.showPaymentPriceItems(items)
        }
        // For AddToEndSingle commands afterApply leaves the command queued, so it is kept for any
        // later re-attach.
        viewCommands.afterApply(command)
    }

    override fun showPrepaidState(prepaidCount: Int) {
        val command = ShowPrepaidStateCommand(prepaidCount)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showPrepaidState(prepaidCount)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(isVisible: Boolean) {
        val command = ShowErrorCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showError(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showGetPrepaidProgress(isVisible: Boolean) {
        val command = ShowGetPrepaidProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showGetPrepaidProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * For this once-only command, afterApply removes it from the queue after the attached views
     * have shown it. If no view was attached, it stays queued until the next attach delivers it
     * once.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun dismissDialog() {
        val command = DismissDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.dismissDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Moxy calls apply when it restores state onto a newly attached view, and the name string is
     * the command's tag.
     */
    inner class ShowPaymentPriceItemsCommand(
        val items: List<PaymentDepositPrice>,
    ) : ViewCommand<ReportSmallBuyView>("showPaymentPriceItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportSmallBuyView) {
            view.showPaymentPriceItems(items)
        }
    }

    inner class ShowPrepaidStateCommand(
        val prepaidCount: Int,
    ) : ViewCommand<ReportSmallBuyView>("showPrepaidState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportSmallBuyView) {
            view.showPrepaidState(prepaidCount)
        }
    }

    inner class ShowProgressCommand(
        val isVisible: Boolean,
    ) : ViewCommand<ReportSmallBuyView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportSmallBuyView) {
            view.showProgress(isVisible)
        }
    }

    inner class ShowErrorCommand(
        val isVisible: Boolean,
    ) : ViewCommand<ReportSmallBuyView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportSmallBuyView) {
            view.showError(isVisible)
        }
    }

    inner class ShowGetPrepaidProgressCommand(
        val isVisible: Boolean,
    ) : ViewCommand<ReportSmallBuyView>("showGetPrepaidProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportSmallBuyView) {
            view.showGetPrepaidProgress(isVisible)
        }
    }

    inner class ShowMessageCommand(
        val message: String,
    ) : ViewCommand<ReportSmallBuyView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportSmallBuyView) {
            view.showMessage(message)
        }
    }

    /**
     * The command takes no arguments, so each call builds a fresh instance that carries the
     * one-shot strategy.
     */
    inner class DismissDialogCommand : ViewCommand<ReportSmallBuyView>("dismissDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportSmallBuyView) {
            view.dismissDialog()
        }
    }
}
