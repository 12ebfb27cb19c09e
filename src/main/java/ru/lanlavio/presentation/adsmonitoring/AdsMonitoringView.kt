/*
 * Commands the presenter sends to the ads monitoring screen. Each command's strategy decides
 * whether it is replayed to a view that attaches later.
 */
package ru.lanlavio.presentation.adsmonitoring

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType

interface AdsMonitoringView : MvpView {

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showWebPage(deviceId: String)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showProgress(isVisible: Boolean)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showError(isVisible: Boolean)

	/**
	 * Messages and the payment type list run once and are not replayed to a recreated view.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showMessage(message: String)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showAuthForm()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showPaymentTypeList(items: List<PaymentType>, price: PaymentDepositPrice)

}
