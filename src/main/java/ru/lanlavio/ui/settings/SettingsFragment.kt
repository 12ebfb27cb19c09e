/*
 * Shows either a sign-in form or the signed-in settings screen, and switches between them when the
 * presenter calls showSignInState. onViewCreated binds every view, sends clicks to presenter
 * methods and subscribes to text changes in both fields, so the sign-in button is enabled only
 * while the email is non-blank and the password is non-empty. After that, the presenter drives the
 * screen through the view callbacks for progress, user info, messages and field errors. The window
 * bar colours and the host's edit-profile button are shared with the main container, so this
 * fragment sets them on each state change and resets them in onDestroyView.
 */
package ru.lanlavio.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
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
import ru.lanlavio.AppConfig
import ru.lanlavio.R
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.presentation.settings.SettingsPresenter
import ru.lanlavio.presentation.settings.SettingsView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.adsmonitoring.AdsMonitoringFragment
import ru.lanlavio.ui.main.withMainContainer
import ru.lanlavio.util.color
import ru.lanlavio.util.createErrorChangeListener
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.invisible
import ru.lanlavio.util.setAdjustResize
import ru.lanlavio.util.setOnDoneAction
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.tint
import ru.lanlavio.util.trim
import ru.lanlavio.util.visible

class SettingsFragment : BaseFragment(R.layout.fragment_settings), SettingsView {

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    /**
     * Moxy calls this to create the presenter, which is taken from the fragment's scope rather
     * than constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): SettingsPresenter =
        scope.getInstance(SettingsPresenter::class.java)

    private lateinit var signInView: View
    private lateinit var editSignInEmail: EditText
    private lateinit var editSignInPassword: EditText
    private lateinit var tilSignInEmail: TextInputLayout
    private lateinit var tilSignInPassword: TextInputLayout
    private lateinit var viewSignInProgress: View
    private lateinit var buttonSignIn: View
    private lateinit var buttonRecovery: View
    private lateinit var buttonSignUp: View
    private lateinit var iconEmail: ImageView
    private lateinit var iconPassword: ImageView
    /**
     * These hold the text-change subscriptions so that onDestroyView can dispose them along with
     * the view.
     */
    private var disposableEmail: Disposable? = null
    private var disposablePassword: Disposable? = null
    /**
     * Lives in the main container's view, not in this layout, so it is nullable and stays null if
     * the container has no view or no such id.
     */
    private var buttonEditProfile: View? = null

    private lateinit var settingsView: View
    private lateinit var buttonSettingsSignIn: View
    private lateinit var buttonSettingsSignOut: View
    private lateinit var viewSettingsUserInfo: View
    private lateinit var textSettingsUsername: TextView
    private lateinit var viewSettingsBalanceInfo: View
    private lateinit var textSettingsBalance: TextView
    private lateinit var buttonChooseServer: TextView
    private lateinit var progressSignOut: View

    private lateinit var buttonSettingsUserAccount: View
    private lateinit var buttonSettingsPayments: View
    private lateinit var buttonSettingsDeposit: View
    private lateinit var buttonSettingsBuyMore: View

    /**
     * Created by initErrorWatchers at the end of onViewCreated; showFieldsError uses them, so it
     * needs onViewCreated to have finished first.
     */
    private lateinit var emailErrorWatcher: TextWatcher
    private lateinit var passwordErrorWatcher: TextWatcher

    companion object {
        /**
         * Argument key: when it is true and the user is signed in, showSignInState replaces this
         * fragment with AdsMonitoringFragment, passing the "filter_uuid" argument on, instead of
         * showing settings.
         */
        const val REDIRECT = "redirectToAdsMonitoring"
        fun getInstance(): SettingsFragment = SettingsFragment()
    }

    /**
     * Views are bound before any listener or subscription touches them, and the error watchers are
     * created last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setAdjustResize()
        withMainContainer {
            setTitle(R.string.settings_title)
            setAppbarColor(color(R.color.accent))
        }

        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color(R.color.primary)
            navigationBarColor = color(R.color.white)
        }

        super.onViewCreated(view, savedInstanceState)

        viewSignInProgress = view.findViewById(R.id.viewSignInProgress)
        buttonSignIn = view.findViewById(R.id.buttonSignIn)
        buttonSignUp = view.findViewById(R.id.buttonSignUp)
        buttonRecovery = view.findViewById(R.id.buttonRecovery)
        tilSignInEmail = view.findViewById(R.id.tilSignInEmail)
        editSignInEmail = view.findViewById(R.id.editSignInEmail)
        iconEmail = view.findViewById(R.id.iconEmail)
        tilSignInPassword = view.findViewById(R.id.tilSignInPassword)
        editSignInPassword = view.findViewById(R.id.editSignInPassword)
        iconPassword = view.findViewById(R.id.iconPassword)

        // Reaches into the host's view for the edit-profile button, which showSignInState later
        // shows or hides.
        withMainContainer {
            buttonEditProfile = it?.view?.findViewById(R.id.buttonEditProfile)
        }

        signInView = view.findViewById(R.id.signInView)
        settingsView = view.findViewById(R.id.settingsView)
        buttonSettingsSignIn = view.findViewById(R.id.buttonSettingsSignIn)
        buttonSettingsSignOut = view.findViewById(R.id.buttonSettingsSignOut)
        progressSignOut = view.findViewById(R.id.progressSignOut)
        viewSettingsUserInfo = view.findViewById(R.id.viewSettingsUserInfo)
        textSettingsUsername = view.findViewById(R.id.textSettingsUsername)
        viewSettingsBalanceInfo = view.findViewById(R.id.viewSettingsBalanceInfo)
        textSettingsBalance = view.findViewById(R.id.textSettingsBalance)
        buttonChooseServer = view.findViewById(R.id.buttonChooseServer)
        buttonSettingsUserAccount = view.findViewById(R.id.buttonSettingsUserAccount)
        buttonSettingsPayments = view.findViewById(R.id.buttonSettingsPayments)
        buttonSettingsDeposit = view.findViewById(R.id.buttonSettingsDeposit)
        buttonSettingsBuyMore = view.findViewById(R.id.buttonSettingsBuyMore)

        buttonSettingsUserAccount.setOnClickListener {
            presenter.onProfileClicked()
        }
        buttonSettingsPayments.setOnClickListener {
            presenter.onPaymentHistoryClicked()
        }
        buttonSettingsDeposit.setOnClickListener {
            presenter.onPaymentDepositClicked()
        }
        // Buy-more and deposit both lead to the same presenter call.
        buttonSettingsBuyMore.setOnClickListener {
            presenter.onPaymentDepositClicked()
        }

        buttonSettingsSignIn.setOnClickListener {
            presenter.onSignInClicked()
        }
        // Sign-out needs confirmation: only the positive button reaches the presenter, and cancel
        // just dismisses the dialog.
        buttonSettingsSignOut.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.setting_dialog_sign_out_message))
                .setPositiveButton(R.string.settings_action_sign_out) { _, _ ->
                    presenter.onSignOutClicked()
                }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
        }

        // Debug
        val serverName = AppConfig.serverType.name
        buttonChooseServer.text = getString(R.string.debug_choose_server, serverName)
        // The debug server button gets the current server name as its label but is hidden here.
        buttonChooseServer.visibility = View.GONE

        buttonChooseServer.setOnClickListener {
        }

        buttonSignIn.setOnClickListener {
            // The email is trimmed before it is sent, while the password goes as typed, so spaces
            // at its ends count.
            val email = editSignInEmail.text.toString().trim()
            val password = editSignInPassword.text.toString()
            presenter.onSignInButtonClicked(email, password)
        }
        buttonRecovery.setOnClickListener {
            // Recovery takes the trimmed email as it is, even when blank; isValidLoginData is not
            // consulted here.
            presenter.onRecoveryClicked(editSignInEmail.text.toString().trim(), this)
        }

        buttonSignUp.setOnClickListener {
            presenter.onSignUpClicked()
        }
        // The keyboard's Done action runs the sign-in click listener; callOnClick invokes it
        // directly without checking whether the button is enabled.
        editSignInPassword.setOnDoneAction {
            buttonSignIn.callOnClick()
        }

        // States are matched in order, so a focused field gets the accent hint and any other
        // enabled field gets the secondary text colour.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.accent),
                ContextCompat.getColor(requireContext(), R.color.textSecondary)
            )
        )

        tilSignInEmail.setHintTextColor(colorStateList)
        // The icon tint follows focus to match the hint: accent while focused, grey otherwise.
        editSignInEmail.setOnFocusChangeListener { _, b ->
            if (b) {
                iconEmail.tint(R.color.accent)
            } else {
                iconEmail.tint(R.color.grayA0A8B4)
            }
        }
        tilSignInPassword.setHintTextColor(colorStateList)
        editSignInPassword.setOnFocusChangeListener { _, b ->
            if (b) {
                iconPassword.tint(R.color.accent)
            } else {
                iconPassword.tint(R.color.grayA0A8B4)
            }
        }

        // skipInitialValue keeps the text present at subscribe time from emitting, so the button
        // state is first recomputed on the first edit.
        disposableEmail = editSignInEmail.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .subscribe { email ->
                if (email.trim() != email) {
                    editSignInEmail.trim(email)
                }
                updateSignInButtonState()
            }
        disposablePassword = editSignInPassword.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .subscribe { updateSignInButtonState() }

        initErrorWatchers()
    }

    private fun updateSignInButtonState() {
        buttonSignIn.isEnabled = isValidLoginData()
    }

    /**
     * Returns true only when the email has a non-whitespace character and the password has at
     * least one character. For example, email " " with password "x" gives false, while email "a"
     * with password " " gives true.
     */
    private fun isValidLoginData(): Boolean {
        val email = editSignInEmail.text
        val password = editSignInPassword.text
        if (email.isNullOrBlank()) {
            return false
        }
        if (password.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Index 0 is always stage and index 1 is release, and the current one is wrapped in the
     * current-server title. The tapped index maps straight to a server type, so the item order
     * must match the when branches below.
     */
    private fun showServerChooserDialog() {
        val serverType = AppConfig.serverType

        val items: Array<out CharSequence>
        when (serverType) {
            AppConfig.ServerType.STAGE -> {
                items = arrayOf(
                    getString(
                        R.string.debug_current_server_title,
                        getString(R.string.debug_server_type_stage)
                    ),
                    getString(R.string.debug_server_type_release)
                )
            }
            else -> {
                items = arrayOf(
                    getString(R.string.debug_server_type_stage),
                    getString(
                        R.string.debug_current_server_title,
                        getString(R.string.debug_server_type_release)
                    )
                )
            }
        }

        AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                when (which) {
                    0 -> {
                        presenter.chooseServer(type = AppConfig.ServerType.STAGE)
                    }
                    1 -> {
                        presenter.chooseServer(type = AppConfig.ServerType.PRODUCTION)
                    }
                }
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    /**
     * Disposes the text subscriptions, then restores the bar colours and the host's edit-profile
     * button, which are shared with the rest of the activity and would otherwise keep this
     * screen's look and click handler.
     */
    override fun onDestroyView() {
        disposableEmail?.dispose()
        disposablePassword?.dispose()
        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color(R.color.primary)
            navigationBarColor = color(R.color.navigationBarColor)
        }
        withMainContainer {
            buttonEditProfile?.setOnClickListener(null)
            buttonEditProfile?.gone()
        }
        super.onDestroyView()
    }

    override fun showSignInState(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // With the redirect flag set after sign-in, the fragment is replaced and returns
            // before touching any of its own views.
            if (arguments?.getBoolean(REDIRECT, false) == true) {
                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        AdsMonitoringFragment.getInstance(arguments?.getString("filter_uuid"))
                    )
                    .commit()
                return
            }
            signInView.gone()
            settingsView.visible()
            withMainContainer {
                setTitle(R.string.settings_title)
                setAppbarColor((color(R.color.accent)))
                // The qualified presenter reference is needed because this lambda runs with the
                // main container as its receiver.
                buttonEditProfile?.setOnClickListener {
                    this@SettingsFragment.presenter.onProfileClicked()
                }
                buttonEditProfile?.visible()
            }
            activity?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = color(R.color.accent)
                // Below API 27 the navigation bar also takes the accent colour; from API 27 on it
                // uses navigationBarColor.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    navigationBarColor = color(R.color.accent)
                } else {
                    navigationBarColor = color(R.color.navigationBarColor)
                }
            }
            buttonSettingsSignIn.gone()
            // Showing the sign-out button here also brings it back after showSignOutProgress(true)
            // hid it.
            buttonSettingsSignOut.visible()
        } else {
            withMainContainer {
                setTitle(R.string.sign_in_title)
                setAppbarColor((color(R.color.accent)))
                buttonEditProfile?.setOnClickListener(null)
                buttonEditProfile?.gone()
            }
            activity?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = color(R.color.primary)
                navigationBarColor = color(R.color.navigationBarColor)
            }
            signInView.visible()
            buttonSettingsSignIn.visible()
            settingsView.gone()
        }
    }

    /**
     * A null user hides the name row, but the balance row is still shown with "0".
     */
    override fun showUserInfo(user: User?) {
        if (user == null) {
            viewSettingsUserInfo.gone()
        } else {
            textSettingsUsername.text = user.username
            viewSettingsUserInfo.visible()
        }

        // Falls back to "0" when either the user or the balance is null.
        textSettingsBalance.text = user?.balance ?: "0"
        viewSettingsBalanceInfo.visible()
    }

    override fun showSignOutProgress(isVisible: Boolean) {
        if (isVisible) {
            progressSignOut.visible()
            buttonSettingsSignOut.gone()
        } else {
            // The button comes back, so that a failed sign-out can be tried again.
            progressSignOut.gone()
            buttonSettingsSignOut.visible()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            // The keyboard is hidden first; invisible rather than gone keeps the button's space,
            // so the spinner takes its place without shifting the layout.
            hideKeyboard()
            buttonSignIn.invisible()
            viewSignInProgress.visible()
        } else {
            viewSignInProgress.gone()
            buttonSignIn.visible()
        }
    }

    /**
     * Each error focuses its field, sets a message and attaches that field's watcher, removing it
     * first so that repeated errors leave one watcher, not several. If both password flags are
     * true, the too-short message wins because it is set last. An empty email takes precedence
     * over an invalid one, and the email checks run last, so focus ends on the email field when
     * both fields fail.
     */
    override fun showFieldsError(
        emailEmptyError: Boolean,
        emailHasError: Boolean,
        passwordEmptyError: Boolean,
        passwordTooShortError: Boolean
    ) {
        if (passwordEmptyError) {
            editSignInPassword.requestFocus()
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

    /**
     * The watchers are stored so that showFieldsError can remove the same instance before adding
     * it again.
     */
    private fun initErrorWatchers() {
        emailErrorWatcher = editSignInEmail.createErrorChangeListener()
        passwordErrorWatcher = editSignInPassword.createErrorChangeListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 with RESULT_OK reports recovery success to the presenter; any other
        // code or result is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK)
                presenter.onRecoverySuccess()
        }
    }
}
