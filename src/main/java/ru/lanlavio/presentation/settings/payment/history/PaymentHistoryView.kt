/*
 * Declares the commands the presenter sends to the payment history screen, where each strategy
 * decides whether a command is kept and replayed to a view that attaches later.
 */
package ru.lanlavio.presentation.settings.payment.history

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.payment.PaymentHistory

interface PaymentHistoryView : MvpView {

    /**
     * Only the latest call of each flag method is kept, so a re-attached view gets the current
     * state.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoadHistoryProgress(isVisible: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoadHistoryError(isVisible: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showHistory(items: List<PaymentHistory>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showHistoryEmpty(isVisible: Boolean)

    /**
     * A message runs once and is not replayed to a re-created screen.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
