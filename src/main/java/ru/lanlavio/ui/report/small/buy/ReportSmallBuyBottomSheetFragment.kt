/*
 * A bottom sheet for buying a small report. It shows either the prepaid balance or a list of
 * payment price variants, and for variants with a car check it collects and validates personal
 * data before passing it on. The fragment is a passive Moxy view: it reads input, input type and
 * report token from its arguments and binds the token into the DI scope so the presenter resolved
 * from that scope can receive it. It forwards clicks to the presenter, which answers through the
 * show methods. A global layout listener detects the keyboard and toggles a bottom padding view.
 */
package ru.lanlavio.ui.report.small.buy

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.inputmask.MaskedTextChangedListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.presentation.report.small.buy.ReportSmallBuyPresenter
import ru.lanlavio.presentation.report.small.buy.ReportSmallBuyView
import ru.lanlavio.ui._global.BaseBottomSheetDialogFragment
import ru.lanlavio.ui._global.list.Adapter
import ru.lanlavio.ui._global.list.PaymentPriceAdapterDelegate
import ru.lanlavio.util.formatPrice
import ru.lanlavio.util.gone
import ru.lanlavio.util.invisible
import ru.lanlavio.util.setAdjustResize
import ru.lanlavio.util.visible
import toothpick.Scope
import toothpick.config.Module

/**
 * Implements OnKeyboardVisibilityListener only to receive callbacks from its own keyboard
 * detector, which is set up in onViewCreated.
 */
class ReportSmallBuyBottomSheetFragment :
	BaseBottomSheetDialogFragment(R.layout.fragment_bottom_sheet_report_small_buy),
	ReportSmallBuyView,
	OnKeyboardVisibilityListener {

	@InjectPresenter
	lateinit var presenter: ReportSmallBuyPresenter

	/**
	 * Read from the arguments on every access rather than cached, and throws if missing; the first
	 * read happens when the adapter is built.
	 */
	private val input: String
		get() = arguments?.getString(ARG_INPUT) ?: throw IllegalArgumentException("Input not found")

	private val inputType: ReportInputType
		get() = arguments?.getSerializable(ARG_INPUT_TYPE) as? ReportInputType
			?: throw IllegalArgumentException("Input type not found")

	/**
	 * Unlike input and inputType, a missing token falls back to an empty string instead of
	 * throwing.
	 */
	private val reportToken: String
		get() = arguments?.getString(ARG_REPORT_TOKEN) ?: ""

	// region Views
	private lateinit var buttonBuyMore: View
	private lateinit var buttonGetPrepaidReport: View
	private lateinit var buttonHasNotPrepaidBuyReport: TextView
	private lateinit var recyclerReportBuyingVariants: RecyclerView
	private lateinit var viewHasNotPrepaidReports: View
	private lateinit var textBalance: TextView
	private lateinit var viewHasPrepaidReports: View
	private lateinit var viewGetPrepaidProgress: View
	private lateinit var viewProgress: View
	private lateinit var viewError: View
	private lateinit var viewBottomPadding: View
	private lateinit var viewPersonData: View
	private lateinit var textPersonReportExample: View
	private lateinit var viewCheckpersonDetails: View
	private lateinit var imageFoldingArrow: ImageView
	private lateinit var inputSurname: EditText
	private lateinit var inputName: EditText
	private lateinit var inputPatronym: EditText
	private lateinit var inputBirthday: EditText
	private lateinit var inputPassport: EditText
	private lateinit var checkboxTermsOfService: CheckBox
	private lateinit var checkboxUserAgreement: CheckBox

	// endregion

	// region Adapter

	private val adapter by lazy {
		// Lazy, so the arguments read by the delegate are first accessed when onViewCreated
		// attaches the adapter; each row click goes to onPaymentPriceSelected.
		Adapter(
			PaymentPriceAdapterDelegate(input, inputType) {
				onPaymentPriceSelected(it)
			}
		)
	}

	// endregion

	override fun installModules(scope: Scope) {
		super.installModules(scope)
		// Binds the report token under the ReportToken name so classes resolved from this scope,
		// including the presenter in providePresenter, can inject it; the binding must exist
		// before the presenter is requested.
		scope.installModules(
			object : Module() {
				init {
					bind(String::class.java)
						.withName(ReportToken::class.java)
						.toInstance(reportToken)
				}
			}
		)
	}

	@ProvidePresenter
	fun providePresenter(): ReportSmallBuyPresenter = scope.getInstance(ReportSmallBuyPresenter::class.java)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setAdjustResize()

		buttonBuyMore = view.findViewById(R.id.buttonBuyMore)
		buttonGetPrepaidReport = view.findViewById(R.id.buttonGetPrepaidReport)
		buttonHasNotPrepaidBuyReport = view.findViewById(R.id.buttonHasNotPrepaidBuyReport)
		recyclerReportBuyingVariants = view.findViewById(R.id.recyclerReportBuyingVariants)
		viewHasNotPrepaidReports = view.findViewById(R.id.viewHasNotPrepaidReports)
		textBalance = view.findViewById(R.id.textBalance)
		viewHasPrepaidReports = view.findViewById(R.id.viewHasPrepaidReports)
		viewGetPrepaidProgress = view.findViewById(R.id.viewGetPrepaidProgress)
		viewProgress = view.findViewById(R.id.viewProgress)
		viewError = view.findViewById(R.id.viewError)
		viewBottomPadding = view.findViewById(R.id.viewBottomPadding)
		viewPersonData = view.findViewById(R.id.viewPersonData)
		inputSurname = view.findViewById(R.id.inputSurname)
		inputName = view.findViewById(R.id.inputName)
		inputPatronym = view.findViewById(R.id.inputPatronym)
		inputBirthday = view.findViewById(R.id.inputBirthday)
		inputPassport = view.findViewById(R.id.inputPassport)
		checkboxTermsOfService = view.findViewById(R.id.checkboxTermsOfService)
		checkboxUserAgreement = view.findViewById(R.id.checkboxUserAgreement)

		// Маска для дня рождения - дд.мм.гггг
		val birthdayListener = MaskedTextChangedListener.installOn(
			editText = inputBirthday,
			primaryFormat = "[00].[00].[0000]"
		)
		// With this mask a complete date such as 15.04.1990 is exactly 10 characters, the length
		// onBuyClicked requires.
		birthdayListener.autoskip = true

		// Маска для паспорта - дд дд дддддд
		val passportListener = MaskedTextChangedListener.installOn(
			editText = inputPassport,
			primaryFormat = "[00] [00] [000000]"
		)
		// A complete passport value is 2+1+2+1+6 = 12 characters including the two spaces, which
		// matches the length check in onBuyClicked.
		passportListener.autoskip = true

		// Ссылка на условия обработки персональных данных
		val termsOfServiceString = SpannableStringBuilder().apply {
			append("Нажимая «Оплатить», вы соглашаетесь с условиями ")
			append("Политики оператора", URLSpan("https://service.example/politika-obrabotki-personalnyh-dannyh"), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
		}

		// Without LinkMovementMethod the URLSpan inside the checkbox text would not respond to
		// taps.
		checkboxTermsOfService.movementMethod = LinkMovementMethod.getInstance()
		checkboxTermsOfService.text = termsOfServiceString

		// Ссылка на условия пользовательского соглашения
		val userAgreementString = SpannableStringBuilder().apply {
			append("Я согласен с условиями ")
			append("Пользовательского соглашения", URLSpan("https://service.example/soglashenie"), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
		}

		checkboxUserAgreement.movementMethod = LinkMovementMethod.getInstance()
		checkboxUserAgreement.text = userAgreementString

		// Ссылка на пример отчета о собственнике
		textPersonReportExample = view.findViewById(R.id.textPersonReportExample)
		textPersonReportExample.setOnClickListener {
			onPersonReportExampleClicked()
		}

		// Блок с данными checkPerson
		viewCheckpersonDetails = view.findViewById(R.id.viewCheckpersonDetails)
		// The details start collapsed; the arrow click toggles them and swaps the arrow icon to
		// match the new state.
		viewCheckpersonDetails.gone()
		imageFoldingArrow = view.findViewById(R.id.imageFoldingArrow)
		imageFoldingArrow.setOnClickListener {
			if (viewCheckpersonDetails.isGone) {
				viewCheckpersonDetails.visible()
				imageFoldingArrow.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_up, null))
			}
			else {
				viewCheckpersonDetails.gone()
				imageFoldingArrow.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_down, null))
			}
		}

		buttonBuyMore.setOnClickListener {
			presenter.onBuyMoreClicked()
		}

		buttonGetPrepaidReport.setOnClickListener {
			presenter.onGetPrepaidClicked()
		}

		buttonHasNotPrepaidBuyReport.setOnClickListener {
			onBuyClicked()
		}

		recyclerReportBuyingVariants.layoutManager = LinearLayoutManager(requireContext())
		// With no item animator, re-showing the price list replaces rows without change
		// animations.
		recyclerReportBuyingVariants.itemAnimator = null
		recyclerReportBuyingVariants.adapter = adapter

		// Клавиатура считается открытой, если видимая область меньше корневой хотя бы на 200dp
		view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			// Holds the last reported state, so onVisibilityChanged fires only on transitions and
			// not on every layout pass.
			private var alreadyOpen = false
			private val keyboardHeightDP = 200
			private val rect = Rect()

			override fun onGlobalLayout() {
				// 200dp is converted to pixels on each pass, for example 600px at density 3.0.
				val keyboardHeight = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					keyboardHeightDP.toFloat(),
					view.resources.displayMetrics
				).toInt()
				view.getWindowVisibleDisplayFrame(rect)
				// The keyboard counts as open when the visible frame is at least that much shorter
				// than the root, for example root 2000px and frame 1300px gives 700, which is at
				// least 600.
				val isOpen = view.rootView.height - (rect.bottom - rect.top) >= keyboardHeight
				if (isOpen == alreadyOpen) return
				alreadyOpen = isOpen
				onVisibilityChanged(isOpen)
			}
		})
	}

	override fun showPaymentPriceItems(items: List<PaymentDepositPrice>) {
		adapter.show(items)
		viewHasNotPrepaidReports.visible()

		// Requires at least one selected item, otherwise first throws NoSuchElementException; the
		// buy button caption shows that item's newPrice.
		val selected = items.first { it.isSelected }
		buttonHasNotPrepaidBuyReport.text =
			getString(R.string.report_small_action_buy_with_price, selected.newPrice.formatPrice())
	}

	override fun showPrepaidState(prepaidCount: Int) {
		// Only makes the prepaid block visible; the block for users without prepaid reports is
		// shown separately by showPaymentPriceItems.
		textBalance.text = prepaidCount.toString()
		viewHasPrepaidReports.visible()
	}

	override fun showProgress(isVisible: Boolean) {
		if (isVisible)
			viewProgress.visible()
		else
			viewProgress.gone()
	}

	override fun showError(isVisible: Boolean) {
		if (isVisible)
			viewError.visible()
		else
			viewError.gone()
	}

	override fun showGetPrepaidProgress(isVisible: Boolean) {
		if (isVisible) {
			// Invisible rather than gone keeps the button's layout space, so the spinner takes its
			// place without shifting the other views.
			buttonGetPrepaidReport.invisible()
			viewGetPrepaidProgress.visible()
		}
		else {
			viewGetPrepaidProgress.gone()
			buttonGetPrepaidReport.visible()
		}
	}

	override fun showMessage(message: String) {
		Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
	}

	override fun dismissDialog() {
		dismiss()
	}

	/**
	 * Выбран вариант оплаты
	 */
	private fun onPaymentPriceSelected(payment: PaymentDepositPrice) {
		// The presenter is told first; the personal-data block is then shown only for variants
		// with withCarCheck.
		presenter.onPaymentPriceSelected(payment)

		if (payment.withCarCheck)
			viewPersonData.visible()
		else
			viewPersonData.gone()
	}

	/**
	 * Нажата кнопка "Приобрести отчёт"
	 */
	private fun onBuyClicked() {
		// The presenter decides whether personal data is needed; only then are the fields checked,
		// and patronym may stay blank.
		if (presenter.isCarAndPersonCheck()) {
			val surname = inputSurname.text?.toString()?.trim()
			val name = inputName.text?.toString()?.trim()
			val patronym = inputPatronym.text?.toString()?.trim()
			val birthday = inputBirthday.text?.toString()?.trim()
			val passport = inputPassport.text?.toString()?.trim()

			// Проверка полей
			if (surname.isNullOrBlank() ||
				name.isNullOrBlank() ||
				birthday.isNullOrBlank() ||
				passport.isNullOrBlank()
			) {
				Toast.makeText(requireContext(), "Заполните обязательные поля", Toast.LENGTH_SHORT).show()
				// Focus requests run bottom-up, so the last one, the topmost empty field, keeps
				// focus; for example, with name and passport empty, focus ends on name.
				if (passport.isNullOrBlank()) inputPassport.requestFocus()
				if (birthday.isNullOrBlank()) inputBirthday.requestFocus()
				if (name.isNullOrBlank()) inputName.requestFocus()
				if (surname.isNullOrBlank()) inputSurname.requestFocus()
				return
			}

			// Проверка даты рождения
			if (birthday.length < 10) {
				Toast.makeText(requireContext(), "Введите корректную дату рождения", Toast.LENGTH_SHORT).show()
				inputBirthday.requestFocus()
				return
			}

			// Проверка на реальность даты
			val day = birthday.take(2).toIntOrNull() ?: 0
			val month = birthday.drop(3).take(2).toIntOrNull() ?: 0
			val year = birthday.takeLast(4).toIntOrNull() ?: 0
			if (day !in 1..31 || month !in 1..12 || year !in 1900..2100) {
				Toast.makeText(requireContext(), "Введите корректную дату рождения", Toast.LENGTH_SHORT).show()
				inputBirthday.requestFocus()
				return
			}

			// Проверка данных паспорта
			if (passport.length < 12) {
				Toast.makeText(requireContext(), "Введите корректные данные паспорта", Toast.LENGTH_SHORT).show()
				inputPassport.requestFocus()
				return
			}

			// Проверка согласия с условиями
			if (!checkboxTermsOfService.isChecked || !checkboxUserAgreement.isChecked) {
				Toast.makeText(requireContext(), "Необходимо принять условия соглашений", Toast.LENGTH_SHORT).show()
				return
			}

			presenter.onBuyWithPersonClicked(
				surname = surname,
				name = name,
				patronym = patronym,
				birthday = birthday,
				passport = passport
			)
		}
		else {
			// Variants without a person check need no form data.
			presenter.onBuyClicked()
		}
	}

	/**
	 * Нажата ссылка на пример отчёта о собственнике
	 */
	private fun onPersonReportExampleClicked() {
		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse("https://assets.service.example/storage/files/car-owner-example.pdf")
		// Opens the example report through an app chooser rather than a default handler.
		startActivity(Intent.createChooser(intent, "Выберите приложение..."))
	}

	/**
	 * Called only by the layout listener on keyboard transitions; it shows the extra bottom
	 * padding while the keyboard is open.
	 */
	override fun onVisibilityChanged(visible: Boolean) {
		if (visible) {
			viewBottomPadding.visible()
		}
		else {
			viewBottomPadding.gone()
		}
	}

	companion object {
		private const val ARG_INPUT = "input"
		private const val ARG_INPUT_TYPE = "inputType"
		private const val ARG_REPORT_TOKEN = "reportToken"

		/**
		 * The only place the arguments are set; the keys must match the getters above, and
		 * inputType is read back with getSerializable.
		 */
		fun getInstance(input: String, inputType: ReportInputType, reportToken: String): ReportSmallBuyBottomSheetFragment {
			return ReportSmallBuyBottomSheetFragment().apply {
				arguments = bundleOf(
					ARG_INPUT to input,
					ARG_INPUT_TYPE to inputType,
					ARG_REPORT_TOKEN to reportToken
				)
			}
		}
	}
}
