/*
 * Shows a form with old, new and confirm-new password fields and sends their text to the presenter
 * when the change button is pressed or Done is hit on the last field. Text-change streams from all
 * three fields keep the button enabled only while every field is filled, and focus listeners tint
 * each field's icon. The presenter calls back through the view methods to toggle progress, set
 * per-field errors, show messages and show a success dialog. onViewCreated must look up the views
 * and build the error watchers before any of these callbacks run, and onDestroyView disposes the
 * subscriptions.
 */
package ru.lanlavio.ui.settings.profile.password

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

import io.reactivex.rxjava3.disposables.Disposable

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.presentation.settings.profile.password.ProfilePasswordPresenter
import ru.lanlavio.presentation.settings.profile.password.ProfilePasswordView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.createErrorChangeListener
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.invisible
import ru.lanlavio.util.setOnDoneAction
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.tint
import ru.lanlavio.util.visible

class ProfilePasswordFragment : BaseFragment(R.layout.fragment_profile_password), ProfilePasswordView {

    /**
     * Moxy sets this through the presenter binder, which takes it from providePresenter. This
     * class reads it only inside listeners and onBackPressed.
     */
    @InjectPresenter
    lateinit var presenter: ProfilePasswordPresenter

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: ImageView
    private lateinit var viewProgress: View
    private lateinit var buttonChangePassword: View

    private lateinit var tilOldPassword: TextInputLayout
    private lateinit var tilNewPassword: TextInputLayout
    private lateinit var tilNewPasswordConfirm: TextInputLayout

    private lateinit var editOldPassword: EditText
    private lateinit var editNewPassword: EditText
    private lateinit var editNewPasswordConfirm: EditText

    private lateinit var iconPasswordOld: ImageView
    private lateinit var iconPassword: ImageView
    private lateinit var iconPasswordConfirm: ImageView

    /**
     * These are nullable so onDestroyView can skip any subscription that was never created.
     */
    private var disposablePasswordOld: Disposable? = null
    private var disposablePassword: Disposable? = null
    private var disposablePasswordConfirm: Disposable? = null

    /**
     * Each watcher is created once and kept, so the same instance can be removed before it is
     * added again.
     */
    private lateinit var oldPasswordErrorWatcher: TextWatcher
    private lateinit var newPasswordErrorWatcher: TextWatcher
    private lateinit var newPasswordConfirmErrorWatcher: TextWatcher

    /**
     * The binder calls this, so the presenter comes from the fragment's scope and Moxy does not
     * construct it.
     */
    @ProvidePresenter
    fun providePresenter(): ProfilePasswordPresenter = scope.getInstance(ProfilePasswordPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        viewProgress = view.findViewById(R.id.viewProgress)

        buttonChangePassword = view.findViewById(R.id.buttonChangePassword)

        tilOldPassword = view.findViewById(R.id.tilOldPassword)
        editOldPassword = view.findViewById(R.id.editOldPassword)
        iconPasswordOld = view.findViewById(R.id.iconPasswordOld)

        tilNewPassword = view.findViewById(R.id.tilNewPassword)
        editNewPassword = view.findViewById(R.id.editNewPassword)
        iconPassword = view.findViewById(R.id.iconPassword)

        tilNewPasswordConfirm = view.findViewById(R.id.tilNewPasswordConfirm)
        editNewPasswordConfirm = view.findViewById(R.id.editNewPasswordConfirm)
        iconPasswordConfirm = view.findViewById(R.id.iconPasswordConfirm)

        textTitle.text = getString(R.string.profile_password_title)

        buttonBack.setOnClickListener {
            presenter.onBackPressed()
        }

        // The click sends the raw text of all three fields. Validation is left to the presenter,
        // which reports back through showFieldsErrors or showPasswordError.
        buttonChangePassword.setOnClickListener {
            presenter.onChangeClicked(
                editOldPassword.text.toString(),
                editNewPassword.text.toString(),
                editNewPasswordConfirm.text.toString()
            )
        }

        // Hint color: accent while focused, secondary text color otherwise
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
        )

        // The colors follow the order of colorStates. A focused field is also enabled and the
        // first matching state set wins, so the focused entry must come first or the accent color
        // would never show.
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.accent),
            ContextCompat.getColor(requireContext(), R.color.textSecondary)
        )

        val colorStateList = ColorStateList(colorStates, colors)

        tilOldPassword.setHintTextColor(colorStateList)
        editOldPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPasswordOld.tint(R.color.accent)
            } else {
                iconPasswordOld.tint(R.color.grayA0A8B4)
            }
        }

        tilNewPassword.setHintTextColor(colorStateList)
        editNewPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPassword.tint(R.color.accent)
            } else {
                iconPassword.tint(R.color.grayA0A8B4)
            }
        }

        tilNewPasswordConfirm.setHintTextColor(colorStateList)
        editNewPasswordConfirm.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPasswordConfirm.tint(R.color.accent)
            } else {
                iconPasswordConfirm.tint(R.color.grayA0A8B4)
            }
        }

        // Done on the last field goes through the button's own click listener, so the presenter
        // gets the same three values as a tap.
        editNewPasswordConfirm.setOnDoneAction { buttonChangePassword.callOnClick() }

        // The watchers must exist before showFieldsErrors can attach them. The subscriptions come
        // last because their first emission calls updateButtonState, which reads all three fields.
        initErrorWatchers()
        initDisposables()
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // After disposal, text changes on the destroyed views no longer reach updateButtonState.
        disposablePasswordOld?.dispose()
        disposablePassword?.dispose()
        disposablePasswordConfirm?.dispose()
        super.onDestroyView()
    }

    private fun initDisposables() {
        // textChanges emits the current text when subscribed, so the button state is set at once.
        // Each emission re-checks all three fields, not only the one that changed.
        disposablePasswordOld = editOldPassword.textChanges().map { it.toString() }
            .subscribe {
                updateButtonState()
            }

        disposablePassword = editNewPassword.textChanges().map { it.toString() }
            .subscribe {
                updateButtonState()
            }

        disposablePasswordConfirm = editNewPasswordConfirm.textChanges().map { it.toString() }
            .subscribe {
                updateButtonState()
            }
    }

    private fun updateButtonState() {
        buttonChangePassword.isEnabled = isValidPasswordData()
    }

    /**
     * The old password uses isNullOrBlank and the new fields use isNullOrEmpty. Three spaces in
     * the old field therefore keep the button disabled, while three spaces in a new field count as
     * filled.
     */
    private fun isValidPasswordData(): Boolean {
        return editOldPassword.text.isNullOrBlank().not() &&
            editNewPassword.text.isNullOrEmpty().not() &&
            editNewPasswordConfirm.text.isNullOrEmpty().not()
    }

    /**
     * invisible keeps the button's space in the layout while progress shows. gone removes the
     * progress view when it is hidden.
     */
    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            buttonChangePassword.invisible()
            viewProgress.visible()
        } else {
            viewProgress.gone()
            buttonChangePassword.visible()
        }
    }

    /**
     * Removing the watcher before adding it leaves exactly one registration. A TextView keeps a
     * list of watchers, so adding twice would run the watcher twice per change.
     */
    override fun showPasswordError(message: String) {
        editNewPasswordConfirm.removeTextChangedListener(newPasswordConfirmErrorWatcher)
        editNewPasswordConfirm.addTextChangedListener(newPasswordConfirmErrorWatcher)
        tilNewPasswordConfirm.error = message
    }

    /**
     * Each flag sets its own field's error. Later blocks win in two ways: the last requestFocus
     * takes focus, and a later message replaces an earlier one on the same layout. With both an
     * old and a new password error, focus ends on the old field. With both new-password flags set,
     * the too-short message replaces the empty message.
     */
    override fun showFieldsErrors(
        oldPasswordEmptyError: Boolean,
        oldPasswordLengthError: Boolean,
        newPasswordMatchError: Boolean,
        newPasswordEmptyError: Boolean,
        newPasswordLengthError: Boolean
    ) {
        if (newPasswordMatchError) {
            editNewPasswordConfirm.requestFocus()
            editNewPasswordConfirm.removeTextChangedListener(newPasswordConfirmErrorWatcher)
            editNewPasswordConfirm.addTextChangedListener(newPasswordConfirmErrorWatcher)
            tilNewPasswordConfirm.error = getString(R.string.profile_password_error_not_match)
        }
        if (newPasswordEmptyError) {
            editNewPassword.requestFocus()
            editNewPassword.removeTextChangedListener(newPasswordErrorWatcher)
            editNewPassword.addTextChangedListener(newPasswordErrorWatcher)
            tilNewPassword.error = getString(R.string.profile_password_error_password_empty)
        }
        if (newPasswordLengthError) {
            editNewPassword.requestFocus()
            editNewPassword.removeTextChangedListener(newPasswordErrorWatcher)
            editNewPassword.addTextChangedListener(newPasswordErrorWatcher)
            tilNewPassword.error = getString(R.string.profile_password_error_password_too_short)
        }
        if (oldPasswordLengthError) {
            editOldPassword.requestFocus()
            editOldPassword.removeTextChangedListener(oldPasswordErrorWatcher)
            editOldPassword.addTextChangedListener(oldPasswordErrorWatcher)
            tilOldPassword.error = getString(R.string.profile_password_error_password_too_short)
        }
        if (oldPasswordEmptyError) {
            editOldPassword.requestFocus()
            editOldPassword.removeTextChangedListener(oldPasswordErrorWatcher)
            editOldPassword.addTextChangedListener(oldPasswordErrorWatcher)
            tilOldPassword.error = getString(R.string.profile_password_error_password_empty)
        }
    }

    /**
     * The positive button and cancel both end in dismiss, which invokes action, so any way of
     * closing the dialog runs it once.
     */
    override fun showPasswordChanged(action: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_password_success_title)
            .setMessage(getString(R.string.profile_password_success_message))
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener {
                action()
            }
            .show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * System back goes to the presenter, the same as the toolbar back button.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The watchers are only built here and are attached later, when an error is shown.
     */
    private fun initErrorWatchers() {
        oldPasswordErrorWatcher = editOldPassword.createErrorChangeListener()
        newPasswordErrorWatcher = editNewPassword.createErrorChangeListener()
        newPasswordConfirmErrorWatcher = editNewPasswordConfirm.createErrorChangeListener()
    }

    companion object {

        /**
         * Takes no arguments; the screen needs no input to start.
         */
        fun getInstance() =
            ProfilePasswordFragment()
    }
}
