/*
 * Loads the offer HTML when the first view attaches and drives progress, error and content through
 * the view state, so a reattached view gets the latest state back. Retry reruns the same load, and
 * back press exits through the router.
 */
package ru.lanlavio.presentation.about.offer

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.model.interactor.AboutInteractor
import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router

@InjectViewState
class AboutOfferPresenter @Inject constructor(
    private val aboutInteractor: AboutInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<AboutOfferView>() {

    override fun onFirstViewAttach() {
        analyticsInteractor.logAboutOfferScreenOpened()
        loadAboutOffer()
    }

    fun onRetryLoadClicked() {
        loadAboutOffer()
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun loadAboutOffer() {
        // Each subscription shows progress and hides any earlier error, and doAfterTerminate hides
        // progress after success or failure alike.
        aboutInteractor.getOffer()
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnSubscribe { viewState.showError(false) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                viewState.showOffer(it.html)
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
                // Stays on until a retry resubscribes, and that subscription's doOnSubscribe hides
                // it again.
                viewState.showError(true)
            }).connect()
    }
}
