/*
 * Lists what HistoryPresenter sends to its list screen: the latest paginator state is kept for
 * replay, while showMessage is a one-time event.
 */
package ru.lanlavio.presentation.history

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.lanlavio.presentation._global.Paginator

@StateStrategyType(AddToEndSingleStrategy::class)
interface HistoryView : MvpView {
  fun renderPaginatorState(state: Paginator.State)

  @StateStrategyType(OneExecutionStateStrategy::class) // Single Event
  fun showMessage(message: String)
}
