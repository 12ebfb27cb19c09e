/*
 * Drives the auto screen: on first attach it subscribes to user updates and starts a user load,
 * each onResume call refetches the short report history, and click handlers move to report or
 * payment screens through the Cicerone router. Data and error messages reach the view only through
 * viewState, and every subscription is handed to connect.
 */
package ru.lanlavio.presentation.auto

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.Screens
import ru.lanlavio.entity.report.ReportHistory
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.interactor.ReportInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.AnalyticsUtil
import ru.terrakok.cicerone.Router

@InjectViewState
class AutoPresenter @Inject constructor(
    private val analyticsUtil: AnalyticsUtil,
    private val userInteractor: UserInteractor,
    private val reportInteractor: ReportInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<AutoView>() {

    private var isFirstResume = true

    /**
     * Runs once per presenter, not on every reattach; a recreated view instead gets the commands
     * Moxy has kept.
     */
    override fun onFirstViewAttach() {
        observeUser()
        loadUser()
    }

    fun onCheckClicked(input: String, inputType: ReportInputType) {
        router.navigateTo(Screens.ReportSmallScreen(input, inputType))
    }

    fun onBuyMoreClicked() {
        router.navigateTo(Screens.PaymentDepositScreen)
    }

    fun onHistoryItemClicked(item: ReportHistory) {
        // Paid items open the full report by token. Unpaid ones reopen the small report from the
        // raw value, with the type picked in the order GRZ, VIN, BODY, so an item flagged both GRZ
        // and VIN goes as GRZ, and one flagged neither goes as BODY.
        if (item.isPaid) {
            router.navigateTo(Screens.ReportFullScreen(item.token))
        } else {
            router.navigateTo(
                Screens.ReportSmallScreen(
                    item.rawValue, when {
                        item.isGRZ -> ReportInputType.GRZ
                        item.isVIN -> ReportInputType.VIN
                        else -> ReportInputType.BODY
                    }
                )
            )
        }
    }

    /**
     * Refetches the history on every call, unlike the user, which is loaded only on first attach.
     */
    fun onResume() {
        loadShortHistory()
    }

    private fun observeUser() {
        val disposable = userInteractor.observeUser().subscribe({
            // A present value is unwrapped with get(); otherwise the view receives null, which
            // showUserInfo accepts.
            viewState.showUserInfo(if (it.isPresent) it.get() else null)
        }, {
            // The error goes to errorHandler with a callback that shows the given text as a
            // one-time message.
            errorHandler.proceed(it) {
                viewState.showMessage(it)
            }
        })
        connect(disposable)
    }

    private fun loadShortHistory() {
        val disposable = reportInteractor.getShortReportHistory()
            .map { it.items }.subscribe({
                viewState.showReportHistory(it)
            }, {
                errorHandler.proceed(it) {
                    viewState.showMessage(it)
                }
            })

        connect(disposable)
    }

    private fun loadUser() {
        val disposable = userInteractor.loadUser()
            .subscribe({}, {})
        connect(disposable)
    }
}
