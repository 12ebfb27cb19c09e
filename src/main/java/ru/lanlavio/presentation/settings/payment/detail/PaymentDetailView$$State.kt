/*
 * Queues each payment detail call as a command and forwards it to every attached view, so a view
 * that attaches later receives the retained state. Each override builds its command and calls
 * beforeApply so the queue keeps only the latest command per tag. It then returns early when no
 * view is attached, or otherwise calls all views and then afterApply.
 */
package ru.lanlavio.presentation.settings.payment.detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.lanlavio.entity.payment.PaymentHistory

class `PaymentDetailView$$State` : MvpViewState<PaymentDetailView>(), PaymentDetailView {

    override fun showPayment(payment: PaymentHistory) {
        val command = ShowPaymentCommand(payment)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showPayment(payment)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Because the presenter toggles detail visibility, only the last true or false survives in the
     * queue, so a recreated view opens with the current state rather than replaying every flip.
     */
    override fun showPaymentDetail(isVisible: Boolean) {
        val command = ShowPaymentDetailCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showPaymentDetail(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A true followed by a false share the same tag, so the later one replaces the earlier, and
     * after a finished download a new view is told only to hide the progress.
     */
    override fun showDownloadPdfProgress(isVisible: Boolean) {
        val command = ShowDownloadPdfProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showDownloadPdfProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    override fun showPrintProgress(isVisible: Boolean) {
        val command = ShowPrintProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showPrintProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the early return skips afterApply, so the message stays queued and
     * is shown once on the next attach.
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

    inner class ShowPaymentCommand(val payment: PaymentHistory) :
        ViewCommand<PaymentDetailView>("showPayment", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDetailView) {
            mvpView.showPayment(payment)
        }
    }

    inner class ShowPaymentDetailCommand(val isVisible: Boolean) :
        ViewCommand<PaymentDetailView>("showPaymentDetail", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDetailView) {
            mvpView.showPaymentDetail(isVisible)
        }
    }

    inner class ShowDownloadPdfProgressCommand(val isVisible: Boolean) :
        ViewCommand<PaymentDetailView>("showDownloadPdfProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDetailView) {
            mvpView.showDownloadPdfProgress(isVisible)
        }
    }

    inner class ShowPrintProgressCommand(val isVisible: Boolean) :
        ViewCommand<PaymentDetailView>("showPrintProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentDetailView) {
            mvpView.showPrintProgress(isVisible)
        }
    }

    /**
     * Its one-execution strategy makes the queue drop this command after it reaches a view.
     */
    inner class ShowMessageCommand(val message: String) :
        ViewCommand<PaymentDetailView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentDetailView) {
            mvpView.showMessage(message)
        }
    }
}
