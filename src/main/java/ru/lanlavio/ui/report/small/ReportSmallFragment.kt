/*
 * Shows a short report page in a WebView and turns the page's own navigation into app actions. The
 * input string and its type come from the fragment arguments and are bound into the Toothpick
 * scope, so the presenter can receive them. The presenter then calls showSmallReport, which keeps
 * the ReportSmall on the WebView tag and loads its URL. Every navigation the page tries goes
 * through ReportSmallWebClient to isNeedCatchRedirect. That method compares the target with the
 * stored payment and fail URLs and opens the purchase sheet, shows the not-found dialog, reloads,
 * or hands the link to another app, while back, retry and support actions go to the presenter.
 */
package ru.lanlavio.ui.report.small

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.R
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.entity.report.ReportSmall
import ru.lanlavio.presentation.report.small.ReportSmallPresenter
import ru.lanlavio.presentation.report.small.ReportSmallView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.report.small.buy.ReportSmallBuyBottomSheetFragment
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible
import ru.terrakok.cicerone.Router
import toothpick.Scope
import toothpick.config.Module

class ReportSmallFragment : BaseFragment(R.layout.fragment_report_small), ReportSmallView {

    companion object {

        private const val ARG_INPUT = "input"
        private const val ARG_INPUT_TYPE = "inputType"

        /**
         * The values go into the fragment arguments, so they survive re-creation; the input and
         * inputType getters read them back, with the type stored as a Serializable.
         */
        fun getInstance(input: String, inputType: ReportInputType): ReportSmallFragment {
            return ReportSmallFragment().apply {
                arguments = bundleOf(
                    ARG_INPUT to input,
                    ARG_INPUT_TYPE to inputType
                )
            }
        }
    }

    /**
     * This is read from the arguments on every access and throws if the fragment was created
     * without getInstance, for example during installModules.
     */
    private val input: String
        get() = arguments?.getString(ARG_INPUT) ?: throw IllegalArgumentException("Input not found")

    private val inputType: ReportInputType
        get() = arguments?.getSerializable(ARG_INPUT_TYPE) as? ReportInputType
            ?: throw IllegalArgumentException("Input type not found")

    private val router: Router by lazy { scope.getInstance(Router::class.java) }

    @InjectPresenter
    lateinit var presenter: ReportSmallPresenter

    /**
     * Moxy calls this to build the presenter, so the scope must already hold the input and type
     * bindings added in installModules.
     */
    @ProvidePresenter
    fun providePresenter(): ReportSmallPresenter = scope.getInstance(ReportSmallPresenter::class.java)

    /**
     * This becomes true once the fail URL is reached; after that isNeedCatchRedirect returns false
     * for every URL, so the WebView loads everything itself and the not-found dialog cannot open
     * twice.
     */
    private var webViewHasError: Boolean = false

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View
    private lateinit var viewSomethingWentWrongContent: View
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var viewProgress: View
    private lateinit var webViewContent: WebView

    /**
     * The raw input is bound as the scope's String instance, so any plain String dependency
     * resolved from this scope receives the input.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(input)
                bind(ReportInputType::class.java).toInstance(inputType)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)
        buttonSomethingWentWrongRetry = view.findViewById(R.id.buttonSomethingWentWrongRetry)
        viewProgress = view.findViewById(R.id.viewProgress)
        webViewContent = view.findViewById(R.id.webViewContent)

        initToolbar()
        initWebView()

        buttonSomethingWentWrongRetry.setOnClickListener { presenter.onRetryClicked() }

        activity?.window?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.primary))
        activity?.window?.setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * The tag must be set before loadUrl, so the first redirect of the page already finds the
     * report that isNeedCatchRedirect compares against.
     */
    override fun showSmallReport(reportSmall: ReportSmall) {
        webViewContent.tag = reportSmall
        webViewContent.loadUrl(reportSmall.reportUrl)
        webViewContent.visible()
    }

    /**
     * Hiding the error view also shows the progress view, so false marks a reload that is
     * starting; the web client hides the progress again when a page starts or finishes.
     */
    override fun showError(isVisible: Boolean) {
        if (isVisible) {
            viewSomethingWentWrongContent.visible()
        } else {
            viewSomethingWentWrongContent.gone()
            viewProgress.visible()
        }
    }

    /**
     * Closing by the button and cancelling by back or an outside tap both go through
     * onBackPressed, so the presenter leaves the screen; dismiss does not fire the cancel
     * listener, so the close button does not go back twice.
     */
    override fun showNotFound() = with(
        AlertDialog.Builder(requireContext())
    ) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_report_info_not_found, null)
        setView(view)
        val dialog = create()

        view.findViewById<View>(R.id.buttonClose).setOnClickListener {
            onBackPressed()
            dialog.dismiss()
        }

        view.findViewById<View>(R.id.buttonSupport).setOnClickListener {
            presenter.onSupportClicked()
            dialog.dismiss()
        }

        dialog.setOnCancelListener {
            onBackPressed()
        }

        dialog.show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * An input longer than 17 characters is passed as 17 asterisks: an 18-character input is
     * masked, while a 17-character one is passed unchanged.
     */
    private fun showBuy(reportSmall: ReportSmall) {
        ReportSmallBuyBottomSheetFragment.getInstance(
            if (input.length > 17) "*****************" else input,
            inputType,
            reportSmall.token
        ).show(childFragmentManager, "ReportSmallBuyBottomSheetFragment")
    }

    private fun initToolbar() {
        // The 17-character limit from showBuy applies here too: a longer input shows a fixed title
        // instead of the input itself.
        textTitle.text = if (input.length > 17) "Короткий отчет" else input
        buttonBack.setOnClickListener { onBackPressed() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webViewContent.webChromeClient = WebChromeClient()
        webViewContent.settings.javaScriptEnabled = true
        webViewContent.settings.javaScriptCanOpenWindowsAutomatically = true
        webViewContent.settings.domStorageEnabled = true
        webViewContent.settings.displayZoomControls = true
        webViewContent.settings.builtInZoomControls = true
        webViewContent.settings.loadWithOverviewMode = true
        webViewContent.settings.setSupportZoom(true)
        webViewContent.settings.userAgentString = webViewContent.settings.userAgentString.plus(" AndroidLanlavioApp")

        // All navigation decisions are passed to isNeedCatchRedirect through this lambda.
        webViewContent.webViewClient = ReportSmallWebClient(
            progress = viewProgress,
            isNeedCatchRedirect = { uri -> isNeedCatchRedirect(uri) }
        )

        CookieManager.getInstance().setAcceptCookie(true)
    }

    // Returns true when the WebView must not load the url itself
    private fun isNeedCatchRedirect(uri: Uri): Boolean {
        // A detached fragment cannot start activities or show sheets, so the WebView is left to
        // load the URL itself.
        if (!isAdded) return false

        // Blank URLs, and every URL after the fail page, fall through to false and are loaded by
        // the WebView.
        if (!webViewHasError && uri.toString().isNotBlank()) {
            // With no report stored yet, navigation is blocked, because the payment and fail URLs
            // are not known.
            val reportAuto = (webViewContent.tag as ReportSmall?) ?: return true

            when {
                // Matching is a case-insensitive substring check, and payment is tested first, so
                // a URL that contains both the payment and fail URLs opens the purchase sheet.
                uri.toString().contains(reportAuto.paymentUrl, true) -> showBuy(reportAuto)
                uri.toString().contains(reportAuto.failUrl, true) -> {
                    webViewHasError = true
                    showNotFound()
                }
                // A return to the originally loaded URL is reloaded explicitly rather than left to
                // the WebView.
                uri.toString() == webViewContent.originalUrl -> {
                    webViewContent.loadUrl(uri.toString())
                    return true
                }
                // In the remaining case, any other link goes to an external chooser, and the
                // WebView stays on the current page because the method returns true.
                uri.toString().contains("about:blank") -> return true
                else ->
                    startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_VIEW, uri), "Просмотр..."
                        )
                    )
            }

            return true
        }

        return false
    }
}
