/*
 * Gives Moxy a new `ExampleView$$State` instance to act as the view state for ExamplePresenter.
 */
package ru.lanlavio.presentation.example

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExamplePresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `ExampleView$$State`()
  }
}
