/*
 * Gives Moxy a new `AboutOfferView$$State` on each getViewState call, for use as
 * AboutOfferPresenter's view state.
 */
package ru.lanlavio.presentation.about.offer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutOfferPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AboutOfferView$$State`()
}
