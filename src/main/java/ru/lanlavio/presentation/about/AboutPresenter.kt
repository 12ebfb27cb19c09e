/*
 * Turns taps on the about screen into forward navigation through the shared router. It keeps no
 * state and sends no commands to its view.
 */
package ru.lanlavio.presentation.about

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.Screens
import ru.lanlavio.presentation._global.BasePresenter
import ru.terrakok.cicerone.Router

@InjectViewState
class AboutPresenter @Inject constructor(
    private val router: Router
) : BasePresenter<AboutView>() {

    fun onHelpClicked() {
        router.navigateTo(Screens.AboutHelpScreen)
    }

    fun onOfferClicked() {
        router.navigateTo(Screens.AboutOfferScreen)
    }

    fun onHowCreatingReportClicked() {
        router.navigateTo(Screens.AboutHowReportCreatingScreen)
    }

    fun onSendMessageClicked() {
        // Unlike the other targets, this screen is obtained by a call on each tap rather than
        // referenced as a single value.
        router.navigateTo(Screens.AboutSendMessageScreen())
    }
}
