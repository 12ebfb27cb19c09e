/*
 * Drives the short-report screen. On first attach it fetches the short report for the given input
 * and input type, and it also loads the user, pushing results to the view state. Retry reruns only
 * the report fetch, while back and support go through the router.
 */
package ru.lanlavio.presentation.report.small

import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.Screens
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.interactor.ReportInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.AnalyticsUtil
import ru.terrakok.cicerone.Router

@InjectViewState
class ReportSmallPresenter @Inject constructor(
    private val userInteractor: UserInteractor,
    private val analyticsUtil: AnalyticsUtil,
    private val input: String,
    private val inputType: ReportInputType,
    private val reportInteractor: ReportInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<ReportSmallView>() {

    override fun onFirstViewAttach() {
        loadSmallReport()
        loadUser()
    }

    fun onRetryClicked() {
        loadSmallReport()
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun loadSmallReport() {
        val disposable = reportInteractor.getSmallReport(input, inputType.name)
            .doOnSubscribe {
                viewState.showError(false)
            }
            .subscribe({
                analyticsUtil.logEcommerceSelectItem(inputType.name, input)
                analyticsUtil.logEcommerceViewItem()
                viewState.showSmallReport(it)
            }, {
                // The error handler chooses between two outcomes: a message shown alongside the
                // error panel, or the not-found event.
                errorHandler.proceedSmallReport(it, { message ->
                    viewState.showError(true)
                    viewState.showMessage(message)
                }, { viewState.showNotFound() })
            })

        connect(disposable)
    }

    private fun loadUser() {
        val disposable = userInteractor.loadUser()
            .subscribe({}, {})
        connect(disposable)
    }

    fun onSupportClicked() {
        // Replaces this screen rather than stacking a new one, passing the same input along.
        router.replaceScreen(Screens.AboutSendMessageScreen(input))
    }
}
