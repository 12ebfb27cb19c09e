/*
 * Lists what ExamplePresenter sends to its screen; each call keeps only its latest value for
 * replay, except showMessage, which is delivered once.
 */
package ru.lanlavio.presentation.example

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ExampleView : MvpView {
  fun showExample(html: String)
  fun showProgress(isVisible: Boolean)
  fun showError(isVisible: Boolean)
  @StateStrategyType(OneExecutionStateStrategy::class) // Single Event
  fun showMessage(message: String)
}
