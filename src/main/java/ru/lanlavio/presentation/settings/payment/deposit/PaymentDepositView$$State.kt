/*
 * Records every call on the deposit screen as a command object, lets the command queue apply the
 * command's strategy, then forwards the call to each attached view. Each override follows the same
 * order: build the command, call beforeApply so the queue adds or replaces it, return early if no
 * view is attached, otherwise call every view and finish with afterApply. Commands left in the
 * queue are applied again when a view attaches, which is how progress, error, list and selection
 * survive recreation.
 */
package ru.lanlavio.presentation.settings.payment.deposit

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType

class `PaymentDepositView$$State` : MvpViewState<PaymentDepositView>(), PaymentDepositView {

    /**
     * With no view attached, the early return leaves the command queued, so the list is still
     * shown on the next attach. beforeApply has already dropped any older list command, so only
     * the latest list is kept.
     */
    override fun showDepositPriceList(items: List<PaymentDepositPrice>) {
        val command = ShowDepositPriceListCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showDepositPriceList(items)
        }
        viewCommands.afterApply(command)
    }

    override fun showSelected(item: PaymentDepositPrice) {
        val command = ShowSelectedCommand(item)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showSelected(item)
        }
        viewCommands.afterApply(command)
    }

    override fun showLoadProgress(isVisible: Boolean) {
        val command = ShowLoadProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showLoadProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showLoadError(isVisible: Boolean) {
        val command = ShowLoadErrorCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showLoadError(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * afterApply runs only when views were reached, and under the one-execution strategy that is
     * when the message command leaves the queue. A message sent with no view therefore waits for
     * the next attach and is shown there once.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showBuyProgress(isVisible: Boolean) {
        val command = ShowBuyProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showBuyProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showPaymentTypeList(items: List<PaymentType>, price: PaymentDepositPrice) {
        val command = ShowPaymentTypeListCommand(items, price)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showPaymentTypeList(items, price)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The queue compares the string tag and strategy class passed to ViewCommand, so a new list
     * command replaces an older one with the same tag instead of stacking.
     */
    inner class ShowDepositPriceListCommand(val items: List<PaymentDepositPrice>) :
        ViewCommand<PaymentDepositView>("showDepositPriceList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDepositView) {
            mvpView.showDepositPriceList(items)
        }
    }

    inner class ShowSelectedCommand(val item: PaymentDepositPrice) :
        ViewCommand<PaymentDepositView>("showSelected", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDepositView) {
            mvpView.showSelected(item)
        }
    }

    inner class ShowLoadProgressCommand(val isVisible: Boolean) :
        ViewCommand<PaymentDepositView>("showLoadProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDepositView) {
            mvpView.showLoadProgress(isVisible)
        }
    }

    inner class ShowLoadErrorCommand(val isVisible: Boolean) :
        ViewCommand<PaymentDepositView>("showLoadError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDepositView) {
            mvpView.showLoadError(isVisible)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<PaymentDepositView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentDepositView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowBuyProgressCommand(val isVisible: Boolean) :
        ViewCommand<PaymentDepositView>("showBuyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDepositView) {
            mvpView.showBuyProgress(isVisible)
        }
    }

    /**
     * Holds both the list and the price, so the chooser can be rebuilt for that exact price if it
     * reaches a view that attaches after the call.
     */
    inner class ShowPaymentTypeListCommand(val items: List<PaymentType>, val price: PaymentDepositPrice) :
        ViewCommand<PaymentDepositView>("showPaymentTypeList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentDepositView) {
            mvpView.showPaymentTypeList(items, price)
        }
    }
}
