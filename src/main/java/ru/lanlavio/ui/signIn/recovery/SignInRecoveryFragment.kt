/*
 * Password recovery screen that takes an email from its arguments and sends a recovery request
 * through its presenter. The email is bound into the fragment's DI scope under the Email
 * qualifier, and providePresenter resolves the presenter from that scope. User edits flow through
 * a text-change stream that trims the field and enables the button. A button click passes the
 * trimmed text to the presenter. The presenter then drives the screen back through the view
 * methods for progress, field errors, messages and success.
 */
package ru.lanlavio.ui.signIn.recovery

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.disposables.Disposable

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.di.Email
import ru.lanlavio.presentation.signIn.recovery.SignInRecoveryPresenter
import ru.lanlavio.presentation.signIn.recovery.SignInRecoveryView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.signIn.SignInFragment
import ru.lanlavio.util.createErrorChangeListener
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.invisible
import ru.lanlavio.util.setOnDoneAction
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.tint
import ru.lanlavio.util.trim
import ru.lanlavio.util.visible

import toothpick.Scope
import toothpick.config.Module

/**
 * Экран с восстановлением пароля.
 */
class SignInRecoveryFragment : BaseFragment(R.layout.fragment_sign_in_recovery), SignInRecoveryView {

    /**
     * Assigned by the presenters binder, which obtains the instance from providePresenter and
     * writes it here.
     */
    @InjectPresenter
    lateinit var presenter: SignInRecoveryPresenter

    /** Вьюшка с прогрессом. */
    private lateinit var viewProgress: View

    /** Текст заголовка. */
    private lateinit var textTitle: TextView

    /** Кнопка для возврата. */
    private lateinit var buttonBack: ImageView

    /** Текстовое поле с email. */
    private lateinit var tilEmail: TextInputLayout

    /** Поле ввода email. */
    private lateinit var editEmail: EditText

    /** Иконка email. */
    private lateinit var iconEmail: ImageView

    /** Кнопка для восстановления. */
    private lateinit var buttonRecovery: View

    /** Подписка на изменения email. */
    private var disposableEmail: Disposable? = null

    /** Reset error on text changed. */
    private lateinit var emailErrorWatcher: TextWatcher

    /** Получить email из аргументов. */
    private fun getEmail() = arguments?.getString(ARG_EMAIL).orEmpty()

    /**
     * Makes the argument email injectable as a String qualified by Email. A missing argument
     * becomes an empty string because of orEmpty.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java)
                    .withName(Email::class.java)
                    .toInstance(getEmail())
            }
        })
    }

    /**
     * Takes the presenter from the fragment scope, so its dependencies, including the named email,
     * come from the modules installed above.
     */
    @ProvidePresenter
    fun providePresenter(): SignInRecoveryPresenter {
        return scope.getInstance(SignInRecoveryPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Поиск вьюшек.
        viewProgress = view.findViewById(R.id.viewProgress)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        tilEmail = view.findViewById(R.id.tilEmail)
        editEmail = view.findViewById(R.id.editEmail)
        iconEmail = view.findViewById(R.id.iconEmail)
        buttonRecovery = view.findViewById(R.id.buttonRecovery)

        // Инициализация заголовка.
        textTitle.text = getString(R.string.sign_in_recovery_title)

        // Установить обработчик нажатия для кнопки возврата назад.
        buttonBack.setOnClickListener { onBackPressed() }

        // Created once per view and reused by showEmailError.
        emailErrorWatcher = editEmail.createErrorChangeListener()
        // ColorStateList uses the first spec that matches the current state. A focused field gets
        // the accent hint color, and an enabled but unfocused field gets the gray one.
        val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.accent),
            ContextCompat.getColor(requireContext(), R.color.grayA0A8B4)
        )
        val colorStateList = ColorStateList(states, colors)
        tilEmail.setHintTextColor(colorStateList)
        // The email icon tint follows the same focus colors as the hint.
        editEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconEmail.tint(R.color.accent)
            } else {
                iconEmail.tint(R.color.grayA0A8B4)
            }
        }

        // Обрабатываем клик по кнопке "Готово" на клавиатуре.
        editEmail.setOnDoneAction { buttonRecovery.callOnClick() }

        // Обрабатываем нажатие на кнопку восстановления.
        buttonRecovery.setOnClickListener { presenter.onRecoveryClicked(editEmail.text.toString().trim()) }

        // textChanges emits the current text on subscribe, so an empty field disables the button
        // right away. Text with leading or trailing whitespace is rewritten by the trim helper,
        // and the button state is then recomputed.
        disposableEmail = editEmail.textChanges()
            .map { it.toString() }
            .subscribe { text ->
                if (text.trim() != text) editEmail.trim(text)
                // Runs on every emission, including ones caused by showEmail or by the trim above.
                updateButtonState()
            }
    }

    override fun onPause() {
        // Hides the keyboard before the screen stops being interactive.
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // Ends the text stream, whose lambda touches views that are released with the view
        // hierarchy.
        disposableEmail?.dispose()
        super.onDestroyView()
    }

    private fun updateButtonState() {
        // Enabled only when the field has a non-whitespace character, so "  " leaves the button
        // disabled.
        buttonRecovery.isEnabled = !editEmail.text.isNullOrBlank()
    }

    override fun showEmail(email: String?) {
        // Setting the text triggers the text-change stream, so trimming and the button state also
        // apply to presenter-supplied emails.
        editEmail.setText(email)
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            // The keyboard is closed and the button is swapped for the progress view, so no new
            // click can start while a request is running.
            hideKeyboard()
            buttonRecovery.invisible()
            viewProgress.visible()
        } else {
            viewProgress.gone()
            buttonRecovery.visible()
        }
    }

    override fun showEmailError() {
        // Focus moves to the field before the error is shown.
        editEmail.requestFocus()

        // Removing before adding keeps exactly one copy of the watcher attached when this is
        // called repeatedly.
        editEmail.removeTextChangedListener(emailErrorWatcher)
        editEmail.addTextChangedListener(emailErrorWatcher)
        tilEmail.error = getString(R.string.profile_error_email)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun setSuccessResult() {
        // A SignInFragment target receives RESULT_OK with no data and the stored request code
        // directly. Any other target, or none, gets a toast instead.
        if (targetFragment is SignInFragment) {
            targetFragment?.onActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                null
            )
        } else {
            Toast.makeText(
                requireContext(), R.string.sign_in_recovery_information_was_send,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onBackPressed() {
        // Also used by the toolbar back button, so both paths end in the presenter.
        presenter.onBackPressed()
    }

    companion object {

        /**
         * Key shared by getInstance, which writes the email, and getEmail, which reads it.
         */
        private const val ARG_EMAIL = "email"

        /**
         * Создать фрагмент.
         */
        fun getInstance(email: String): SignInRecoveryFragment {
            // The email travels in the arguments Bundle, so it is still available when the
            // fragment is recreated.
            return SignInRecoveryFragment().apply {
                arguments = bundleOf(
                    ARG_EMAIL to email
                )
            }
        }
    }
}
