/*
 * Declares the contract for the deposit screen. A presenter drives loading, error and purchase
 * progress, the price list and the current selection through these calls. The annotations decide
 * which calls are replayed to a view that attaches later.
 */
package ru.lanlavio.presentation.settings.payment.deposit

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType

interface PaymentDepositView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBuyProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadError(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepositPriceList(items: List<PaymentDepositPrice>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelected(item: PaymentDepositPrice)

    /**
     * Runs once per call and is not replayed, so recreating the view does not reopen the
     * payment-type chooser.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentTypeList(items: List<PaymentType>, price: PaymentDepositPrice)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
