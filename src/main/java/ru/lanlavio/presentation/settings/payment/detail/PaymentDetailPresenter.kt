/*
 * Drives the payment detail screen for one PaymentHistory entry. It shows the entry on first
 * attach, downloads or prints its invoice with progress shown around each request, toggles the
 * extra detail block and leaves the screen. Every user action is logged to analytics before it
 * runs. Each request is passed to connect so the base presenter holds the subscription.
 */
package ru.lanlavio.presentation.settings.payment.detail

import android.app.Activity

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.DownloadUtil
import ru.lanlavio.util.formatDate
import ru.lanlavio.util.PrintUtil
import ru.terrakok.cicerone.Router

@InjectViewState
class PaymentDetailPresenter @Inject constructor(
    private val paymentHistory: PaymentHistory,
    private val analyticsInteractor: AnalyticsInteractor,
    private val router: Router,
    private val resourceManager: ResourceManager,
    private val printUtil: PrintUtil,
    private val downloadUtil: DownloadUtil,
    private val errorHandler: ErrorHandler
) : BasePresenter<PaymentDetailView>() {

    /**
     * Starts false, matching a hidden detail block; changeDetailVisibility flips it after each
     * view call.
     */
    private var isDetailVisible = false

    override fun onFirstViewAttach() {
        analyticsInteractor.logPaymentDetailOpened()
        viewState.showPayment(paymentHistory)
    }

    fun onDownloadPdfClicked() {
        analyticsInteractor.logPaymentDetailDownloadPdf()
        // The file name joins the formatted date and the id with an underscore; for example, a
        // payment dated 5 March 2021 with id 42 gives 05-03-2021_42.
        val disposable = downloadUtil.download(paymentHistory.invoice, "${paymentHistory.date.formatDate("dd-MM-yyyy")}_${paymentHistory.id}")
            .doOnSubscribe { viewState.showDownloadPdfProgress(true) }
            .doAfterTerminate { viewState.showDownloadPdfProgress(false) }
            .subscribe({ uri ->
                router.navigateTo(Screens.ExternalScreen(uri, true))
            }) {
                // Any error leads to a generic failure message instead of navigation, and
                // doAfterTerminate still clears the progress flag.
                viewState.showMessage(resourceManager.getString(R.string.file_util_download_failure))
            }

        connect(disposable)
    }

    fun onPrintPdfClicked(activity: Activity) {
        analyticsInteractor.logPaymentDetailPrintPdf()
        val disposable = printUtil.print(activity, paymentHistory.invoice, "${paymentHistory.date.formatDate("dd-MM-yyyy")}_${paymentHistory.id}")
            .doOnSubscribe { viewState.showPrintProgress(true) }
            .doAfterTerminate { viewState.showPrintProgress(false) }
            .subscribe({ /* Do nothing */ }) {
                viewState.showMessage(resourceManager.getString(R.string.payment_detail_print_error))
            }

        connect(disposable)
    }

    fun changeDetailVisibility() {
        analyticsInteractor.logPaymentDetailAdditionButtonChangeVisibility()
        if (isDetailVisible) viewState.showPaymentDetail(false) else viewState.showPaymentDetail(true)
        isDetailVisible = !isDetailVisible
    }

    fun onBackPressed() {
        router.exit()
    }
}
