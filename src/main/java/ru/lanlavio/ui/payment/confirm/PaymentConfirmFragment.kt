/*
 * Shows a purchase confirmation screen for either a single report or a report package, with price,
 * promo code and contact fields. Arguments packed by getInstance are read back through getters and
 * bound into the DI scope, so the presenter obtained in providePresenter can inject them. The
 * presenter then drives the screen through the PaymentConfirmView methods. User actions return to
 * it through click listeners and the Rx text streams set up in initDisposables. Those streams also
 * keep buttonBuy enabled only while isValidUserData holds, and they are disposed in onDestroyView.
 */
package ru.lanlavio.ui.payment.confirm

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.reactivex.rxjava3.disposables.Disposable
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.di.Input
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.entity.payment.PersonData
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.presentation.settings.payment.confirm.PaymentConfirmPresenter
import ru.lanlavio.presentation.settings.payment.confirm.PaymentConfirmView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.createErrorChangeListener
import ru.lanlavio.util.formatPrice
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.invisible
import ru.lanlavio.util.setAdjustNothing
import ru.lanlavio.util.setAdjustResize
import ru.lanlavio.util.setOnDoneAction
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.tint
import ru.lanlavio.util.visible
import toothpick.Scope
import toothpick.config.Module

class PaymentConfirmFragment : BaseFragment(R.layout.fragment_payment_confirm), PaymentConfirmView {

    companion object {
        private const val ARG_PAYMENT_DEPOSIT_PRICE = "paymentDepositPrice"
        private const val ARG_PERSON_DATA = "personData"
        private const val ARG_INPUT = "input"
        private const val ARG_INPUT_TYPE = "inputType"
        private const val ARG_REPORT_TOKEN = "reportToken"

        /**
         * A null input is stored as an empty string and a null inputType as ReportInputType.EMPTY,
         * so the input and inputType getters never throw for fragments built here. reportToken and
         * personData may be stored as null.
         */
        fun getInstance(
            input: String?,
            inputType: ReportInputType?,
            paymentDepositPrice: PaymentDepositPrice,
            reportToken: String?,
            personData: PersonData? = null,
        ): PaymentConfirmFragment {
            return PaymentConfirmFragment().apply {
                arguments = bundleOf(
                    ARG_PAYMENT_DEPOSIT_PRICE to paymentDepositPrice,
                    ARG_INPUT to input.orEmpty(),
                    ARG_INPUT_TYPE to (inputType ?: ReportInputType.EMPTY),
                    ARG_REPORT_TOKEN to reportToken,
                    ARG_PERSON_DATA to personData,
                )
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: PaymentConfirmPresenter

    @ProvidePresenter
    fun providePresenter(): PaymentConfirmPresenter {
        return scope.getInstance(PaymentConfirmPresenter::class.java)
    }

    /**
     * The getter reads the bundle again on every access and throws if the argument is missing.
     */
    private val paymentDepositPrice: PaymentDepositPrice
        get() = arguments?.getSerializable(ARG_PAYMENT_DEPOSIT_PRICE) as PaymentDepositPrice?
            ?: throw IllegalArgumentException("Payment deposite price not found")

    private val input: String
        get() = arguments?.getString(ARG_INPUT) ?: throw IllegalArgumentException("Input not found")

    /**
     * The safe cast means a value of the wrong type throws the same way as a missing one.
     */
    private val inputType: ReportInputType
        get() = arguments?.getSerializable(ARG_INPUT_TYPE) as? ReportInputType
            ?: throw IllegalArgumentException("Input type not found")

    /**
     * Unlike the other getters it never throws: a missing or null token becomes an empty string.
     */
    private val reportToken: String
        get() = arguments?.getString(ARG_REPORT_TOKEN).orEmpty()

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View

    private lateinit var buttonApplyPromo: View
    private lateinit var tilPromo: TextInputLayout
    private lateinit var editPromo: EditText
    private lateinit var buttonCancelPromo: View

    private lateinit var buttonBuy: View

    private lateinit var editPhoneCountryCode: EditText
    private lateinit var tilPhone: TextInputLayout
    private lateinit var editPhone: EditText
    private lateinit var iconPhone: ImageView
    private lateinit var textPhoneCaption: TextView

    private lateinit var tilEmail: TextInputLayout
    private lateinit var editEmail: EditText
    private lateinit var iconEmail: ImageView

    private lateinit var viewUserInfo: View

    private lateinit var textInputType: TextView
    private lateinit var imageRegistrationNumber: View
    private lateinit var textDescription: TextView
    private lateinit var textInfo: TextView
    private lateinit var textPaymentConfirmNewPrice: TextView
    private lateinit var textPaymentConfirmOldPrice: TextView
    private lateinit var textInfoAboutSending: TextView

    private lateinit var viewApplyPromoProgress: View
    private lateinit var viewBuyProgress: View

    /**
     * Both String bindings carry a distinct qualifier (Input, ReportToken) so they do not collide
     * in the scope. The getters used here throw if the arguments were not set.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).withName(Input::class.java).toInstance(input)
                bind(ReportInputType::class.java).toInstance(inputType)
                bind(PaymentDepositPrice::class.java).toInstance(paymentDepositPrice)
                bind(String::class.java).withName(ReportToken::class.java).toInstance(reportToken)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        buttonApplyPromo = view.findViewById(R.id.buttonApplyPromo)
        tilPromo = view.findViewById(R.id.tilPromo)
        editPromo = view.findViewById(R.id.editPromo)
        buttonCancelPromo = view.findViewById(R.id.buttonCancelPromo)
        buttonBuy = view.findViewById(R.id.buttonBuy)

        editPhoneCountryCode = view.findViewById(R.id.editPhoneCountryCode)
        tilPhone = view.findViewById(R.id.tilPhone)
        editPhone = view.findViewById(R.id.editPhone)
        iconPhone = view.findViewById(R.id.iconPhone)
        textPhoneCaption = view.findViewById(R.id.textPhoneCaption)

        tilEmail = view.findViewById(R.id.tilEmail)
        editEmail = view.findViewById(R.id.editEmail)
        iconEmail = view.findViewById(R.id.iconEmail)

        viewUserInfo = view.findViewById(R.id.viewUserInfo)

        textInputType = view.findViewById(R.id.textInputType)
        imageRegistrationNumber = view.findViewById(R.id.imageRegistrationNumber)
        textDescription = view.findViewById(R.id.textDescription)
        textInfo = view.findViewById(R.id.textInfo)
        textPaymentConfirmNewPrice = view.findViewById(R.id.textPaymentConfirmNewPrice)
        textPaymentConfirmOldPrice = view.findViewById(R.id.textPaymentConfirmOldPrice)
        textInfoAboutSending = view.findViewById(R.id.textInfoAboutSending)

        viewApplyPromoProgress = view.findViewById(R.id.viewApplyPromoProgress)
        viewBuyProgress = view.findViewById(R.id.viewBuyProgress)

        setAdjustResize()

        // A blank input means no vehicle identifier was passed, which the screen treats as a
        // package purchase.
        if (input.isBlank()) {
            textTitle.text = getString(R.string.payment_confirm_title_package)
        } else {
            textTitle.text = getString(R.string.payment_confirm_title_report)
        }

        // PersonData is optional and reaches the presenter as null when absent.
        val personData = if (arguments != null) {
            arguments?.getSerializable(ARG_PERSON_DATA) as? PersonData
        } else {
            null
        }
        presenter.setPersonData(personData)

        buttonBack.setOnClickListener { onBackPressed() }
        buttonApplyPromo.setOnClickListener {
            presenter.onApplyPromoClicked(editPromo.text.toString())
        }
        // The keyboard's done action on the promo field runs the same click listener as the apply
        // button.
        editPromo.setOnDoneAction { buttonApplyPromo.callOnClick() }

        // Clearing the text fires the promo textChanges stream, which clears the error, disables
        // apply and calls presenter.onPromoChanged.
        buttonCancelPromo.setOnClickListener { editPromo.setText(null) }

        buttonBuy.setOnClickListener {
            presenter.onBuyClicked(
                editPhoneCountryCode.text.toString(),
                editPhone.text.toString(),
                editEmail.text.toString(),
            )
        }

        // The mask takes ten digits, for example 9991234567 is shown as (999) 123-45-67. The
        // country code lives in its own field and is sent separately to onBuyClicked.
        MaskedTextChangedListener.installOn(
            editText = editPhone,
            primaryFormat = "([000]) [000]-[00]-[00]",
            valueListener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String,
                ) {
                    // Any edit removes a phone error previously shown by showFieldsErrors.
                    tilPhone.error = null
                    tilPhone.isErrorEnabled = false
                }
            }
        ).apply {
            autoskip = true
        }

        // The watcher is created once here and only attached to editEmail when an email error is
        // shown.
        emailErrorWatcher = editEmail.createErrorChangeListener()

        // Must run after the views above are bound, because the subscriptions touch them
        // immediately.
        initDisposables()

        // Color Email Hint and Icon
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled),
        )
        // Colours pair with states by index, and the first matching state wins. A focused field
        // gets accent; any other enabled field gets textSecondary.
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.accent),
            ContextCompat.getColor(requireContext(), R.color.textSecondary),
        )
        val colorStateList = ColorStateList(states, colors)
        tilEmail.setHintTextColor(colorStateList)

        editEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iconEmail.tint(R.color.accent)
            } else {
                iconEmail.tint(R.color.grayA0A8B4)
            }
        }
        editPhone.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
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

        // Done on the email field runs buttonBuy's click listener, the same path as tapping Buy.
        editEmail.setOnDoneAction { buttonBuy.callOnClick() }
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * These stay null until initDisposables runs, hence the null-safe dispose calls.
     */
    private var disposablePromo: Disposable? = null
    private var disposablePhone: Disposable? = null
    private var disposableEmail: Disposable? = null

    override fun onDestroyView() {
        disposablePhone?.dispose()
        disposableEmail?.dispose()
        disposablePromo?.dispose()
        // Reverts the setAdjustResize made in onViewCreated.
        setAdjustNothing()
        super.onDestroyView()
    }

    private fun initDisposables() {
        // textChanges emits the current text on subscribe. So the apply button's enabled state,
        // presenter.onPromoChanged and updateButtonState all run once right away, before any
        // typing.
        disposablePromo = editPromo.textChanges()
            .map { it.toString() }
            .subscribe {
                editPromo.error = null
                buttonApplyPromo.isEnabled = it.isNotBlank()
                presenter.onPromoChanged()
            }

        disposablePhone = editPhone.textChanges()
            .map { it.toString() }
            .subscribe { updateButtonState() }

        disposableEmail = editEmail.textChanges()
            .map { it.toString() }
            .subscribe { updateButtonState() }
    }

    /**
     * Besides toggling isEnabled, the tint is swapped by hand: green when enabled, light gray
     * otherwise.
     */
    private fun updateButtonState() {
        buttonBuy.isEnabled = isValidUserData()
        buttonBuy.backgroundTintList = if (buttonBuy.isEnabled) {
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
        } else {
            ColorStateList.valueOf(Color.LTGRAY)
        }
    }

    private lateinit var emailErrorWatcher: TextWatcher

    // Phone and e-mail are only required while the contact block is shown
    private fun isValidUserData(): Boolean {
        val phone = !editPhone.text.isNullOrBlank()
        val email = !editEmail.text.isNullOrBlank()
        // With the block visible, a phone of "(999) 1" and an empty email gives false. Once
        // showUserInfo hides the block for a known user, it returns true even with both fields
        // empty.
        return (phone && email) || viewUserInfo.visibility != View.VISIBLE
    }

    override fun showApplyPromoError(message: String) {
        editPromo.error = message
    }

    /**
     * The method sets visibility for every price and promo view, so calling it again fully redraws
     * this part of the screen.
     */
    override fun showPaymentDepositInfo(
        input: String?,
        inputType: ReportInputType?,
        paymentDepositPrice: PaymentDepositPrice
    ) {
        // Package case: the description shows the report count with its plural form, and the input
        // type and plate image are hidden.
        if (input.isNullOrBlank()) {
            textInputType.gone()
            imageRegistrationNumber.gone()
            textDescription.visible()
            textDescription.text = getString(
                R.string.payment_confirm_package_detail,
                paymentDepositPrice.reportCount,
                resources.getQuantityText(R.plurals.reports, paymentDepositPrice.reportCount)
            )
        } else {
            when (inputType) {
                ReportInputType.VIN -> textInputType.text =
                    getString(R.string.payment_detail_type_vin)
                ReportInputType.GRZ -> textInputType.text =
                    getString(R.string.payment_detail_type_grz)
                ReportInputType.BODY -> textInputType.text =
                    getString(R.string.payment_detail_type_body)
                else -> {}
            }
            textDescription.text = input
            textDescription.visible()
            textInputType.visible()

            // For reportCount 3 the info line shows 2 prepaid reports, since one report is the
            // current one.
            if (paymentDepositPrice.reportCount > 1) {
                textInfo.text = getString(
                    R.string.payment_confirm_report_with_prepaid_count,
                    (paymentDepositPrice.reportCount - 1).toString(),
                    resources.getQuantityString(
                        R.plurals.reports_for_deposit,
                        paymentDepositPrice.reportCount - 1
                    )
                )
                textInfo.visible()
            } else {
                textInfo.gone()
            }
        }

        // The promo field is offered only for a single report with a known input type and no car
        // check.
        if (
            paymentDepositPrice.reportCount > 1 ||
            paymentDepositPrice.withCarCheck ||
            inputType == null ||
            inputType == ReportInputType.EMPTY
        ) {
            tilPromo.gone()
            buttonApplyPromo.gone()
        } else {
            tilPromo.visible()
            buttonApplyPromo.visible()
        }

        textPaymentConfirmNewPrice.text = paymentDepositPrice.newPrice.formatPrice()
        // An old price means a discount is already applied, so apply is hidden even if it was
        // shown just above. Cancel appears only under the same single-report, known-type
        // condition, for example reportCount 1 with VIN.
        if (paymentDepositPrice.hasOldPrice) {
            textPaymentConfirmOldPrice.text = paymentDepositPrice.oldPrice.formatPrice()
            // Assigning paintFlags replaces every other paint flag on this view with
            // strike-through alone.
            textPaymentConfirmOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            textPaymentConfirmOldPrice.visible()
            buttonApplyPromo.gone()

            if (paymentDepositPrice.reportCount > 1 || inputType == null || inputType == ReportInputType.EMPTY) {
                buttonCancelPromo.gone()
            } else {
                buttonCancelPromo.visible()
            }
        } else {
            textPaymentConfirmOldPrice.gone()
            buttonCancelPromo.gone()

            // Without a discount, apply shows together with the promo field, under its condition.
            if (paymentDepositPrice.reportCount > 1 || paymentDepositPrice.withCarCheck || inputType == null || inputType == ReportInputType.EMPTY) {
                buttonApplyPromo.gone()
            } else {
                buttonApplyPromo.visible()
            }
        }
    }

    /**
     * A known user needs no contact data, so the whole block is hidden. Either way the Buy button
     * is re-evaluated, because its validity depends on that visibility.
     */
    override fun showUserInfo(user: User?, isReport: Boolean) {
        if (user != null) {
            textInfoAboutSending.gone()
            viewUserInfo.gone()
        } else {
            tilEmail.hint = getString(R.string.payment_confirm_email_hint)
            viewUserInfo.visible()
            editPhone.requestFocus()
        }
        updateButtonState()
    }

    override fun showPaymentTypeList(items: List<PaymentType>) {
        // The chosen position indexes straight back into items, so the list order must match the
        // descriptions shown.
        MaterialDialog(requireContext(), BottomSheet())
            .title(R.string.payment_confirm_title_types)
            .listItems(items = items.map { it.description }) { _, position, _ ->
                presenter.onPaymentTypeSelected(items[position])
            }
            .show()
    }

    override fun showApplyPromoProgress(isVisible: Boolean, withPromo: Boolean) {
        if (isVisible) {
            buttonApplyPromo.invisible()
            viewApplyPromoProgress.visible()
        } else {
            viewApplyPromoProgress.gone()
            // After a successful apply the button stays invisible from the progress phase. Only a
            // failed or cancelled apply brings it back.
            if (withPromo) {
                hideKeyboard()
            } else {
                buttonApplyPromo.visible()
            }
        }
    }

    override fun showBuyProgress(isVisible: Boolean) {
        if (isVisible) {
            // The buy button is made invisible rather than gone, so the progress view takes its
            // place without the layout shifting.
            hideKeyboard()
            buttonBuy.invisible()
            viewBuyProgress.visible()
        } else {
            viewBuyProgress.gone()
            buttonBuy.visible()
        }
    }

    override fun showFieldsErrors(phoneError: Boolean, emailError: Boolean) {
        // If both errors are set, the phone check runs last, so focus ends on the phone field.
        if (emailError) {
            editEmail.requestFocus()
            // Removing before adding keeps the watcher from being attached twice when errors
            // repeat.
            editEmail.removeTextChangedListener(emailErrorWatcher)
            editEmail.addTextChangedListener(emailErrorWatcher)
            tilEmail.error = getString(R.string.payment_confirm_error_email)
        }
        if (phoneError) {
            editPhone.requestFocus()
            tilPhone.error = getString(R.string.payment_confirm_error_phone)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        // Back navigation is decided by the presenter, both from the toolbar button and from the
        // system back.
        presenter.onBackPressed()
    }
}
