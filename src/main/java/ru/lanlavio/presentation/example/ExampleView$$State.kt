/*
 * Implements ExampleView as a Moxy view state. Each method wraps its arguments in a command,
 * records it in viewCommands, forwards the call to every attached view, then calls afterApply.
 * Moxy replays the recorded commands to views that attach later.
 */
package ru.lanlavio.presentation.example

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ExampleView$$State` : MvpViewState<ExampleView>(), ExampleView {

  /**
   * beforeApply runs before the no-view check, so a call made while detached is still recorded and
   * reaches the view once it attaches.
   */
  override fun showExample(html: String) {
    val viewCommand = ShowExampleCommand(html)
    viewCommands.beforeApply(viewCommand)

    if (hasNotView()) return
    views.forEach {
      it.showExample(html)
    }
    viewCommands.afterApply(viewCommand)
  }

  /**
   * Under AddToEndSingleStrategy, a newer showExample replaces the recorded one, so only the
   * latest html is replayed.
   */
  inner class ShowExampleCommand(val html: String) :
    ViewCommand<ExampleView>("showExample", AddToEndSingleStrategy::class.java) {
    override fun apply(mvpView: ExampleView) {
      mvpView.showExample(html)
    }
  }

  override fun showProgress(isVisible: Boolean) {
    val viewCommand = ShowProgressCommand(isVisible)
    viewCommands.beforeApply(viewCommand)

    if (hasNotView()) return
    views.forEach {
      it.showProgress(isVisible)
    }
    viewCommands.afterApply(viewCommand)
  }

  inner class ShowProgressCommand(val isVisible: Boolean) :
    ViewCommand<ExampleView>("showProgress", AddToEndSingleStrategy::class.java) {
    override fun apply(mvpView: ExampleView) {
      mvpView.showProgress(isVisible)
    }
  }

  override fun showError(isVisible: Boolean) {
    val viewCommand = ShowErrorCommand(isVisible)
    viewCommands.beforeApply(viewCommand)

    if (hasNotView()) return
    views.forEach {
      it.showError(isVisible)
    }
    viewCommands.afterApply(viewCommand)
  }

  inner class ShowErrorCommand(val isVisible: Boolean) :
    ViewCommand<ExampleView>("showError", AddToEndSingleStrategy::class.java) {
    override fun apply(mvpView: ExampleView) {
      mvpView.showError(isVisible)
    }
  }

  /**
   * afterApply runs only after delivery, so a message sent while no view is attached stays
   * recorded until the next attach; OneExecutionStateStrategy then drops it.
   */
  override fun showMessage(message: String) {
    val viewCommand = ShowMessageCommand(message)
    viewCommands.beforeApply(viewCommand)

    if (hasNotView()) return
    views.forEach {
      it.showMessage(message)
    }
    viewCommands.afterApply(viewCommand)
  }

  inner class ShowMessageCommand(val message: String) :
    ViewCommand<ExampleView>("showMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(mvpView: ExampleView) {
      mvpView.showMessage(message)
    }
  }
}
