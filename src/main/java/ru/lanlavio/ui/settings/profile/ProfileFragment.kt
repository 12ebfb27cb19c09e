/*
 * Binds the profile screen's views, forwards taps and field values to ProfilePresenter, and
 * renders whatever the presenter pushes back through the ProfileView callbacks. onViewCreated
 * looks every view up once, then sets up the phone mask, the focus-dependent colors, the error
 * watcher and the Rx text subscriptions, in that order. The subscriptions are disposed in
 * onDestroyView. The update button is enabled only while both phone and email are non-blank, and
 * this is rechecked on text changes. Field errors are set by the presenter and cleared again as
 * the user edits.
 */
package ru.lanlavio.ui.settings.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.reactivex.rxjava3.disposables.Disposable
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.presentation.settings.profile.ProfilePresenter
import ru.lanlavio.presentation.settings.profile.ProfileView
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

class ProfileFragment : BaseFragment(R.layout.fragment_profile), ProfileView {

    companion object {
        fun getInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    /**
     * Moxy calls this to obtain the presenter, which is taken from the fragment's scope rather
     * than constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): ProfilePresenter = scope.getInstance(ProfilePresenter::class.java)

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: ImageView
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var buttonProfileUpdate: View
    private lateinit var buttonProfileChangePassword: View

    private lateinit var tilProfileFirstName: TextInputLayout
    private lateinit var editProfileFirstName: EditText
    private lateinit var iconName: ImageView

    private lateinit var tilProfileLastName: TextInputLayout
    private lateinit var editProfileLastName: EditText
    private lateinit var iconLastName: ImageView

    private lateinit var editPhoneCountryCode: EditText
    private lateinit var tilPhone: TextInputLayout
    private lateinit var editPhone: EditText
    private lateinit var iconPhone: ImageView
    private lateinit var textPhoneCaption: TextView

    private lateinit var tilProfileEmail: TextInputLayout
    private lateinit var editProfileEmail: EditText
    private lateinit var iconEmail: ImageView

    private lateinit var viewProfileContent: View
    private lateinit var viewProfileLoadProgress: View
    private lateinit var viewProfileUpdateProgress: View
    private lateinit var viewSomethingWentWrongContent: View

    /**
     * Created in initErrorWatchers during onViewCreated; showFieldErrors reads it, so that method
     * must not be reached before the view exists.
     */
    private lateinit var emailErrorWatcher: TextWatcher
    /**
     * Both are set in initDisposables and disposed in onDestroyView, and are null until then.
     */
    private var disposableEmail: Disposable? = null
    private var disposablePhone: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        buttonSomethingWentWrongRetry = view.findViewById(R.id.buttonSomethingWentWrongRetry)
        buttonProfileUpdate = view.findViewById(R.id.buttonProfileUpdate)
        buttonProfileChangePassword = view.findViewById(R.id.buttonProfileChangePassword)
        viewProfileContent = view.findViewById(R.id.viewProfileContent)
        viewProfileLoadProgress = view.findViewById(R.id.viewProfileLoadProgress)
        viewProfileUpdateProgress = view.findViewById(R.id.viewProfileUpdateProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)
        tilProfileFirstName = view.findViewById(R.id.tilProfileFirstName)
        editProfileFirstName = view.findViewById(R.id.editProfileFirstName)
        iconName = view.findViewById(R.id.iconName)
        tilProfileLastName = view.findViewById(R.id.tilProfileLastName)
        editProfileLastName = view.findViewById(R.id.editProfileLastName)
        iconLastName = view.findViewById(R.id.iconLastName)
        editPhoneCountryCode = view.findViewById(R.id.editPhoneCountryCode)
        tilPhone = view.findViewById(R.id.tilPhone)
        editPhone = view.findViewById(R.id.editPhone)
        iconPhone = view.findViewById(R.id.iconPhone)
        textPhoneCaption = view.findViewById(R.id.textPhoneCaption)
        tilProfileEmail = view.findViewById(R.id.tilProfileEmail)
        editProfileEmail = view.findViewById(R.id.editProfileEmail)
        iconEmail = view.findViewById(R.id.iconEmail)

        // toolbar
        textTitle.text = getString(R.string.profile_title)
        buttonBack.setOnClickListener { onBackPressed() }
        buttonSomethingWentWrongRetry.setOnClickListener { presenter.onRetryLoadClicked() }
        // Every field is trimmed here, so surrounding spaces never reach the presenter; the
        // country code is sent alongside the masked number.
        buttonProfileUpdate.setOnClickListener {
            presenter.onUpdateProfileClicked(
                editProfileFirstName.text.toString().trim(),
                editProfileLastName.text.toString().trim(),
                editPhoneCountryCode.text.toString().trim(),
                editPhone.text.toString().trim(),
                editProfileEmail.text.toString().trim()
            )
        }
        buttonProfileChangePassword.setOnClickListener { presenter.onChangePasswordClicked() }

        // texiViews
        val formatPhoneTemplate = "([000]) [000]-[00]-[00]"
        // In this mask library each [0] is a required digit, so typing 9991234567 shows as (999)
        // 123-45-67.
        MaskedTextChangedListener.installOn(
            editPhone,
            formatPhoneTemplate,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Any edit of the phone text, whether or not the mask is filled, clears the
                    // error set by showFieldErrors.
                    tilPhone.error = null
                    tilPhone.isErrorEnabled = false
                }
            }
        ).apply {
            autoskip = true
        }

        // разукрасия интерфейса
        val statesList = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colorList = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.accent),
            ContextCompat.getColor(requireContext(), R.color.textSecondary)
        )
        // ColorStateList uses the first state set that matches, so a focused field gets the accent
        // color and any other enabled field gets textSecondary; the two arrays must stay in
        // matching order.
        val colorStateList = ColorStateList(statesList, colorList)

        tilProfileFirstName.setHintTextColor(colorStateList)
        // Focus only recolors the leading icon; the hint color comes from colorStateList above.
        editProfileFirstName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconName.tint(R.color.accent)
            } else {
                iconName.tint(R.color.grayA0A8B4)
            }
        }

        tilProfileLastName.setHintTextColor(colorStateList)
        editProfileLastName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconLastName.tint(R.color.accent)
            } else {
                iconLastName.tint(R.color.grayA0A8B4)
            }
        }

        // tilPhone gets no hint color list, so the separate caption is recolored by hand together
        // with the icon.
        editPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPhone.tint(R.color.accent)
                textPhoneCaption.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent
                    )
                )
            } else {
                iconPhone.tint(R.color.grayA0A8B4)
                textPhoneCaption.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textSecondary
                    )
                )
            }
        }

        tilProfileEmail.setHintTextColor(colorStateList)
        editProfileEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconEmail.tint(R.color.accent)
            } else {
                iconEmail.tint(R.color.grayA0A8B4)
            }
        }
        // The keyboard's Done action on the email field runs the update button's click listener,
        // so it submits the same trimmed values.
        editProfileEmail.setOnDoneAction {
            buttonProfileUpdate.callOnClick()
        }

        // initErrorWatchers must come before any call to showFieldErrors, which attaches
        // emailErrorWatcher.
        initErrorWatchers()
        initDisposables()
    }

    override fun onPause() {
        // The keyboard is hidden before the fragment leaves the foreground.
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // The subscription lambdas touch this fragment's views, so they are disposed along with
        // the view.
        disposablePhone?.dispose()
        disposableEmail?.dispose()
        super.onDestroyView()
    }

    private fun initDisposables() {
        // skipInitialValue drops the text emitted at subscription, so the button state is first
        // computed on the next change, for example when showProfile fills the fields.
        disposablePhone = editPhone.textChanges()
            .skipInitialValue()
            .map { number -> number.toString() }
            .subscribe { updateButtonState() }
        disposableEmail = editProfileEmail.textChanges()
            .skipInitialValue()
            .map { email -> email.toString() }
            .subscribe {
                // trim is called only when the text has leading or trailing whitespace; once the
                // text is trimmed it equals its trimmed form, so a later emission of it does not
                // call trim again.
                if (it.trim() != it)
                    editProfileEmail.trim(it)
                updateButtonState()
            }
    }

    private fun updateButtonState() {
        buttonProfileUpdate.isEnabled = isValidUserData()
    }

    /**
     * Only presence is checked: names are not needed to enable the button, and any non-blank phone
     * and email pass.
     */
    private fun isValidUserData(): Boolean {
        val isPhone = !editPhone.text.isNullOrBlank()
        val isEmail = !editProfileEmail.text.isNullOrBlank()

        return isPhone && isEmail
    }

    /**
     * Setting the texts fires the text subscriptions, which recompute the button state.
     */
    override fun showProfile(user: User) {
        editProfileFirstName.setText(user.firstName)
        editProfileLastName.setText(user.lastName)
        // The first two characters of the phone are dropped before it goes into the masked field;
        // a null phone leaves the field empty.
        editPhone.setText(
            user.phone?.drop(2)
        )
        editProfileEmail.setText(user.email)
        viewProfileContent.visible()
    }

    override fun showLoadProgress(isVisible: Boolean) {
        if (isVisible) {
            viewProfileLoadProgress.visible()
        } else {
            viewProfileLoadProgress.gone()
        }
    }

    /**
     * While an update runs, the keyboard is hidden and the button is swapped for the progress
     * view, so it cannot be tapped again until the presenter turns progress off.
     */
    override fun showUpdateProgress(isVisible: Boolean) {
        if (isVisible) {
            hideKeyboard()
            buttonProfileUpdate.invisible()
            viewProfileUpdateProgress.visible()
        } else {
            viewProfileUpdateProgress.gone()
            buttonProfileUpdate.visible()
        }
    }

    override fun showLoadError(isVisible: Boolean) {
        if (isVisible) {
            // Shows the error view whose retry button calls presenter.onRetryLoadClicked.
            viewSomethingWentWrongContent.visible()
        } else {
            viewSomethingWentWrongContent.gone()
        }
    }

    override fun showFieldErrors(phoneError: Boolean, emailError: Boolean) {
        // Email is handled before phone, so when both fail the phone field ends up with focus.
        if (emailError) {
            editProfileEmail.requestFocus()
            // Removing before adding keeps the watcher registered once, even when errors are
            // reported repeatedly.
            editProfileEmail.removeTextChangedListener(emailErrorWatcher)
            editProfileEmail.addTextChangedListener(emailErrorWatcher)
            tilProfileEmail.error = getString(R.string.profile_error_email)
        }
        if (phoneError) {
            editPhone.requestFocus()
            tilPhone.error = getString(R.string.profile_error_phone)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initErrorWatchers() {
        // The watcher is built for the email field here and only attached to it when
        // showFieldErrors reports an email error.
        emailErrorWatcher = editProfileEmail.createErrorChangeListener()
    }
}
