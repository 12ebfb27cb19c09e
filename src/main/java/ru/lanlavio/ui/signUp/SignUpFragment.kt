/*
 * Drives a sign-up screen that collects a phone number, email and two password fields and hands
 * them to SignUpPresenter when the button is pressed. onViewCreated binds the views and installs
 * the phone mask, focus tinting and the done action, then builds the error watchers and finally
 * the RxBinding text subscriptions. Those subscriptions recompute the button's enabled state on
 * every edit and are disposed in onDestroyView. The presenter calls back through SignUpView to
 * show field errors, progress, messages and the success dialog. Error watchers must exist before
 * showFieldsErrors or showPasswordError runs, because both attach them to the fields.
 */
package ru.lanlavio.ui.signUp

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.redmadrobot.inputmask.MaskedTextChangedListener

import io.reactivex.rxjava3.disposables.Disposable

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.presentation.signUp.SignUpPresenter
import ru.lanlavio.presentation.signUp.SignUpView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.createErrorChangeListener
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.invisible
import ru.lanlavio.util.setOnDoneAction
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.tint
import ru.lanlavio.util.trim
import ru.lanlavio.util.visible

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up), SignUpView {
    companion object {
        fun getInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }

    /**
     * Moxy assigns this through the binder in SignUpFragment$$PresentersBinder, so it must not be
     * read before that binding has happened.
     */
    @InjectPresenter
    lateinit var presenter: SignUpPresenter

    private lateinit var viewProgress: View
    private lateinit var textTitle: TextView
    private lateinit var buttonBack: ImageView
    private lateinit var buttonSignUp: View

    private lateinit var editPhoneCountryCode: EditText
    private lateinit var tilPhone: TextInputLayout
    private lateinit var editPhone: EditText
    private lateinit var iconPhone: ImageView
    private lateinit var tilEmail: TextInputLayout
    private lateinit var editEmail: EditText
    private lateinit var iconEmail: ImageView

    private lateinit var tilPassword: TextInputLayout
    private lateinit var editPassword: EditText
    private lateinit var iconPassword: ImageView
    private lateinit var tilPasswordConfirm: TextInputLayout
    private lateinit var editPasswordConfirm: EditText
    private lateinit var iconPasswordConfirm: ImageView

    private lateinit var textPhoneCaption: TextView

    /**
     * Nullable so that onDestroyView can dispose them safely even if initDisposables never ran.
     */
    private var disposablePhone: Disposable? = null
    private var disposableEmail: Disposable? = null
    private var disposablePassword: Disposable? = null
    private var disposablePasswordConfirm: Disposable? = null

    /**
     * Created once per view in initErrorWatchers and attached to a field only after an error is
     * shown for it.
     */
    private lateinit var emailErrorWatcher: TextWatcher
    private lateinit var passwordErrorWatcher: TextWatcher
    private lateinit var passwordConfirmErrorWatcher: TextWatcher

    /**
     * Takes the presenter from the fragment's scope instead of constructing it, so its
     * dependencies come from that scope.
     */
    @ProvidePresenter
    fun providePresenter(): SignUpPresenter {
        return scope.getInstance(SignUpPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewProgress = view.findViewById(R.id.viewProgress)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        buttonSignUp = view.findViewById(R.id.buttonSignUp)

        editPhoneCountryCode = view.findViewById(R.id.editPhoneCountryCode)
        tilPhone = view.findViewById(R.id.tilPhone)
        editPhone = view.findViewById(R.id.editPhone)
        iconPhone = view.findViewById(R.id.iconPhone)
        tilEmail = view.findViewById(R.id.tilEmail)
        editEmail = view.findViewById(R.id.editEmail)
        iconEmail = view.findViewById(R.id.iconEmail)

        tilPassword = view.findViewById(R.id.tilPassword)
        editPassword = view.findViewById(R.id.editPassword)
        iconPassword = view.findViewById(R.id.iconPassword)
        tilPasswordConfirm = view.findViewById(R.id.tilPasswordConfirm)
        editPasswordConfirm = view.findViewById(R.id.editPasswordConfirm)
        iconPasswordConfirm = view.findViewById(R.id.iconPasswordConfirm)

        textPhoneCaption = view.findViewById(R.id.textPhoneCaption)

        textTitle.text = getString(R.string.sign_up_title)

        buttonBack.setOnClickListener { onBackPressed() }

        // Phone and email are trimmed before submission, but the passwords are passed exactly as
        // typed, so leading or trailing spaces stay part of the password.
        buttonSignUp.setOnClickListener {
            val countryCode = editPhoneCountryCode.text.toString().trim()
            val phone = editPhone.text.toString().trim()
            val email = editEmail.text.toString().trim()
            val password = editPassword.text.toString()
            val passwordConfirm = editPasswordConfirm.text.toString()
            presenter.onRegistrationClicked(
                countryCode = countryCode,
                phone = phone,
                email = email,
                password = password,
                confirmPassword = passwordConfirm
            )
        }

        // Each 0 in brackets is one required digit, so typing 9161234567 shows "(916) 123-45-67";
        // the country code sits in its own field.
        val listener = MaskedTextChangedListener.installOn(
            editPhone,
            "([000]) [000]-[00]-[00]",
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Any change to the masked phone text clears the phone error, which is why
                    // showFieldsErrors adds no error watcher to editPhone.
                    tilPhone.error = null
                    tilPhone.isErrorEnabled = false
                }
            }
        )
        // Autoskip lets the mask insert literal characters such as ") " or "-" by itself while
        // digits are typed.
        listener.autoskip = true

        // State order matters: ColorStateList uses the first matching state set, so a focused
        // field gets accent and an enabled but unfocused one gets grayA0A8B4.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.accent),
            ContextCompat.getColor(requireContext(), R.color.grayA0A8B4)
        )
        val editState = ColorStateList(states, colors)

        // The phone field recolours its separate caption instead of a hint, matching the accent
        // and grayA0A8B4 colours of editState.
        editPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPhone.tint(R.color.accent)
                textPhoneCaption.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
            } else {
                iconPhone.tint(R.color.grayA0A8B4)
                textPhoneCaption.setTextColor(ContextCompat.getColor(requireContext(), R.color.grayA0A8B4))
            }
        }

        tilEmail.setHintTextColor(editState)
        editEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconEmail.tint(R.color.accent)
            } else {
                iconEmail.tint(R.color.grayA0A8B4)
            }
        }

        tilPassword.setHintTextColor(editState)
        editPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPassword.tint(R.color.accent)
            } else {
                iconPassword.tint(R.color.grayA0A8B4)
            }
        }

        tilPasswordConfirm.setHintTextColor(editState)
        editPasswordConfirm.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPasswordConfirm.tint(R.color.accent)
            } else {
                iconPasswordConfirm.tint(R.color.grayA0A8B4)
            }
        }

        // Pressing done on the last field behaves exactly like tapping the button, including the
        // same trimming and presenter call.
        editPasswordConfirm.setOnDoneAction { buttonSignUp.callOnClick() }

        // Must run before any presenter callback can show a field error, since those callbacks use
        // the watchers.
        initErrorWatchers()

        initDisposables()

        // The phone field, first in the form, receives initial focus, which also applies its
        // accent tint.
        editPhone.requestFocus()
    }

    /**
     * The keyboard is hidden before the fragment leaves the foreground so it does not stay open
     * over the next screen.
     */
    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * Disposing here ends the text subscriptions, whose lambdas refer to this view's fields, when
     * the view is torn down.
     */
    override fun onDestroyView() {
        disposablePhone?.dispose()
        disposableEmail?.dispose()
        disposablePassword?.dispose()
        disposablePasswordConfirm?.dispose()
        super.onDestroyView()
    }

    /**
     * skipInitialValue keeps the current text from counting as an edit, so the button keeps its
     * layout state until the user types.
     */
    private fun initDisposables() {
        disposablePhone = editPhone.textChanges().skipInitialValue()
            .map { it.toString() }
            .subscribe { updateButtonState() }

        // The check only calls trim when there is whitespace to strip; text that is already
        // trimmed passes straight to the button update.
        disposableEmail = editEmail.textChanges().skipInitialValue()
            .map { it.toString() }
            .subscribe {
                // Surrounding whitespace is stripped from the email as it is typed
                if (it.trim() != it)
                    editEmail.trim(it)
                updateButtonState()
            }
        disposablePassword = editPassword.textChanges().skipInitialValue()
            .map { it.toString() }
            .subscribe { updateButtonState() }
        disposablePasswordConfirm = editPasswordConfirm.textChanges().skipInitialValue()
            .map { it.toString() }
            .subscribe { updateButtonState() }
    }

    private fun updateButtonState() {
        buttonSignUp.isEnabled = isValidRegistrationData()
    }

    /**
     * Phone and email must contain non-whitespace characters, while the passwords only need to be
     * non-empty, so a password of three spaces still enables the button.
     */
    private fun isValidRegistrationData(): Boolean {
        return !editPhone.text.isNullOrBlank() &&
                !editEmail.text.isNullOrBlank() &&
                !editPassword.text.isNullOrEmpty() &&
                !editPasswordConfirm.text.isNullOrEmpty()
    }

    /**
     * Any mix of flags can arrive together, and each requestFocus overrides the previous one, so
     * the field nearest the top of the form ends up focused: phone beats email, which beats either
     * password field.
     */
    override fun showFieldsErrors(
        phoneError: Boolean,
        emailError: Boolean,
        passwordMatchError: Boolean,
        passwordEmptyError: Boolean,
        passwordLengthError: Boolean
    ) {
        if (passwordMatchError) {
            editPasswordConfirm.requestFocus()
            // Removing before adding means repeated errors never leave the same watcher on a field
            // twice.
            editPasswordConfirm.removeTextChangedListener(passwordConfirmErrorWatcher)
            editPasswordConfirm.addTextChangedListener(passwordConfirmErrorWatcher)
            tilPasswordConfirm.error = getString(R.string.sign_up_error_password_not_match)
        }
        if (passwordEmptyError) {
            editPassword.requestFocus()
            editPassword.removeTextChangedListener(passwordErrorWatcher)
            editPassword.addTextChangedListener(passwordErrorWatcher)
            tilPassword.error = getString(R.string.sign_up_error_password_empty)
        }
        // Checked after the empty-password case, so if both flags are set the too-short message
        // replaces the empty one.
        if (passwordLengthError) {
            editPassword.requestFocus()
            editPassword.removeTextChangedListener(passwordErrorWatcher)
            editPassword.addTextChangedListener(passwordErrorWatcher)
            tilPassword.error = getString(R.string.sign_up_error_password_too_short)
        }
        if (emailError) {
            editEmail.requestFocus()
            editEmail.removeTextChangedListener(emailErrorWatcher)
            editEmail.addTextChangedListener(emailErrorWatcher)
            tilEmail.error = getString(R.string.sign_up_error_invalide_email)
        }
        if (phoneError) {
            editPhone.requestFocus()
            tilPhone.error = getString(R.string.sign_up_error_invalide_phone)
        }
    }

    /**
     * Shows a presenter-supplied message under the confirm field, with the same watcher handling
     * as a mismatch error but without moving focus.
     */
    override fun showPasswordError(errorMessage: String) {
        editPasswordConfirm.removeTextChangedListener(passwordConfirmErrorWatcher)
        editPasswordConfirm.addTextChangedListener(passwordConfirmErrorWatcher)
        tilPasswordConfirm.error = errorMessage
    }

    /**
     * While a request runs the button is hidden so it cannot be tapped again, and the keyboard is
     * closed so the progress view stays visible.
     */
    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            hideKeyboard()
            buttonSignUp.invisible()
            viewProgress.visible()
        } else {
            viewProgress.gone()
            buttonSignUp.visible()
        }
    }

    /**
     * The OK button and cancel both end in dismiss, which runs the action, so leaving the dialog by
     * any route runs it once.
     */
    override fun showSignUpSuccess(action: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.sign_up_title_registration_success)
            .setMessage(R.string.sign_up_message_registraion_success)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener {
                action.invoke()
            }
            .show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Back navigation is forwarded to the presenter, whether it comes from the back button or from
     * the system.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Each watcher is built from its own field, so every watcher clears errors only for the field
     * it was created from.
     */
    private fun initErrorWatchers() {
        emailErrorWatcher = editEmail.createErrorChangeListener()
        passwordErrorWatcher = editPassword.createErrorChangeListener()
        passwordConfirmErrorWatcher = editPasswordConfirm.createErrorChangeListener()
    }
}
