/*
 * Sign-in screen built on Moxy's MVP setup. It forwards button taps and typed credentials to
 * SignInPresenter, and it shows the presenter's progress, field errors and messages. onViewCreated
 * looks up the views and wires the listeners and hint colours. It also starts two RxBinding text
 * streams that enable the sign-in button only for plausible input, then creates the error
 * watchers. The stream subscriptions live until onDestroyView disposes them, and showFieldsError
 * needs the watchers from initErrorWatchers, so it must only run after onViewCreated has finished.
 */
package ru.lanlavio.ui.signIn

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.disposables.Disposable

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.presentation.signIn.SignInPresenter
import ru.lanlavio.presentation.signIn.SignInView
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

class SignInFragment : BaseFragment(R.layout.fragment_sign_in), SignInView {

    companion object {

        private const val ARG_EMAIL = "email"

        /**
         * The email may be null; storing it in the arguments bundle lets it survive fragment
         * recreation, and the email property reads it back.
         */
        fun getInstance(email: String?): SignInFragment = SignInFragment().apply {
            arguments = bundleOf(
                ARG_EMAIL to email
            )
        }

    }

    /**
     * Kept as fields so showFieldsError can remove and re-add the same instance instead of
     * stacking new watchers on each error.
     */
    private lateinit var emailErrorWatcher: TextWatcher
    private lateinit var passwordErrorWatcher: TextWatcher

    @InjectPresenter
    lateinit var presenter: SignInPresenter

    private lateinit var viewSignInProgress: View

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: ImageView

    private lateinit var buttonSignIn: View
    private lateinit var buttonSignUp: View
    private lateinit var buttonRecovery: View

    private lateinit var tilSignInEmail: TextInputLayout
    private lateinit var editSignInEmail: EditText
    private lateinit var iconEmail: ImageView

    private lateinit var tilSignInPassword: TextInputLayout
    private lateinit var editSignInPassword: EditText
    private lateinit var iconPassword: ImageView

    private var disposableEmail: Disposable? = null
    private var disposablePassword: Disposable? = null

    private val email: String?
        get() = arguments?.getString(ARG_EMAIL)

    /**
     * Email is rejected when blank but password only when empty, so an email of "  " disables the
     * button while a password of " " still enables it.
     */
    private fun isValidLoginData() =
        !editSignInEmail.text.isNullOrBlank() && !editSignInPassword.text.isNullOrEmpty()

    @ProvidePresenter
    fun providePresenter(): SignInPresenter = scope.getInstance(SignInPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewSignInProgress = view.findViewById(R.id.viewSignInProgress)

        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)

        buttonSignIn = view.findViewById(R.id.buttonSignIn)
        buttonSignUp = view.findViewById(R.id.buttonSignUp)
        buttonRecovery = view.findViewById(R.id.buttonRecovery)

        tilSignInEmail = view.findViewById(R.id.tilSignInEmail)
        editSignInEmail = view.findViewById(R.id.editSignInEmail)
        iconEmail = view.findViewById(R.id.iconEmail)

        tilSignInPassword = view.findViewById(R.id.tilSignInPassword)
        editSignInPassword = view.findViewById(R.id.editSignInPassword)
        iconPassword = view.findViewById(R.id.iconPassword)

        textTitle.text = getString(R.string.sign_in_title)

        buttonBack.setOnClickListener {
            onBackPressed()
        }

        buttonSignIn.setOnClickListener {
            // Email is trimmed before sending but the password is passed exactly as typed, so
            // surrounding spaces in a password are kept.
            presenter.onSignInClicked(
                email = editSignInEmail.text.toString().trim(),
                password = editSignInPassword.text.toString()
            )
        }

        buttonRecovery.setOnClickListener {
            presenter.onRecoveryClicked(
                email = editSignInEmail.text.toString().trim(),
                target = this
            )
        }

        buttonSignUp.setOnClickListener {
            presenter.onSignUpClicked()
        }

        editSignInEmail.setText(email)

        // The keyboard's done action on the password field runs the same handler as tapping the
        // sign-in button.
        editSignInPassword.setOnDoneAction { buttonSignIn.callOnClick() }

        // The first matching state wins, so a focused field gets the accent hint colour and any
        // other enabled field gets gray; swapping the order would make the gray entry match first.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.accent),
            ContextCompat.getColor(requireContext(), R.color.grayA0A8B4)
        )

        val colorStateList = ColorStateList(states, colors)

        tilSignInEmail.setHintTextColor(colorStateList)

        // The icon tint follows the same accent/gray split as the hint colour list, so icon and
        // hint change together on focus.
        editSignInEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconEmail.tint(colorId = R.color.accent)
            } else {
                iconEmail.tint(colorId = R.color.grayA0A8B4)
            }
        }

        tilSignInPassword.setHintTextColor(colorStateList)

        editSignInPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPassword.tint(colorId = R.color.accent)
            } else {
                iconPassword.tint(colorId = R.color.grayA0A8B4)
            }
        }

        // skipInitialValue drops the text present at subscription, including the email set above,
        // so the button state is recomputed only after the user edits a field.
        disposableEmail = editSignInEmail.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .subscribe {
                if (it.trim() != it) {
                    editSignInEmail.trim(it)
                }

                updateSignInButtonState()
            }

        disposablePassword = editSignInPassword.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .subscribe {
                updateSignInButtonState()
            }

        initErrorWatchers()
    }

    override fun onPause() {
        // Hides the keyboard before the fragment leaves the foreground.
        hideKeyboard()

        super.onPause()
    }

    override fun onDestroyView() {
        // Disposing here stops the text subscriptions from reaching views of a destroyed view
        // hierarchy; a recreated view gets fresh subscriptions in onViewCreated.
        disposableEmail?.dispose()
        disposablePassword?.dispose()

        super.onDestroyView()
    }

    private fun updateSignInButtonState() {
        buttonSignIn.isEnabled = isValidLoginData()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            hideKeyboard()

            // Invisible rather than gone keeps the button's space in the layout, so the screen
            // does not shift while the progress view is shown.
            buttonSignIn.invisible()
            viewSignInProgress.visible()
        } else {
            viewSignInProgress.gone()
            buttonSignIn.visible()
        }
    }

    override fun showFieldsError(
        emailEmptyError: Boolean,
        emailHasError: Boolean,
        passwordEmptyError: Boolean,
        passwordTooShortError: Boolean,
    ) {
        // The two password flags are checked independently; if both are set, the too-short message
        // is assigned second and is the one displayed.
        if (passwordEmptyError) {
            editSignInPassword.requestFocus()

            // Removing before adding leaves exactly one watcher registered, however many times an
            // error is shown.
            editSignInPassword.removeTextChangedListener(passwordErrorWatcher)
            editSignInPassword.addTextChangedListener(passwordErrorWatcher)

            tilSignInPassword.error = getString(R.string.sign_in_error_password_empty)
        }

        if (passwordTooShortError) {
            editSignInPassword.requestFocus()

            editSignInPassword.removeTextChangedListener(passwordErrorWatcher)
            editSignInPassword.addTextChangedListener(passwordErrorWatcher)

            tilSignInPassword.error = getString(R.string.sign_in_error_password_too_short)
        }

        // The email branch runs last, so when both fields have errors the focus ends on the email
        // field; the empty message takes precedence over the invalid one.
        if (emailEmptyError) {
            editSignInEmail.requestFocus()

            editSignInEmail.removeTextChangedListener(emailErrorWatcher)
            editSignInEmail.addTextChangedListener(emailErrorWatcher)

            tilSignInEmail.error = getString(R.string.sign_in_error_email_empty)
        } else if (emailHasError) {
            editSignInEmail.requestFocus()

            editSignInEmail.removeTextChangedListener(emailErrorWatcher)
            editSignInEmail.addTextChangedListener(emailErrorWatcher)

            tilSignInEmail.error = getString(R.string.sign_in_error_email_invalid)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initErrorWatchers() {
        emailErrorWatcher = editSignInEmail.createErrorChangeListener()
        passwordErrorWatcher = editSignInPassword.createErrorChangeListener()
    }

    /**
     * Only a request code of 1 with RESULT_OK reports recovery success to the presenter; any other
     * result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.onRecoverySuccess()
        }
    }

}
