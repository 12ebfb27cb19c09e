/*
 * Shows a payment page inside a WebView and reacts to where that page navigates. getInstance packs
 * the token, registration number, payment info and two flags into the arguments, and the getters
 * read them back on every access. onViewCreated wraps the payment HTML in two string resources and
 * loads it. The WebViewClient sends every navigation through isNeedCatchRedirect, which either
 * opens an external app link, shows a success or failure dialog, or leaves the screen. Closing the
 * success dialog reports revenue, refreshes the user and picks the next screen from the flags and
 * the token.
 */
package ru.lanlavio.ui.payment.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica
import java.util.Currency
import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.entity.payment.PaymentProcessingInfo
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.ui._global.BaseSimpleFragment
import ru.lanlavio.util.AnalyticsUtil
import ru.lanlavio.util.gone
import ru.lanlavio.util.visible
import ru.terrakok.cicerone.Router
import timber.log.Timber

class PaymentWebFragment : BaseSimpleFragment(R.layout.fragment_payment_web) {

    companion object {
        private const val ARG_TOKEN = "token"
        private const val ARG_REGNUM = "regnum"
        private const val ARG_FROM_ADS_MONITORING = "fromAdsMonitoring"
        private const val ARG_PERSON_CHECK_ONLY = "personCheckOnly"

        private const val ARG_PAYMENT_PROCESSING_INFO = "paymentProcessingInfo"

        /**
         * A null token is stored as an empty string. Because of that, the token getter does not
         * throw later, and onSuccess treats the blank token as a case with no report to create.
         */
        fun getInstance(
            token: String?,
            paymentProcessingInfo: PaymentProcessingInfo,
            regnum: String,
            fromAdsMonitoring: Boolean,
            personCheckOnly: Boolean,
        ) =
            PaymentWebFragment().apply {
                arguments = bundleOf(
                    ARG_TOKEN to (token ?: ""),
                    ARG_REGNUM to regnum,
                    ARG_PAYMENT_PROCESSING_INFO to paymentProcessingInfo,
                    ARG_FROM_ADS_MONITORING to fromAdsMonitoring,
                    ARG_PERSON_CHECK_ONLY to personCheckOnly,
                )
            }
    }

    /**
     * These are resolved from the fragment's scope on first use, so getScope must work by the time
     * the first click or redirect happens.
     */
    private val analyticsUtil: AnalyticsUtil by lazy { getScope().getInstance(AnalyticsUtil::class.java) }
    private val userInteractor: UserInteractor by lazy { getScope().getInstance(UserInteractor::class.java) }
    private val router: Router by lazy { getScope().getInstance(Router::class.java) }

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View
    private lateinit var webView: WebView
    private lateinit var viewProgress: View

    /**
     * The values are not cached. The token and paymentProcessingInfo getters throw
     * IllegalArgumentException when their argument is missing, or when the payment info is not a
     * PaymentProcessingInfo.
     */
    private val personCheckOnly: Boolean
        get() = arguments?.getBoolean(ARG_PERSON_CHECK_ONLY, false) ?: false
    private val fromAdsMonitoring: Boolean
        get() = arguments?.getBoolean(ARG_FROM_ADS_MONITORING, false) ?: false
    private val token: String
        get() = arguments?.getString(ARG_TOKEN) ?: throw IllegalArgumentException("Token not found")
    private val regnum: String
        get() = arguments?.getString(ARG_REGNUM) ?: ""
    private val paymentProcessingInfo: PaymentProcessingInfo
        get() =
            arguments?.getSerializable(ARG_PAYMENT_PROCESSING_INFO) as? PaymentProcessingInfo ?: throw IllegalArgumentException(
                "Payment processing info not found"
            )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        webView = view.findViewById(R.id.webView)
        viewProgress = view.findViewById(R.id.viewProgress)

        textTitle.text = getString(R.string.payment_web_title)
        buttonBack.setOnClickListener {
            onBackPressed()
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.displayZoomControls = true
        webView.settings.builtInZoomControls = true
        webView.settings.setSupportZoom(true)
        webView.settings.loadWithOverviewMode = true
        webView.settings.userAgentString += " AndroidSampleApp"
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            // Progress is hidden and the page is shown only while the fragment is attached,
            // because this callback can still arrive after the fragment has been removed.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (isAdded) {
                    viewProgress.gone()
                    view?.visible()
                }
                super.onPageFinished(view, url)
            }

            // Both overloads use the same check, so newer and older WebView callbacks behave the
            // same. Returning true stops the WebView from loading that URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
                isNeedCatchRedirect(request.url.toString(), paymentProcessingInfo)

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean =
                isNeedCatchRedirect(url, paymentProcessingInfo)
        }
        webView.loadData(
            getString(R.string.html_start) + paymentProcessingInfo.html + getString(R.string.html_end),
            "text/html; charset=UTF-8",
            "UTF-8"
        )
    }

    override fun onBackPressed() {
        router.exit()
    }

    // Intercepts payment redirects: external SberPay links, success/failure pages and returns to the site.
    private fun isNeedCatchRedirect(url: String, paymentProcessingInfo: PaymentProcessingInfo): Boolean {
        // When the fragment is detached, this returns false so the WebView keeps loading normally
        // and nothing touches a missing context.
        if (!isAdded) {
            return false
        }
        Timber.d("PAYMENT_URL: $url")
        // The scheme prefix check is case-sensitive, while the later contains checks ignore case.
        // Success is tested before fail, so a URL that contains both markers counts as a success.
        return if (url.startsWith("sberpay")) {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), ""))
            true
        } else when {
            url.contains(paymentProcessingInfo.paymentType.success, true) -> {
                analyticsUtil.logEcommercePurchase(token)
                showDialog(getString(R.string.payment_web_success), getString(R.string.ok)) {
                    onSuccess(paymentProcessingInfo)
                }
                true
            }
            url.contains(paymentProcessingInfo.paymentType.fail, true) -> {
                showDialog(getString(R.string.payment_web_failure), getString(R.string.ok)) {
                    onFailure()
                }
                true
            }
            // Any other URL on either shop host simply closes the payment screen.
            url.contains("shop.example/", true) || url.contains("shop-staging.example/", true) -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * The button has no handler of its own and the dialog can't be cancelled. As a result, the
     * action runs from the dismiss listener only after the user taps the button.
     */
    private fun showDialog(message: String, actionText: String, action: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(actionText, null)
            .setCancelable(false)
            .setOnDismissListener { action() }
            .show()
    }

    private fun onSuccess(payment: PaymentProcessingInfo) {
        // The price is scaled to micros. For example, a finalPrice of 299 becomes 299000000 micros
        // in roubles, and the multiplication by a Long literal keeps the result in Long.
        val revenue = Revenue.newBuilderWithMicros(payment.finalPrice * 1_000_000L, Currency.getInstance("RUB"))
            .withProductID(payment.paymentType.type)
            .withQuantity(1)
            .build()
        YandexMetrica.getReporter(requireContext(), "YOUR_APPMETRICA_API_KEY").reportRevenue(revenue)
        // Refreshes the user in the background; errors are ignored
        userInteractor.loadUser().subscribe({}, {})
        // The first matching branch wins. Coming from ads monitoring goes back to that screen.
        // Otherwise, a non-blank token without personCheckOnly rebuilds the stack as the main
        // screen followed by report creation. Every other case resets the stack to the main
        // screen.
        when {
            fromAdsMonitoring -> {
                router.backTo(Screens.AdsMonitoringScreen())
            }
            token.isNotBlank() && !personCheckOnly -> {
                router.newRootChain(Screens.MainScreen(), Screens.ReportCreatingScreen(token, regnum))
            }
            else -> {
                router.newRootScreen(Screens.MainScreen())
            }
        }
    }

    /**
     * A failed payment leaves the screen the same way the back button does.
     */
    private fun onFailure() {
        onBackPressed()
    }
}
