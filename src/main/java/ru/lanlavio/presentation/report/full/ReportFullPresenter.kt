/*
 * Drives the full-report screen for the report identified by the injected token. It loads the
 * report when the first view attaches, then either shows it or, if forming is unfinished, swaps to
 * the creating screen. User actions copy a link, open the PDF externally, send the report by email
 * or open a short report, with results and errors reported through the view state.
 */
package ru.lanlavio.presentation.report.full

import android.net.Uri
import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.report.ReportFull
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.model.interactor.ReportInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router

@InjectViewState
class ReportFullPresenter @Inject constructor(
        @ReportToken private val token: String,
        private val analyticsInteractor: AnalyticsInteractor,
        private val reportInteractor: ReportInteractor,
        private val userInteractor: UserInteractor,
        private val resourceManager: ResourceManager,
        private val router: Router,
        private val errorHandler: ErrorHandler
) : BasePresenter<ReportFullView>() {
    /**
     * Assigned only in loadReport's success branch.
     */
    private lateinit var reportFull: ReportFull

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadReport()
    }

    fun onCopyToClipboardClicked() {
        // Copies the report link built from the token as a labelled clip, then confirms with a
        // message.
        resourceManager.copyToClipboard(
                resourceManager.getString(R.string.report_full_link),
                reportInteractor.linkToReport(token)
        )
        viewState.showMessage(resourceManager.getString(R.string.report_full_link_was_copied))
    }

    fun onSendToEmailClicked() {
        // Prefills the dialog with the user's email, or with an empty string when none is stored.
        viewState.showSendToEmailDialog(userInteractor.email.orEmpty())
    }

    fun onDownloadPdfClicked() {
        router.navigateTo(
            Screens.ExternalScreen(Uri.parse(reportInteractor.linkToPdfReport(token)))
        )
    }

    fun onSendToEmailConfirm(email: String) {
        analyticsInteractor.logSendToEmailConfirm()

        // Progress shows on subscribe and hides after success and failure alike; failures are
        // turned into a message by errorHandler.
        reportInteractor
            .sendReportToEmail(token, email)
            .doOnSubscribe { viewState.showSendToEmailProgress(true) }
            .doAfterTerminate { viewState.showSendToEmailProgress(false) }
            .subscribe({
                viewState.showMessage(resourceManager.getString(R.string.report_full_was_send_to_email))
            }, {
                errorHandler.proceed(it) { error ->
                    viewState.showMessage(error)
                }
            })
            .connect()
    }

    fun onSendToEmailCancelled() {
        analyticsInteractor.logSendToEmailCancelled()
    }

    fun onRetryClicked() {
        loadReport()
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun loadReport() {
        reportInteractor.getFullReport(token)
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnSubscribe { viewState.showError(false) }
            .doOnSuccess { viewState.showProgress(false) }
            .subscribe({ wrapper ->
                if (wrapper.fromCache) {
                    viewState.showMessage(resourceManager.getString(R.string.report_full_check_connection_report_from_cache))
                }

                reportFull = wrapper.reportFull

                if (reportFull.isFormingFinished) {
                    viewState.showReport(reportFull)
                } else {
                    // replaceScreen swaps this screen out, so going back skips the unfinished full
                    // report.
                    router.replaceScreen(Screens.ReportCreatingScreen(token))
                }
            }, { throwable ->
                errorHandler.proceed(throwable) { error ->
                    viewState.showMessage(error)
                    // On failure the error state is shown and progress hidden; onRetryClicked then
                    // reloads.
                    viewState.showError(true)
                    viewState.showProgress(false)
                }
            })
            .connect()
    }

    fun onShowShortReport(id: String?, idType: String?) {
        // A null id becomes empty and a null type becomes BODY; any other type name that matches
        // no constant makes valueOf throw IllegalArgumentException.
        router.navigateTo(Screens.ReportSmallScreen(id.orEmpty(), ReportInputType.valueOf(idType ?: "BODY")))
    }
}
