/*
 * Drives the dialog for buying a short report. On first attach it either shows the user's prepaid
 * report count or loads short-list tariffs into paymentPriceItems. Selection, buying and the
 * car-and-person check all read that list. Prepaid users redeem one report by reportToken. Others
 * pick a tariff and are routed to payment confirmation, optionally with person data.
 */
package ru.lanlavio.presentation.report.small.buy

import io.reactivex.Observable
import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.Screens
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PersonData
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.interactor.PaymentInteractor
import ru.lanlavio.model.interactor.ReportInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.AnalyticsUtil
import ru.terrakok.cicerone.Router

@InjectViewState
class ReportSmallBuyPresenter @Inject constructor(
    private val analyticsUtil: AnalyticsUtil,
    private val input: String,
    private val inputType: ReportInputType,
    @ReportToken private val reportToken: String,
    private val paymentInteractor: PaymentInteractor,
    private val reportInteractor: ReportInteractor,
    private val userInteractor: UserInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<ReportSmallBuyView>() {

    /**
     * Ordered tariffs shown in the dialog; at most one entry has isSelected set, and every buying
     * action reads that entry.
     */
    private val paymentPriceItems = mutableListOf<PaymentDepositPrice>()

    /**
     * Read once, when the presenter is built, so later changes to the user's report count are not
     * seen here.
     */
    private val user = userInteractor.getUserSynchronous()

    override fun onFirstViewAttach() {
        // A null user counts as zero prepaid reports and gets the tariff list.
        if ((user?.amountReports ?: 0) == 0) {
            loadPrices()
        } else {
            viewState.showPrepaidState(user?.amountReports ?: 0)
        }
    }

    fun onPaymentPriceSelected(item: PaymentDepositPrice) {
        paymentPriceItems.forEach { it.isSelected = false }
        paymentPriceItems.firstOrNull { it.id == item.id }?.isSelected = true
        // Each copy takes isSelected from its original, so this update hands the view new objects
        // rather than the ones just mutated.
        viewState.showPaymentPriceItems(paymentPriceItems.map { price -> price.copy().also { it.isSelected = price.isSelected } })
    }

    fun onGetPrepaidClicked() {
        paymentInteractor
            .getPrepaidReport(reportToken)
            .doOnSubscribe { viewState.showGetPrepaidProgress(true) }
            .doAfterTerminate { viewState.showGetPrepaidProgress(false) }
            .subscribe({
                // The registration number is passed only for GRZ input; other input types open the
                // creating screen with an empty string.
                showReportCreating(reportToken, if (inputType == ReportInputType.GRZ) input else "")
                viewState.dismissDialog()
            }) { errorHandler.proceed(it) { message -> viewState.showMessage(message) } }
            .connect()
    }

    fun onBuyMoreClicked() {
        router.navigateTo(Screens.PaymentDepositScreen)
        viewState.dismissDialog()
    }

    fun onBuyClicked() {
        // Needs a selected tariff; first throws if none is marked, which is the case when the
        // loaded list was empty.
        val selectedItem = paymentPriceItems.first { it.isSelected }
        // логируем значение добавления в корзину
        analyticsUtil.logEcommerceAddToCart(selectedItem.newPrice)

        router.navigateTo(
            Screens.PaymentConfirmScreen(
                input,
                inputType,
                reportToken,
                paymentPriceItems.first { it.isSelected }
            )
        )
        viewState.dismissDialog()
    }

    fun onBuyWithPersonClicked(surname: String, name: String, patronym: String?, birthday: String, passport: String?) {
        // Same flow as onBuyClicked, but the confirmation screen also receives the entered person
        // details; patronym and passport may be null.
        val selectedItem = paymentPriceItems.first { it.isSelected }
        // логируем значение добавления в корзину
        analyticsUtil.logEcommerceAddToCart(selectedItem.newPrice)

        router.navigateTo(
            Screens.PaymentConfirmScreen(
                input,
                inputType,
                reportToken,
                paymentPriceItems.first { it.isSelected },
                PersonData(
                    surname,
                    name,
                    patronym,
                    birthday,
                    passport
                )
            )
        )
        viewState.dismissDialog()
    }

    /**
     * False when no tariff is selected or nothing has been loaded.
     */
    fun isCarAndPersonCheck() = paymentPriceItems.firstOrNull { it.isSelected }?.withCarCheck ?: false

    private fun loadPrices() {
        // Keeps only short-list tariffs and collects them into one list, so the view gets a single
        // update.
        paymentInteractor
            .getPaymentDepositVariants()
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { it.isInShortList }
            .toList()
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnSubscribe { viewState.showError(false) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({ list ->
                paymentPriceItems.clear()
                // сначала тарифы без проверки авто, затем с проверкой
                paymentPriceItems += list.filter { !it.withCarCheck }
                // Example: loaded [A with car check, B without, C with] becomes [B, A, C].
                paymentPriceItems += list.filter { it.withCarCheck }
                // B, the first entry in that example, starts selected; an empty result leaves
                // nothing selected.
                paymentPriceItems.firstOrNull()?.isSelected = true
                viewState.showPaymentPriceItems(paymentPriceItems)
            }) {
                // On failure the list keeps its earlier contents and only the error state is
                // shown.
                viewState.showError(true)
            }
            .connect()
    }

    private fun showReportCreating(tokenReport: String, regnum: String) {
        viewState.dismissDialog()
        router.navigateTo(Screens.ReportCreatingScreen(tokenReport, regnum))
    }
}
