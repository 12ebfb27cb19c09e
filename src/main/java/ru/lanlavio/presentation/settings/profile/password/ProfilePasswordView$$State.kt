/*
 * Implements ProfilePasswordView by turning each call into a command object held in Moxy's command
 * queue, then applying it to every attached view. Each command's strategy decides how the queue is
 * handled: AddToEndSingle replaces an earlier command with the same tag, and OneExecution drops
 * the command after it has been applied. Calls made while no view is attached stay queued and are
 * replayed on attachment.
 */
package ru.lanlavio.presentation.settings.profile.password

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProfilePasswordView$$State` : MvpViewState<ProfilePasswordView>(), ProfilePasswordView {

  override fun showProgress(isVisible: Boolean) {
    val command = ShowProgressCommand(isVisible)
    // Queues the command first so it can be replayed later if no view is attached now; for
    // showProgress this replaces any earlier showProgress command.
    viewCommands.beforeApply(command)
    // With no view, the queued command waits; afterApply is skipped so it is not yet discarded.
    if (hasNotView()) return
    views.forEach { command.apply(it) }
    // Lets the strategy prune the queue once the command has reached the views.
    viewCommands.afterApply(command)
  }

  override fun showPasswordError(message: String) {
    val command = ShowPasswordErrorCommand(message)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { command.apply(it) }
    viewCommands.afterApply(command)
  }

  override fun showFieldsErrors(
    oldPasswordEmptyError: Boolean,
    oldPasswordLengthError: Boolean,
    newPasswordMatchError: Boolean,
    newPasswordEmptyError: Boolean,
    newPasswordLengthError: Boolean
  ) {
    val command = ShowFieldsErrorsCommand(
      oldPasswordEmptyError,
      oldPasswordLengthError,
      newPasswordMatchError,
      newPasswordEmptyError,
      newPasswordLengthError
    )
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { command.apply(it) }
    viewCommands.afterApply(command)
  }

  override fun showPasswordChanged(action: () -> Unit) {
    // The captured action holds the presenter's router call, so a view attached later still
    // receives a working exit callback.
    val command = ShowPasswordChangedCommand(action)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { command.apply(it) }
    viewCommands.afterApply(command)
  }

  override fun showMessage(message: String) {
    val command = ShowMessageCommand(message)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { command.apply(it) }
    viewCommands.afterApply(command)
  }

  inner class ShowProgressCommand internal constructor(
    @JvmField val isVisible: Boolean
  ) : ViewCommand<ProfilePasswordView>("showProgress", AddToEndSingleStrategy::class.java) {
    override fun apply(its: ProfilePasswordView) {
      its.showProgress(isVisible)
    }
  }

  inner class ShowPasswordErrorCommand internal constructor(
    @JvmField val message: String
  ) : ViewCommand<ProfilePasswordView>("showPasswordError", OneExecutionStateStrategy::class.java) {
    override fun apply(its: ProfilePasswordView) {
      its.showPasswordError(message)
    }
  }

  /**
   * Holds the five flags in the presenter's order, so a replayed command shows the same field
   * errors.
   */
  inner class ShowFieldsErrorsCommand internal constructor(
    @JvmField val oldPasswordEmptyError: Boolean,
    @JvmField val oldPasswordLengthError: Boolean,
    @JvmField val newPasswordMatchError: Boolean,
    @JvmField val newPasswordEmptyError: Boolean,
    @JvmField val newPasswordLengthError: Boolean
  ) : ViewCommand<ProfilePasswordView>("showFieldsErrors", OneExecutionStateStrategy::class.java) {
    override fun apply(its: ProfilePasswordView) {
      its.showFieldsErrors(
        oldPasswordEmptyError,
        oldPasswordLengthError,
        newPasswordMatchError,
        newPasswordEmptyError,
        newPasswordLengthError
      )
    }
  }

  inner class ShowPasswordChangedCommand internal constructor(
    @JvmField val action: () -> Unit
  ) : ViewCommand<ProfilePasswordView>("showPasswordChanged", OneExecutionStateStrategy::class.java) {
    override fun apply(its: ProfilePasswordView) {
      its.showPasswordChanged(action)
    }
  }

  inner class ShowMessageCommand internal constructor(
    @JvmField val message: String
  ) : ViewCommand<ProfilePasswordView>("showMessage", OneExecutionStateStrategy::class.java) {
    override fun apply(its: ProfilePasswordView) {
      its.showMessage(message)
    }
  }
}
