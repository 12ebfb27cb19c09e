/*
 * Gives Moxy a new ProfileView$$State each time it asks for this presenter's view state.
 */
package ru.lanlavio.presentation.settings.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ProfileView$$State`()
}
