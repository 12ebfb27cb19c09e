/*
 * Declares the screen operations the presenter drives. Each is tagged with a Moxy strategy that
 * decides whether the command is kept for replay to a view attached later.
 */
package ru.lanlavio.presentation.settings.profile.password

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ProfilePasswordView : MvpView {

  /**
   * Keeps only the latest call, so a re-attached view is restored to the current progress state.
   */
  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showProgress(isVisible: Boolean)

  /**
   * One-shot: runs once and is not replayed after re-attachment.
   */
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showPasswordError(message: String)

  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showFieldsErrors(
    oldPasswordEmptyError: Boolean,
    oldPasswordLengthError: Boolean,
    newPasswordMatchError: Boolean,
    newPasswordEmptyError: Boolean,
    newPasswordLengthError: Boolean
  )

  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showPasswordChanged(action: () -> Unit)

  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showMessage(message: String)
}
