/*
 * Lists what the payment detail screen can display. Progress, detail visibility and the payment
 * are kept and replayed to a recreated view, while a message is delivered once.
 */
package ru.lanlavio.presentation.settings.payment.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.lanlavio.entity.payment.PaymentHistory

interface PaymentDetailView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDownloadPdfProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPrintProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentDetail(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPayment(payment: PaymentHistory)

    /**
     * Not replayed after recreation, so a failure text appears only once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
