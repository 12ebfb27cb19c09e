/*
 * Presenter for the ads monitoring screen. On first attach it shows either a web page for the
 * stored device id or an auth form, depending on login state. Buying takes two steps: the payment
 * types are loaded and shown with the price, and then the chosen type produces an invoice that
 * opens the in-app payment web screen. Each request toggles the view's progress indicator, and any
 * error becomes a one-shot message through ErrorHandler.
 */
package ru.lanlavio.presentation.adsmonitoring

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.Screens
import ru.lanlavio.entity.adsmonitoring.CarInfo
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.data.storage.ObjectStorage
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.interactor.PaymentInteractor
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.AnalyticsUtil
import ru.terrakok.cicerone.Router

@InjectViewState
class AdsMonitoringPresenter @Inject constructor(
	private val signInteractor: SignInteractor,
	private val paymentInteractor: PaymentInteractor,
	private val userInteractor: UserInteractor,
	private val prefs: Prefs,
	private val router: Router,
	private val errorHandler: ErrorHandler,
	private val analyticsUtil: AnalyticsUtil
) : BasePresenter<AdsMonitoringView>() {

	override fun onFirstViewAttach() {
		retry()
	}

	/**
	 * This also runs on a user retry. It hides any earlier error state first, then picks the
	 * content by login state.
	 */
	fun retry() {

		viewState.showError(false)

		if (signInteractor.isLoggedIn()) {

			viewState.showWebPage(prefs.deviceId)

		} else {

			viewState.showAuthForm()

		}

	}

	/**
	 * A non-null price leads to the payment type chooser. A null price skips the chooser and,
	 * through showBuyFragment, opens the deposit screen.
	 */
	fun showBuyOptions(price: PaymentDepositPrice?) {

		if (price != null) {

			connect(paymentInteractor.getPaymentTypeList()
				.doOnSubscribe { viewState.showProgress(true) }
				.doAfterTerminate { viewState.showProgress(false) }
				.subscribe({ list -> viewState.showPaymentTypeList(list, price) }
					, { error -> errorHandler.proceed(error) { viewState.showMessage(it) } }
				)
			)

		} else {

			showBuyFragment(price)

		}

	}

	fun showCheckCar(carInfo: CarInfo?) {

		// A null carInfo or a blank identifier goes to the main screen instead of a report.
		if (carInfo?.identifier.isNullOrBlank()) {

			router.navigateTo(Screens.MainScreen(true))

		} else {

			//FIXME: need refactoring
			ObjectStorage.lastAutoType = ReportInputType.valueOf(carInfo?.type ?: "GRZ")

			// The type defaults to GRZ when absent, and a string that is not a ReportInputType
			// name makes valueOf throw above. The identifier is written to the ObjectStorage field
			// that matches the type, and other types store nothing, before the report screen reads
			// the type.
			when (ObjectStorage.lastAutoType) {
				ReportInputType.GRZ -> ObjectStorage.lastGRZ = carInfo?.identifier
				ReportInputType.VIN -> ObjectStorage.lastVIN = carInfo?.identifier
				ReportInputType.BODY -> ObjectStorage.lastBODY = carInfo?.identifier
				else -> {}
			}
			//FIXME: need refactoring

			router.navigateTo(Screens.ReportSmallScreen(carInfo?.identifier!!, ObjectStorage.lastAutoType))

		}

	}

	fun showBuyFragment(price: PaymentDepositPrice?) {

		if (price == null) {

			router.navigateTo(Screens.PaymentDepositScreen)

		} else {

			router.navigateTo(Screens.PaymentConfirmScreen(paymentDepositPrice = price))

		}

	}

	fun onPaymentTypeSelected(type: PaymentType, price: PaymentDepositPrice) {

		// Analytics is logged before the invoice request, so it is recorded even if that request
		// fails. Phone and email are null when no user is loaded.
		analyticsUtil.logEcommerceAddPaymentInfo(type.type)

		// Щаг 1. Нужно выставить счет
		connect(paymentInteractor.buy(
			type,
			null,
			// Покупка в приложении
			price,
			null,
			userInteractor.getUserSynchronous()?.phone,
			userInteractor.getUserSynchronous()?.email,
			null
		)
			.doOnSubscribe { viewState.showProgress(true) }
			.doAfterTerminate { viewState.showProgress(false) }
			.subscribe({ invoice ->

				// Шаг 2. Нужно показать экран с подтверждением покупки
				router.navigateTo(Screens.PaymentWebScreen(
					token = null,
					paymentProcessingInfo = invoice,
					regnum = "",
					fromAdsMonitoring = true
				))

			}, { error -> errorHandler.proceed(error) { viewState.showMessage(it) } }))

	}

	fun isUserAuthorized(): Boolean {

		return signInteractor.isLoggedIn()

	}

}
