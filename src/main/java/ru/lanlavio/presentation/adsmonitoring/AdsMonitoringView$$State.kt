/*
 * Stands between the presenter and its views. Each call is wrapped in a command, registered with
 * the queue through beforeApply, forwarded to every attached view, and then passed to afterApply.
 * The queue keeps commands according to their strategy, and a view that attaches later receives
 * the kept ones through each command's apply.
 */
package ru.lanlavio.presentation.adsmonitoring

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType

class `AdsMonitoringView$$State` : MvpViewState<AdsMonitoringView>(), AdsMonitoringView {

	override fun showWebPage(deviceId: String) {

		val command = ShowWebPageCommand(deviceId)
		// beforeApply runs even when no view is attached, so the command's strategy can keep it
		// for a later view.
		viewCommands.beforeApply(command)

		// With no view attached, nothing is delivered now and afterApply is skipped, so the
		// command waits for the next view.
		if (hasNotView()) {

			return

		} else {

			views.forEach { view -> view.showWebPage(deviceId) }
			viewCommands.afterApply(command)

		}

	}

	override fun showProgress(isVisible: Boolean) {

		val command = ShowProgressCommand(isVisible)
		viewCommands.beforeApply(command)

		if (hasNotView()) {

			return

		} else {

			views.forEach { view -> view.showProgress(isVisible) }
			viewCommands.afterApply(command)

		}

	}

	override fun showError(isVisible: Boolean) {

		val command = ShowErrorCommand(isVisible)
		viewCommands.beforeApply(command)

		if (hasNotView()) {

			return

		} else {

			views.forEach { view -> view.showError(isVisible) }
			viewCommands.afterApply(command)

		}

	}

	override fun showMessage(message: String) {

		val command = ShowMessageCommand(message)
		viewCommands.beforeApply(command)

		if (hasNotView()) {

			return

		} else {

			views.forEach { view -> view.showMessage(message) }
			viewCommands.afterApply(command)

		}

	}

	override fun showAuthForm() {

		val command = ShowAuthFormCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {

			return

		} else {

			views.forEach { view -> view.showAuthForm() }
			viewCommands.afterApply(command)

		}

	}

	override fun showPaymentTypeList(items: List<PaymentType>, price: PaymentDepositPrice) {

		val command = ShowPaymentTypeListCommand(items, price)
		viewCommands.beforeApply(command)

		if (hasNotView()) {

			return

		} else {

			views.forEach { view -> view.showPaymentTypeList(items, price) }
			viewCommands.afterApply(command)

		}

	}

	/**
	 * The name passed to ViewCommand identifies the command, and AddToEndSingleStrategy uses it to
	 * keep only the latest showWebPage.
	 */
	inner class ShowWebPageCommand(val deviceId: String
	) : ViewCommand<AdsMonitoringView>("showWebPage", AddToEndSingleStrategy::class.java) {

		override fun apply(mvpView: AdsMonitoringView) {

			mvpView.showWebPage(deviceId)

		}

	}

	inner class ShowProgressCommand(val isVisible: Boolean
	) : ViewCommand<AdsMonitoringView>("showProgress", AddToEndSingleStrategy::class.java) {

		override fun apply(mvpView: AdsMonitoringView) {

			mvpView.showProgress(isVisible)

		}

	}

	inner class ShowErrorCommand(val isVisible: Boolean
	) : ViewCommand<AdsMonitoringView>("showError", AddToEndSingleStrategy::class.java) {

		override fun apply(mvpView: AdsMonitoringView) {

			mvpView.showError(isVisible)

		}

	}

	/**
	 * With OneExecutionStateStrategy, a delivered message is dropped afterwards, while one issued
	 * with no view waits until a view attaches.
	 */
	inner class ShowMessageCommand(val message: String
	) : ViewCommand<AdsMonitoringView>("showMessage", OneExecutionStateStrategy::class.java) {

		override fun apply(mvpView: AdsMonitoringView) {

			mvpView.showMessage(message)

		}

	}

	inner class ShowAuthFormCommand
	: ViewCommand<AdsMonitoringView>("showAuthForm", AddToEndSingleStrategy::class.java) {

		override fun apply(mvpView: AdsMonitoringView) {

			mvpView.showAuthForm()

		}

	}

	/**
	 * Holds the list and the price together, so a view that attaches before delivery receives
	 * both.
	 */
	inner class ShowPaymentTypeListCommand(val items: List<PaymentType>, val price: PaymentDepositPrice
	) : ViewCommand<AdsMonitoringView>("showPaymentTypeList", OneExecutionStateStrategy::class.java) {

		override fun apply(mvpView: AdsMonitoringView) {

			mvpView.showPaymentTypeList(items, price)

		}

	}

}
