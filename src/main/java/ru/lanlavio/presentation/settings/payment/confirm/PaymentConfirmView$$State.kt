/*
 * Records every call made to the payment confirmation screen as a command and forwards it to the
 * attached views, so a view that attaches later can be rebuilt from the queued commands. Each
 * override builds its command and passes it to viewCommands.beforeApply so the command's strategy
 * can update the queue. It then calls the same method on each attached view, and only after that
 * calls afterApply. Promo, price, user and progress commands replace their earlier copy and stay
 * queued. The payment type list, field errors and messages are dropped from the queue once they
 * have run.
 */
package ru.lanlavio.presentation.settings.payment.confirm

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.entity.report.ReportInputType

class `PaymentConfirmView$$State` : MvpViewState<PaymentConfirmView>(), PaymentConfirmView {
    override fun showPaymentDepositInfo(
        input: String?,
        inputType: ReportInputType?,
        paymentDepositPrice: PaymentDepositPrice,
    ) {
        // The command is queued before any view is touched, so even with no view attached the
        // latest deposit info is kept for the next one.
        val command = ShowPaymentDepositInfoCommand(
            input,
            inputType,
            paymentDepositPrice,
        )

        viewCommands.beforeApply(command)

        // Leaving before afterApply matters: a one-shot command queued while detached is not
        // removed, so it runs on the next attach instead of being lost.
        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showPaymentDepositInfo(
                    input,
                    inputType,
                    paymentDepositPrice,
                )
            }
        }

        viewCommands.afterApply(command)
    }

    override fun showApplyPromoError(message: String) {
        val command = ShowApplyPromoErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showApplyPromoError(message)
            }
        }

        viewCommands.afterApply(command)
    }

    override fun showUserInfo(user: User?, isReport: Boolean) {
        val command = ShowUserInfoCommand(user, isReport)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showUserInfo(user, isReport)
            }
        }

        viewCommands.afterApply(command)
    }

    /**
     * Runs once. If no view is attached when this is called, the list is queued and shown on the
     * next attach, but a view recreated after that does not receive it again.
     */
    override fun showPaymentTypeList(items: List<PaymentType>) {
        val command = ShowPaymentTypeListCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showPaymentTypeList(items)
            }
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: showApplyPromoProgress(true, true) followed by showApplyPromoProgress(false, true)
     * leaves only the second command queued, so a newly attached view gets the hidden state.
     */
    override fun showApplyPromoProgress(isVisible: Boolean, withPromo: Boolean) {
        val command = ShowApplyPromoProgressCommand(isVisible, withPromo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showApplyPromoProgress(isVisible, withPromo)
            }
        }

        viewCommands.afterApply(command)
    }

    override fun showBuyProgress(isVisible: Boolean) {
        val command = ShowBuyProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showBuyProgress(isVisible)
            }
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: showFieldsErrors(true, false) reaches every attached view and is then removed from
     * the queue, so it is not replayed to a recreated view.
     */
    override fun showFieldsErrors(phoneError: Boolean, emailError: Boolean) {
        val command = ShowFieldsErrorsCommand(phoneError, emailError)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showFieldsErrors(phoneError, emailError)
            }
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showMessage(message)
            }
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps the arguments it was made with and calls the matching view method in
     * apply. The string names the command, and the strategy class decides how the queue handles
     * it.
     */
    inner class ShowPaymentDepositInfoCommand(
        val input: String?,
        val inputType: ReportInputType?,
        val paymentDepositPrice: PaymentDepositPrice,
    ) : ViewCommand<PaymentConfirmView>(
        "showPaymentDepositInfo",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: PaymentConfirmView) {
            mvpView.showPaymentDepositInfo(
                input,
                inputType,
                paymentDepositPrice,
            )
        }
    }

    inner class ShowApplyPromoErrorCommand(val message: String) :
        ViewCommand<PaymentConfirmView>(
            "showApplyPromoError",
            AddToEndSingleStrategy::class.java,
        ) {
        override fun apply(mvpView: PaymentConfirmView) {
            mvpView.showApplyPromoError(message)
        }
    }

    /**
     * Keeps user and isReport together, so replay restores both from the most recent call.
     */
    inner class ShowUserInfoCommand(val user: User?, val isReport: Boolean) : ViewCommand<PaymentConfirmView>(
        "showUserInfo",
        AddToEndSingleStrategy::class.java,
    ) {
        override fun apply(mvpView: PaymentConfirmView) {
            mvpView.showUserInfo(user, isReport)
        }
    }

    /**
     * Uses OneExecution, matching the interface, so each list passed here is delivered once and is
     * never replayed after it has run.
     */
    inner class ShowPaymentTypeListCommand(val items: List<PaymentType>) :
        ViewCommand<PaymentConfirmView>(
            "showPaymentTypeList",
            OneExecutionStateStrategy::class.java,
        ) {
            override fun apply(mvpView: PaymentConfirmView) {
                mvpView.showPaymentTypeList(items)
            }
        }

    inner class ShowApplyPromoProgressCommand(val isVisible: Boolean, val withPromo: Boolean) :
        ViewCommand<PaymentConfirmView>(
            "showApplyPromoProgress",
            AddToEndSingleStrategy::class.java,
        ) {
        override fun apply(mvpView: PaymentConfirmView) {
            mvpView.showApplyPromoProgress(isVisible, withPromo)
        }
    }

    inner class ShowBuyProgressCommand(val isVisible: Boolean) :
        ViewCommand<PaymentConfirmView>(
            "showBuyProgress",
            AddToEndSingleStrategy::class.java,
        ) {
        override fun apply(mvpView: PaymentConfirmView) {
            mvpView.showBuyProgress(isVisible)
        }
    }

    inner class ShowFieldsErrorsCommand(val phoneError: Boolean, val emailError: Boolean) :
        ViewCommand<PaymentConfirmView>(
            "showFieldsErrors",
            OneExecutionStateStrategy::class.java,
        ) {
        override fun apply(mvpView: PaymentConfirmView) {
            mvpView.showFieldsErrors(phoneError, emailError)
        }
    }

    /**
     * Same one-shot handling as showFieldsErrors: the command stays queued only until a view has
     * run it.
     */
    inner class ShowMessageCommand(val message: String) :
        ViewCommand<PaymentConfirmView>(
            "showMessage",
            OneExecutionStateStrategy::class.java,
        ) {
        override fun apply(mvpView: PaymentConfirmView) {
            mvpView.showMessage(message)
        }
    }
}
