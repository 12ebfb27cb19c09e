/*
 * Shows one payment history entry passed in the fragment arguments and relays user actions to a
 * Moxy presenter, which updates the screen through the PaymentDetailView callbacks. The entry is
 * read from the arguments bundle and bound into the Toothpick scope, and the presenter is obtained
 * from that same scope. onViewCreated looks up every view and wires the clicks, and the show
 * methods then fill in text and swap buttons for progress indicators. A PDF download first passes
 * a storage-permission check, and a granted permission result leads back to the same download
 * call.
 */
package ru.lanlavio.ui.payment.detail

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.R
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.presentation.settings.payment.detail.PaymentDetailPresenter
import ru.lanlavio.presentation.settings.payment.detail.PaymentDetailView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.formatDate
import ru.lanlavio.util.formatPrice
import ru.lanlavio.util.gone
import ru.lanlavio.util.invisible
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible

import toothpick.Scope
import toothpick.config.Module

class PaymentDetailFragment : BaseFragment(R.layout.fragment_payment_detail), PaymentDetailView {

    companion object {

        /**
         * Request code matched in onRequestPermissionsResult; results arriving with any other code
         * are ignored there.
         */
        private const val REQUEST_PERMISSION_CODE_STORAGE = 1
        private const val ARG_PAYMENT = "paymentHistory"

        /**
         * This is the way to create the fragment with its payment: without this argument, every
         * read of the payment property throws.
         */
        fun getInstance(paymentHistory: PaymentHistory) = PaymentDetailFragment()
            .apply {
                arguments = bundleOf(ARG_PAYMENT to paymentHistory)
            }

    }

    /**
     * Assigned by PaymentDetailFragment$$PresentersBinder.bind; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: PaymentDetailPresenter

    /**
     * Resolved from the Toothpick scope instead of being constructed here; that scope holds the
     * PaymentHistory binding added in installModules.
     */
    @ProvidePresenter
    fun providePresenter(): PaymentDetailPresenter = scope.getInstance(PaymentDetailPresenter::class.java)

    /**
     * Re-read from the arguments on every access instead of being cached; a missing or null entry
     * throws IllegalArgumentException rather than yielding null.
     */
    private val payment: PaymentHistory
        get() = arguments?.getSerializable(ARG_PAYMENT) as PaymentHistory?
            ?: throw IllegalArgumentException("Payment history item not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    // Binds the current argument instance. Because this calls the payment getter,
                    // the arguments must already be set when the modules are installed.
                    bind(PaymentHistory::class.java).toInstance(payment)
                }
            }
        )
    }

    /**
     * These view references are assigned in onViewCreated, and the show callbacks below depend on
     * them having been set first.
     */
    private lateinit var textTitle: TextView

    private lateinit var buttonBack: View
    private lateinit var fabPaymentDetailInfo: View

    private lateinit var buttonPaymentDetailDownloadPdf: View
    private lateinit var buttonPaymentDetailPrintPdf: View

    private lateinit var textPaymentDetailVin: TextView
    private lateinit var textPaymentType: TextView

    private lateinit var textPaymentDetailRegistrationNumber: TextView
    private lateinit var textPaymentDetailPackage: TextView
    private lateinit var textPaymentDetailPrepaidCount: TextView
    private lateinit var textPaymentDetailDate: TextView
    private lateinit var textPaymentDetailAmount: TextView

    private lateinit var viewZigzag: View
    private lateinit var viewDetailButtons: View
    private lateinit var viewDownloadPdfProgress: View
    private lateinit var viewPrintPdfProgress: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textTitle = view.findViewById(R.id.textTitle)

        buttonBack = view.findViewById(R.id.buttonBack)
        fabPaymentDetailInfo = view.findViewById(R.id.fabPaymentDetailInfo)

        buttonPaymentDetailDownloadPdf = view.findViewById(R.id.buttonPaymentDetailDownloadPdf)
        buttonPaymentDetailPrintPdf = view.findViewById(R.id.buttonPaymentDetailPrintPdf)

        textPaymentDetailVin = view.findViewById(R.id.textPaymentDetailVin)
        textPaymentType = view.findViewById(R.id.textPaymentType)

        textPaymentDetailRegistrationNumber = view.findViewById(
            R.id.textPaymentDetailRegistrationNumber
        )
        textPaymentDetailPackage = view.findViewById(R.id.textPaymentDetailPackage)
        textPaymentDetailPrepaidCount = view.findViewById(R.id.textPaymentDetailPrepaidCount)
        textPaymentDetailDate = view.findViewById(R.id.textPaymentDetailDate)
        textPaymentDetailAmount = view.findViewById(R.id.textPaymentDetailAmount)

        viewZigzag = view.findViewById(R.id.viewZigzag)
        viewDetailButtons = view.findViewById(R.id.viewDetailButtons)
        viewDownloadPdfProgress = view.findViewById(R.id.viewDownloadPdfProgress)
        viewPrintPdfProgress = view.findViewById(R.id.viewPrintPdfProgress)

        textTitle.text = getString(R.string.payment_detail_title)

        buttonBack.setOnClickListener {
            onBackPressed()
        }

        fabPaymentDetailInfo.setOnClickListener {
            presenter.changeDetailVisibility()
        }

        // The download does not start directly; it first goes through the storage permission
        // check.
        buttonPaymentDetailDownloadPdf.setOnClickListener {
            checkWritePermission()
        }

        buttonPaymentDetailPrintPdf.setOnClickListener {
            // Printing is given the Activity and does not go through the permission check.
            presenter.onPrintPdfClicked(requireActivity())
        }
    }

    /**
     * The first matching case wins. On API 29 and above, or when the permission is already
     * granted, the download starts at once. Otherwise, denied before or not, the system dialog
     * shows, and its outcome arrives in onRequestPermissionsResult with
     * REQUEST_PERMISSION_CODE_STORAGE.
     */
    private fun checkWritePermission() {
        when {
            // Начиная с Android 10 разрешение на запись не запрашивается
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                presenter.onDownloadPdfClicked()
            }

            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                presenter.onDownloadPdfClicked()
            }

            else -> {
                // Asked through the fragment, so that the answer comes back to this screen; also
                // after an earlier denial, so that the download can still start.
                @Suppress("DEPRECATION")
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_CODE_STORAGE
                )
            }
        }
    }

    /**
     * Only the first true branch of the when runs, checked in the order VIN, registration number,
     * package size. For example, a payment with a non-empty vin and a non-empty registrationNumber
     * shows only the VIN and the VIN type label. The registration number view then keeps the
     * visibility it has in the layout.
     */
    override fun showPayment(payment: PaymentHistory) {
        when {
            payment.vin.isNotEmpty() -> {
                textPaymentDetailVin.text = payment.vin
                textPaymentDetailVin.visible()

                textPaymentType.text = getString(R.string.payment_detail_type_vin)
                textPaymentType.visible()
            }

            payment.registrationNumber.isNotEmpty() -> {
                textPaymentDetailRegistrationNumber.text = payment.registrationNumber
                textPaymentDetailRegistrationNumber.visible()
            }

            payment.reportsCount > 0 -> {
                // For reportsCount = 3, the format string receives 3 together with the plural form
                // that R.plurals.reports gives for 3.
                textPaymentDetailPackage.text = resources.getString(
                    R.string.payment_history_item_package,
                    payment.reportsCount,
                    resources.getQuantityString(R.plurals.reports, payment.reportsCount)
                )
                textPaymentDetailPackage.visible()
            }
        }

        // This is checked separately from the when above, so it can apply together with any of its
        // branches.
        if (payment.isPackage) {
            textPaymentDetailPrepaidCount.visible()
        }

        // The date is formatted as day, full month name and four-digit year, then inserted into
        // the payment_detail_date template.
        textPaymentDetailDate.text = getString(
            R.string.payment_detail_date,
            payment.date.formatDate("dd MMMM yyyy")
        )

        textPaymentDetailAmount.text = payment.amount.formatPrice()
    }

    /**
     * The two states mirror each other. Expanded shows the zigzag and the buttons and tints the
     * FAB grey. Collapsed hides both and restores the accent tint, so the FAB colour reflects the
     * current state.
     */
    override fun showPaymentDetail(isVisible: Boolean) {
        if (isVisible) {
            viewZigzag.visible()
            viewDetailButtons.visible()
            fabPaymentDetailInfo.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.grayA0A8B4)
            )
        } else {
            viewZigzag.gone()
            viewDetailButtons.gone()
            fabPaymentDetailInfo.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.accent)
            )
        }
    }

    /**
     * While loading, the button is made invisible and the spinner is shown. When loading ends, the
     * spinner is removed and the button is restored, so after either call only one of the two is
     * visible.
     */
    override fun showDownloadPdfProgress(isVisible: Boolean) {
        if (isVisible) {
            buttonPaymentDetailDownloadPdf.invisible()
            viewDownloadPdfProgress.visible()
        } else {
            viewDownloadPdfProgress.gone()
            buttonPaymentDetailDownloadPdf.visible()
        }
    }

    /**
     * This is the same swap as the download progress, applied to the print button and its spinner.
     */
    override fun showPrintProgress(isVisible: Boolean) {
        if (isVisible) {
            buttonPaymentDetailPrintPdf.invisible()
            viewPrintPdfProgress.visible()
        } else {
            viewPrintPdfProgress.gone()
            buttonPaymentDetailPrintPdf.visible()
        }
    }

    /**
     * Shown as a snackbar tied to this fragment; the permission-denied text below uses this path
     * as well.
     */
    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * The toolbar back button also calls this, so both routes leave navigation to the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSION_CODE_STORAGE -> {
                // An empty grantResults array counts as a denial. Only the first entry is checked
                // because checkWritePermission requests a single permission.
                val permissionGranted = grantResults.isNotEmpty() &&
                        grantResults.first() == PackageManager.PERMISSION_GRANTED
                if (permissionGranted) {
                    presenter.onDownloadPdfClicked()
                } else {
                    showMessage("Необходимо разрешение на запись для загрузки PDF")
                }
            }
        }
    }

}
