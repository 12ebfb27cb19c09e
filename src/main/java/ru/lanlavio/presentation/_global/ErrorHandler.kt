/*
 * Turns failures from server calls into either a localized message string or a screen-specific
 * callback. Each screen method checks whether the error is a ServerError with a particular status
 * code or field key in its error map and handles that case itself. Anything else falls back to
 * proceed, which logs the throwable and sends the userMessage text to the listener. Every callback
 * defaults to a no-op, so callers pass only the ones their screen reacts to.
 */
package ru.lanlavio.presentation._global

import javax.inject.Inject
import ru.lanlavio.R
import ru.lanlavio.model.data.server.ServerError
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.util.userMessage
import timber.log.Timber

/**
 * Keys looked up in ServerError.error, the server's map of field errors; the sign-up and
 * change-password handlers branch on whether these keys are present.
 */
private const val EMAIL_ERROR_KEY = "email"

private const val PASSWORD_ERROR_KEY = "password"

private const val OLD_PASSWORD_ERROR_KEY = "old_password"

private const val NEW_PASSWORD_ERROR_KEY = "new_password"

/**
 * Turns errors into user messages or callbacks.
 * Common errors go through the [proceed] method, the other methods handle screen-specific server errors.
 */
class ErrorHandler @Inject constructor(
        private val resourceManager: ResourceManager
) {

    /**
     * Logs every error it receives, then always calls messageListener with the text from
     * userMessage. With the default listener, the log is the only effect.
     */
    fun proceed(error: Throwable, messageListener: (String) -> Unit = {}) {
        Timber.e(error)
        messageListener(error.userMessage(resourceManager))
    }

    fun proceedSignIn(error: Throwable, messageListener: (String) -> Unit = {}) {
        when {
            // Only a 401 ServerError gets the sign-in message; any other code, or an error that is
            // not a ServerError, goes to proceed.
            error is ServerError && error.errorCode == 401 ->
                messageListener(resourceManager.getString(R.string.sign_in_error))

            else -> proceed(error, messageListener)
        }
    }

    fun proceedSignInRecovery(error: Throwable, messageListener: (String) -> Unit = {}) {
        when {
            error is ServerError && error.errorCode == 404 ->
                messageListener(resourceManager.getString(R.string.sign_in_recovery_unknown_email))

            else -> proceed(error, messageListener)
        }
    }

    fun proceedSignUp(error: Throwable, messageListener: (String) -> Unit = {}, passwordErrorAction: (String) -> Unit = {}) {
        when {
            error is ServerError -> {
                // Stays false unless the email or password key is present. Both checks can fire
                // for the same error, which calls messageListener and passwordErrorAction once
                // each and skips proceed.
                var operationHandled = false

                if (error.error.containsKey(EMAIL_ERROR_KEY)) {
                    Timber.e(error)
                    messageListener(resourceManager.getString(R.string.sign_up_error_email_already_used))
                    operationHandled = true
                }

                // Only the first entry of the list under the password key reaches
                // passwordErrorAction. An empty list makes firstOrNull return null, and toString
                // then passes the text "null".
                if (error.error.containsKey(PASSWORD_ERROR_KEY)) {
                    Timber.e(error)
                    (error.error[PASSWORD_ERROR_KEY] as List<*>).firstOrNull()
                            .toString()
                            .let { passwordErrorAction(it) }
                    operationHandled = true
                }

                if (!operationHandled) proceed(error, messageListener)
            }
            else -> proceed(error, messageListener)
        }
    }

    fun proceedChangePassword(error: Throwable, messageListener: (String) -> Unit = {}, passwordErrorAction: (String) -> Unit = {}) {
        Timber.e(error)
        when {
            error is ServerError -> {
                // Keys are tested in order, so when both password and old_password are present,
                // only the password branch runs.
                when {
                    error.error.containsKey(PASSWORD_ERROR_KEY) -> {
                        (error.error[PASSWORD_ERROR_KEY] as List<*>).firstOrNull()
                                .toString()
                                .let { passwordErrorAction(it) }
                    }

                    error.error.containsKey(OLD_PASSWORD_ERROR_KEY) -> {
                        messageListener(resourceManager.getString(R.string.change_pass_incorrect_current_password))
                    }

                    error.error.containsKey(NEW_PASSWORD_ERROR_KEY) -> {
                        (error.error[NEW_PASSWORD_ERROR_KEY] as List<*>).firstOrNull()
                                .toString()
                                .let { passwordErrorAction(it) }
                    }

                    else -> proceed(error, messageListener)
                }
            }
            else -> proceed(error, messageListener)
        }
    }

    fun proceedQuickRegistration(error: Throwable, authAction: () -> Unit = {}, messageListener: (String) -> Unit = {}) {
        when {
            // Both 302 and 422 call authAction instead of showing a message; 302 is logged at
            // debug level, while 422 is not logged at all.
            error is ServerError && error.errorCode == 302 -> {
                Timber.d(error)
                authAction()
            }
            error is ServerError && error.errorCode == 422 -> authAction()
            else -> proceed(error, messageListener)
        }
    }

    fun proceedSmallReport(error: Throwable, messageListener: (String) -> Unit = {}, notFoundAction: () -> Unit = {}) {
        when {
            // A 422 is reported through notFoundAction and never reaches messageListener.
            error is ServerError && error.errorCode == 422 -> {
                Timber.e(error)
                notFoundAction()
            }

            else -> proceed(error, messageListener)
        }
    }

    fun proceedApplyPromo(error: Throwable, messageListener: (String) -> Unit = {}) {
        when {
            error is ServerError && error.errorCode == 404 -> {
                Timber.e(error)
                messageListener(resourceManager.getString(R.string.payment_confirm_promo_not_found))
            }

            else -> proceed(error, messageListener)
        }
    }

    fun proceedSendMessage(error: Throwable, messageListener: (String) -> Unit = {}) {
        when {
            error is ServerError && error.errorCode == 405 -> {
                Timber.e(error)
                // The server's "text" entry is shown as is via toString; if that key is absent,
                // the listener receives "null".
                messageListener(error.error["text"].toString())
            }

            else -> proceed(error, messageListener)
        }
    }

}
