/*
 * Gives Moxy a new `HistoryView$$State` instance to act as the view state for HistoryPresenter.
 */
package ru.lanlavio.presentation.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `HistoryView$$State`()
  }
}
