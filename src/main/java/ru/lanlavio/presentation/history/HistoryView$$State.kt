/*
 * Implements HistoryView as a Moxy view state. Each call becomes a command that is recorded in
 * viewCommands and forwarded to every attached view. A view that attaches later gets the latest
 * paginator state and any undelivered message.
 */
package ru.lanlavio.presentation.history

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.lanlavio.presentation._global.Paginator

class `HistoryView$$State` : MvpViewState<HistoryView>(), HistoryView {

  /**
   * The state is recorded before the no-view return, so a state rendered while detached is kept;
   * AddToEndSingleStrategy keeps only the newest one.
   */
  override fun renderPaginatorState(state: Paginator.State) {
    val viewCommand = RenderPaginatorStateCommand(state)
    viewCommands.beforeApply(viewCommand)

    if (hasNotView()) return
    views.forEach {
      it.renderPaginatorState(state)
    }
    viewCommands.afterApply(viewCommand)
  }

  inner class RenderPaginatorStateCommand(val state: Paginator.State) :
    ViewCommand<HistoryView>("renderPaginatorState", AddToEndSingleStrategy::class.java) {
    override fun apply(mvpView: HistoryView) {
      mvpView.renderPaginatorState(state)
    }
  }

  override fun showMessage(message: String) {
    val viewCommand = ShowMessageCommand(message)
    viewCommands.beforeApply(viewCommand)

    if (hasNotView()) return
    views.forEach {
      it.showMessage(message)
    }
    viewCommands.afterApply(viewCommand)
  }

  /**
   * Once the message is delivered, afterApply lets OneExecutionStateStrategy drop this command, so
   * the message is not shown twice.
   */
  inner class ShowMessageCommand(val message: String) :
    ViewCommand<HistoryView>("showMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: HistoryView) {
      mvpView.showMessage(message)
    }
  }
}
