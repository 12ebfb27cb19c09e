/*
 * Backs a screen with no view commands: it logs one analytics event when the first view attaches
 * and leaves the screen through the router when onBackPressed is called.
 */
package ru.lanlavio.presentation.about.howReportCreating

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.model.interactor.AnalyticsInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.terrakok.cicerone.Router

@InjectViewState
class AboutHowReportCreatingPresenter @Inject constructor(
    private val analyticsInteractor: AnalyticsInteractor,
    private val router: Router
) : BasePresenter<AboutHowReportCreatingView>() {

    override fun onFirstViewAttach() {
        analyticsInteractor.logAboutHowReportCreatingOpened()
    }

    fun onBackPressed() {
        router.exit()
    }
}
