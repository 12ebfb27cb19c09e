/*
 * Defines the commands a presenter sends to the purchase screen, which shows deposit prices, the
 * prepaid count, progress, errors and messages. Moxy queues each call under its strategy, so a
 * view that attaches again gets the latest state.
 */
package ru.lanlavio.presentation.report.small.buy

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.payment.PaymentDepositPrice

interface ReportSmallBuyView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentPriceItems(items: List<PaymentDepositPrice>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPrepaidState(prepaidCount: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showGetPrepaidProgress(isVisible: Boolean)

    /**
     * Messages and dialog dismissal run once and are not replayed when the view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dismissDialog()
}
