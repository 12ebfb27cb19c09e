/*
 * Drives the screen that waits for a report to finish forming. The first view attach loads the
 * report once. While the report's isFormingFinished is false, a 10-second timer reloads it, and a
 * one-second interval counts the displayed progress upward from the last loaded value. Once the
 * report is finished, the screen shows the finished state and the counter stops. Navigation
 * decisions depend on the last loaded report being kept in reportFull.
 */
package ru.lanlavio.presentation.report.creating

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.Screens
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.report.ReportFull
import ru.lanlavio.entity.report.ReportFullWrapper
import ru.lanlavio.model.interactor.ReportInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class ReportCreatingPresenter @Inject constructor(
    @ReportToken private val token: String,
    private val reportInteractor: ReportInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
): BasePresenter<ReportCreatingView>() {

    /**
     * Stays null until the first successful load, so tryExit shows the exit dialog until then.
     */
    private var reportFull: ReportFull? = null

    private var loadReportDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        this.loadReport()
    }

    /**
     * Only the direct load is disposed here; the timer and interval subscriptions are passed to
     * connect instead.
     */
    override fun onDestroy() {
        this.loadReportDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * newRootChain makes MainScreen the root with the report screen above it, so going back from
     * the report lands on the main screen.
     */
    fun onOpenReportClicked() = this.router.newRootChain(Screens.MainScreen(), Screens.ReportFullScreen(this.token))

    fun tryExit() {
        if (reportFull?.isFormingFinished == true)
            this.router.newRootScreen(Screens.MainScreen())
        else
            this.viewState.showExitDialog()
    }

    fun onBackPressed() = this.router.newRootScreen(Screens.MainScreen())

    fun onRetryLoad() = this.loadReport()

    /**
     * The progress indicator is toggled only when isFirstLoading is true, which keeps timer
     * reloads from flashing it; it is hidden again after success and failure alike. The error view
     * is always hidden again when a load starts.
     */
    private fun loadReportSingle(isFirstLoading: Boolean): Single<ReportFullWrapper> {
        return reportInteractor
            .getFullReport(this.token)
            .doOnSubscribe { this.viewState.showError(false) }
            .doOnSubscribe { if (isFirstLoading) this.viewState.showProgress(true) }
            .doOnSuccess { if (isFirstLoading) this.viewState.showProgress(false) }
            .doOnError { if (isFirstLoading) this.viewState.showProgress(false) }
    }

    /**
     * A previous load is disposed first, so repeated retries never leave two direct loads running
     * at once.
     */
    private fun loadReport() {
        this.loadReportDisposable?.dispose()

        this.loadReportSingle(true)
            .subscribe({ reportFullWrapper ->
                this.reportFull = reportFullWrapper.reportFull

                when (reportFullWrapper.reportFull.isFormingFinished) {
                    false -> {
                        this.viewState.showReportCreating(reportFullWrapper.reportFull)
                        // Each unfinished result schedules exactly one new timer, which chains the
                        // reloads every 10 seconds.
                        this.initLoadTimer()
                        this.initProgressInterval(
                            reportFullWrapper.reportFull.progress,
                            reportFullWrapper.reportFull.maxProgress
                        )
                    }
                    true -> {
                        this.viewState.showReportCreating(reportFullWrapper.reportFull)
                        this.viewState.showCreatingFinished()
                        this.progressDisposable?.dispose()
                    }
                }
            }, {
                // errorHandler turns the throwable into a message, and the error view stays
                // visible until onRetryLoad starts a new load.
                this.errorHandler.proceed(it) { message ->
                    this.viewState.showMessage(message)
                    this.viewState.showError(true)
                }
            }).also {
                this.loadReportDisposable = it
            }
    }

    // Reloads the report after 10 seconds until its forming is finished
    private fun initLoadTimer() {
        Observable.timer(10, TimeUnit.SECONDS)
            .flatMapSingle { this.loadReportSingle(false) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reportFullWrapper ->
                this.reportFull = reportFullWrapper.reportFull

                when (reportFullWrapper.reportFull.isFormingFinished) {
                    false -> {
                        this.viewState.showReportCreating(reportFullWrapper.reportFull)
                        this.initLoadTimer()
                        this.initProgressInterval(
                            reportFullWrapper.reportFull.progress,
                            reportFullWrapper.reportFull.maxProgress
                        )
                    }
                    true -> {
                        this.viewState.showReportCreating(reportFullWrapper.reportFull)
                        this.viewState.showCreatingFinished()
                        // Stops the local progress counter, since forming is complete.
                        this.progressDisposable?.dispose()
                    }
                }
            }, {
                // The counter stops with the error; a retry starts it again if forming goes on.
                this.progressDisposable?.dispose()
                this.errorHandler.proceed(it) { message ->
                    this.viewState.showMessage(message)
                    this.viewState.showError(true)
                }
            }).also {
                this.connect(it)
            }
    }

    private var progress: Int = 0
    private var progressDisposable: Disposable? = null
    /**
     * For example, with currentProgress 40 and maxProgress 100, the view receives 41/100 after one
     * second, then 42/100, until the next reload resets the counter to the server's value; it
     * stops at maxProgress.
     */
    private fun initProgressInterval(currentProgress: Int, maxProgress: Int) {
        this.progress = currentProgress

        // The old interval is disposed first, so two counters never increment progress at the same
        // time.
        if (this.progressDisposable?.isDisposed == false)
            this.progressDisposable?.dispose()

        this.progressDisposable = Observable.interval(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.progress = minOf(this.progress + 1, maxProgress)
                this.viewState.invalidateProgress(progress, maxProgress)
            }, {
                Timber.d(it)
            }).also {
                this.connect(it)
            }
    }

}
