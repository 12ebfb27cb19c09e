/*
 * Validates the password-change form and, only when all checks pass, asks SignInteractor to change
 * the password. Progress, success and failure are relayed to ProfilePasswordView through
 * viewState. The router exits on back press, or when the view invokes the success callback.
 */
package ru.lanlavio.presentation.settings.profile.password

import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router

@InjectViewState
class ProfilePasswordPresenter @Inject constructor(
  private val signInteractor: SignInteractor,
  private val router: Router,
  private val errorHandler: ErrorHandler
) : BasePresenter<ProfilePasswordView>() {

  fun onChangeClicked(oldPassword: String, newPassword: String, newPasswordConfirm: String) {
    // Returns before any request when a check fails; by then the view has already received the
    // flags.
    if (fieldsHasErrors(oldPassword, newPassword, newPasswordConfirm)) return

    signInteractor.changePassword(oldPassword, newPassword)
      .doOnSubscribe { viewState.showProgress(true) }
      .doAfterTerminate { viewState.showProgress(false) }
      .subscribe({
        viewState.showPasswordChanged { router.exit() }
      }, {
        errorHandler.proceedChangePassword(it,
          { message -> viewState.showMessage(message) },
          { value -> viewState.showPasswordError(value) })
      })
      .let(::connect)
  }

  fun onBackPressed() {
    router.exit()
  }

  private fun fieldsHasErrors(
    oldPassword: String,
    newPassword: String,
    newPasswordConfirm: String
  ): Boolean {
    // Every flag is computed, not short-circuited, so the view sees all problems at once. An empty
    // old password sets both the empty and length flags, while six spaces sets only the empty
    // flag, since it is blank but not shorter than 6.
    val oldPasswordEmpty = oldPassword.isBlank()
    val oldPasswordIncorrect = oldPassword.length < 6
    val newPasswordMismatch = newPassword != newPasswordConfirm
    val newPasswordEmpty = newPassword.isBlank()
    val newPasswordIncorrect = newPassword.length < 6
    val hasFieldsErrors = arrayListOf(
      oldPasswordEmpty,
      oldPasswordIncorrect,
      newPasswordMismatch,
      newPasswordEmpty,
      newPasswordIncorrect
    ).any { it }

    if (hasFieldsErrors) {
      viewState.showFieldsErrors(
        oldPasswordEmpty,
        oldPasswordIncorrect,
        newPasswordMismatch,
        newPasswordEmpty,
        newPasswordIncorrect
      )
    }

    return hasFieldsErrors
  }
}
