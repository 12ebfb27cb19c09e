/*
 * Supplies Moxy with a fresh ProfilePasswordView$$State whenever a view state for
 * ProfilePasswordPresenter is requested.
 */
package ru.lanlavio.presentation.settings.profile.password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("unused")
class `ProfilePasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = `ProfilePasswordView$$State`()
}
