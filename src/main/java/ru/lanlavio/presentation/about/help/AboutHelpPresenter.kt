/*
 * Loads the help page when the first view attaches, logs the screen opening for analytics, and
 * drives content, progress and error display through the view state. The back action leaves
 * through the router.
 */
package ru.lanlavio.presentation.about.help

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.model.interactor.AboutInteractor
import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router

@InjectViewState
class AboutHelpPresenter @Inject constructor(
    private val aboutInteractor: AboutInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<AboutHelpView>() {

    /**
     * Moxy calls this once per presenter, so the request is not repeated when a view reattaches;
     * the view state replays the last help, progress and error commands instead.
     */
    override fun onFirstViewAttach() {
        analyticsInteractor.logAboutHelpScreenOpened()

        aboutInteractor.getHelp()
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnSubscribe { viewState.showError(false) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe(
                { help -> viewState.showHelp(help.html) },
                { e ->
                    errorHandler.proceed(e) { message -> viewState.showMessage(message) }
                    // The handler decides whether a message is shown, but the error state is set
                    // either way.
                    viewState.showError(true)
                }
            )
            .connect()
    }

    fun onBackPressed() {
        router.exit()
    }
}
