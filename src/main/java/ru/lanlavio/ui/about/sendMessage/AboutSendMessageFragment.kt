/*
 * Shows a feedback form with phone, email and message fields and passes its input to
 * AboutSendMessagePresenter. The presenter then drives the form through the AboutSendMessageView
 * callbacks. An optional prefilled message travels in the fragment arguments and is bound as a
 * String into the injection scope from which providePresenter resolves the presenter.
 * onViewCreated finds the views and wires focus tinting, the phone mask and the text-change
 * streams, which keep the send button enabled only while all three fields are non-blank. The
 * subscriptions live from onViewCreated until onDestroyView.
 */
package ru.lanlavio.ui.about.sendMessage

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
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.reactivex.rxjava3.disposables.Disposable
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.presentation.about.sendMessage.AboutSendMessagePresenter
import ru.lanlavio.presentation.about.sendMessage.AboutSendMessageView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.*
import toothpick.Scope
import toothpick.config.Module

class AboutSendMessageFragment :
    BaseFragment(R.layout.fragment_about_send_message),
    AboutSendMessageView {
    companion object {
        private const val ARG_MESSAGE = "message"
        /**
         * Passing null stores a null value under ARG_MESSAGE, and the message getter turns that
         * into an empty string.
         */
        fun getInstance(message: String? = null) = AboutSendMessageFragment().apply {
            arguments = bundleOf(ARG_MESSAGE to message)
        }
    }

    /**
     * Falls back to an empty string when arguments are missing or hold no message, so the scope
     * binding below never receives null.
     */
    private val message: String
        get() = arguments?.getString(ARG_MESSAGE) ?: ""

    @InjectPresenter
    lateinit var presenter: AboutSendMessagePresenter

    @ProvidePresenter
    fun providePresenter(): AboutSendMessagePresenter =
        scope.getInstance(AboutSendMessagePresenter::class.java)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Binds the message as a plain String instance, so any String dependency resolved from
        // this scope gets this value.
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(message)
            }
        })
    }

    private lateinit var viewAboutSendMessageProgress: View

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View
    private lateinit var buttonAboutSendMessage: View

    private lateinit var editPhoneCountryCode: EditText
    private lateinit var tilPhone: TextInputLayout
    private lateinit var editPhone: EditText
    private lateinit var iconPhone: ImageView
    private lateinit var textPhoneCaption: TextView

    private lateinit var tilAboutSendMessageEmail: TextInputLayout
    private lateinit var editAboutSendMessageEmail: EditText
    private lateinit var iconEmail: ImageView

    private lateinit var tilAboutSendMessageText: TextInputLayout
    private lateinit var editAboutSendMessageText: EditText
    private lateinit var iconMessage: ImageView

    private var disposablePhone: Disposable? = null
    private var disposableEmail: Disposable? = null
    private var disposableMessage: Disposable? = null

    private lateinit var emailErrorWatcher: TextWatcher
    private lateinit var messageErrorWatcher: TextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAboutSendMessageProgress = view.findViewById(R.id.viewAboutSendMessageProgress)

        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        buttonAboutSendMessage = view.findViewById(R.id.buttonAboutSendMessage)

        editPhoneCountryCode = view.findViewById(R.id.editPhoneCountryCode)
        tilPhone = view.findViewById(R.id.tilPhone)
        editPhone = view.findViewById(R.id.editPhone)
        iconPhone = view.findViewById(R.id.iconPhone)
        textPhoneCaption = view.findViewById(R.id.textPhoneCaption)

        tilAboutSendMessageEmail = view.findViewById(R.id.tilAboutSendMessageEmail)
        editAboutSendMessageEmail = view.findViewById(R.id.editAboutSendMessageEmail)
        iconEmail = view.findViewById(R.id.iconEmail)

        tilAboutSendMessageText = view.findViewById(R.id.tilAboutSendMessageText)
        editAboutSendMessageText = view.findViewById(R.id.editAboutSendMessageText)
        iconMessage = view.findViewById(R.id.iconMessage)

        textTitle.text = getString(R.string.about_send_message_title)

        buttonBack.setOnClickListener {
            onBackPressed()
        }

        // Sends the raw text of all four inputs, including the country code, which isValidData
        // never checks.
        buttonAboutSendMessage.setOnClickListener {
            presenter.onSendMessageClicked(
                editPhoneCountryCode.text.toString(),
                editPhone.text.toString(),
                editAboutSendMessageEmail.text.toString(),
                editAboutSendMessageText.text.toString()
            )
        }

        // The mask groups the digits typed into editPhone as 3-3-2-2. Any edit clears a phone
        // error set by showFieldErrors, since the phone field has no separate error watcher.
        val listener = MaskedTextChangedListener.installOn(
            editPhone,
            "([000]) [000]-[00]-[00]",
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    tilPhone.error = null
                    tilPhone.isErrorEnabled = false
                }
            }
        )
        listener.autoskip = true

        // States match in order: a focused field gets the accent colour, any other enabled field
        // gets textSecondary, and a disabled field matches neither.
        val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.accent),
            ContextCompat.getColor(requireContext(), R.color.textSecondary)
        )
        val list = ColorStateList(states, colors)

        // The phone caption is a separate TextView, so its colour follows focus by hand, using the
        // same accent/textSecondary pair as the hint list of the other fields.
        editPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconPhone.tint(R.color.accent)
                textPhoneCaption.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
            } else {
                iconPhone.tint(R.color.grayA0A8B4)
                textPhoneCaption.setTextColor(ContextCompat.getColor(requireContext(), R.color.textSecondary))
            }
        }

        tilAboutSendMessageEmail.setHintTextColor(list)
        editAboutSendMessageEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconEmail.tint(R.color.accent)
            } else {
                iconEmail.tint(R.color.grayA0A8B4)
            }
        }

        tilAboutSendMessageText.setHintTextColor(list)
        editAboutSendMessageText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconMessage.tint(R.color.accent)
            } else {
                iconMessage.tint(R.color.grayA0A8B4)
            }
        }
        // The watchers must exist before showFieldErrors attaches them. Each stream emits the
        // current text on subscribe, which sets the initial button state.
        initErrorWatchers()
        initDisposables()
    }

    override fun onPause() {
        // Hides the keyboard before the fragment pauses, so it does not stay open over whatever is
        // shown next.
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // The streams reach the views through updateButtonState, so disposing them here stops
        // callbacks into views that are being released.
        disposablePhone?.dispose()
        disposableEmail?.dispose()
        disposableMessage?.dispose()
        super.onDestroyView()
    }

    /**
     * Every field's stream rechecks all three fields, so the button state never depends on which
     * field changed.
     */
    private fun initDisposables() {
        disposablePhone = editPhone.textChanges()
            .map { it.toString() }
            .subscribe {
                updateButtonState()
            }

        disposableEmail = editAboutSendMessageEmail.textChanges()
            .map {
                it.toString()
            }.subscribe {
                updateButtonState()
            }

        disposableMessage = editAboutSendMessageText.textChanges()
            .map {
                it.toString()
            }.subscribe {
                updateButtonState()
            }
    }

    private fun updateButtonState() {
        val isDataValid = isValidData()
        buttonAboutSendMessage.isEnabled = isDataValid
    }

    /**
     * Blank means empty or whitespace only. For example, a message of "  " keeps the button
     * disabled.
     */
    private fun isValidData(): Boolean {
        return editPhone.text.isNullOrBlank().not() &&
                editAboutSendMessageEmail.text.isNullOrBlank().not() &&
                editAboutSendMessageText.text.isNullOrBlank().not()
    }

    override fun showPreloadInfo(phone: String?, email: String?, message: String?) {
        // drop(2) removes the first two characters of the stored phone before it enters the masked
        // field. A value shorter than two characters becomes empty, and null stays null.
        editPhone.setText(phone?.drop(2))
        editAboutSendMessageEmail.setText(email)
        editAboutSendMessageText.setText(message)
    }

    override fun showSendProgress(isVisible: Boolean) {
        // While sending, the button becomes invisible rather than gone, so it keeps its layout
        // space while the progress view takes its place.
        if (isVisible) {
            hideKeyboard()

            buttonAboutSendMessage.invisible()
            viewAboutSendMessageProgress.visible()
        } else {
            viewAboutSendMessageProgress.gone()

            buttonAboutSendMessage.visible()
        }
    }

    override fun showFieldErrors(
        phoneNotFilled: Boolean,
        emailNotFilled: Boolean,
        messageNotFilled: Boolean
    ) {
        // The checks run bottom-up, so the last requestFocus wins. With all three fields empty,
        // focus ends on the phone; with only the email and message empty, it ends on the email.
        if (messageNotFilled) {
            editAboutSendMessageText.requestFocus()
            // Removing before adding keeps a single watcher attached when errors are shown more
            // than once.
            editAboutSendMessageText.removeTextChangedListener(messageErrorWatcher)
            editAboutSendMessageText.addTextChangedListener(messageErrorWatcher)
            tilAboutSendMessageText.error = getString(R.string.about_send_message_error_message)
        }

        if (emailNotFilled) {
            editAboutSendMessageEmail.requestFocus()
            editAboutSendMessageEmail.removeTextChangedListener(emailErrorWatcher)
            editAboutSendMessageEmail.addTextChangedListener(emailErrorWatcher)
            tilAboutSendMessageEmail.error = getString(R.string.about_send_message_error_email)
        }

        if (phoneNotFilled) {
            // The phone error has no watcher here and is cleared by the mask's value listener
            // instead.
            editPhone.requestFocus()
            tilPhone.error = getString(R.string.about_send_message_error_phone)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Each watcher is created once per view, so showFieldErrors can remove and re-add the same
     * instance.
     */
    private fun initErrorWatchers() {
        emailErrorWatcher = editAboutSendMessageEmail.createErrorChangeListener()
        messageErrorWatcher = editAboutSendMessageText.createErrorChangeListener()
    }
}
