/*
 * Loads a web page into a WebView and lets that page talk back to native code through an object
 * named "NativeAndroid". onViewCreated styles the window and toolbar, then finds the views before
 * initWebView runs, because the lateinit fields throw if read earlier. The presenter drives the
 * screen through the view methods, starting with showWebPage and its device id. Page calls arrive
 * as JSON strings, are parsed in WebInterface and are handed to the presenter on the UI thread.
 * Every navigation passes through isNeedCatchRedirect, which decides what stays in the WebView and
 * what opens in an external app.
 */
package ru.lanlavio.ui.adsmonitoring

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.google.gson.Gson
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.lanlavio.AppConfig
import ru.lanlavio.R
import ru.lanlavio.entity.adsmonitoring.AMPaymentPrice
import ru.lanlavio.entity.adsmonitoring.CarInfo
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.presentation.adsmonitoring.AdsMonitoringPresenter
import ru.lanlavio.presentation.adsmonitoring.AdsMonitoringView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.main.withMainContainer
import ru.lanlavio.ui.report.small.ReportSmallWebClient
import ru.lanlavio.ui.settings.SettingsFragment
import ru.lanlavio.util.color
import ru.lanlavio.util.gone
import ru.lanlavio.util.setAdjustPan
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible
import timber.log.Timber

class AdsMonitoringFragment : BaseFragment(R.layout.fragment_ads_monitoring), AdsMonitoringView {
    companion object {
        private val ADS_MONITORING_URL: String =
            "${AppConfig.serverUrl()}apps/mobile/monitoring?device_token="
        private val ADS_MONITORING_FILTERED_URL: String =
            "${AppConfig.serverUrl()}apps/mobile/monitoring?device_token="

        /**
         * The filter goes into the arguments as "filter_uuid". A null or blank value makes
         * showWebPage load the unfiltered page and skip the authorization check.
         */
        fun getInstance(filterUuid: String? = null): AdsMonitoringFragment {
            return AdsMonitoringFragment().apply {
                arguments = bundleOf("filter_uuid" to filterUuid)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: AdsMonitoringPresenter

    private lateinit var viewProgress: View
    private lateinit var viewSomethingWentWrongContent: View
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var webView: WebView

    /**
     * While this is true, isNeedCatchRedirect returns false for every navigation.
     */
    private var webViewHasError: Boolean = false

    @ProvidePresenter
    fun providePresenter(): AdsMonitoringPresenter = scope.getInstance(AdsMonitoringPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.apply {
            this.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color(R.color.accent)
            navigationBarColor = color(R.color.navigationBarColor)
        }

        setAdjustPan()

        withMainContainer {
            setTitle(R.string.ads_monitoring_title)
            setAppbarColor(color(R.color.accent))
        }

        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(R.id.webView)
        viewProgress = view.findViewById(R.id.viewProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)
        buttonSomethingWentWrongRetry = view.findViewById(R.id.buttonSomethingWentWrongRetry)

        // The spinner stays up until something hides it; initWebView hands viewProgress to the web
        // client.
        showProgress(true)

        initWebView()
    }

    override fun onResume() {
        super.onResume()
        // WebView.onResume restarts the processing that WebView.onPause suspended while the
        // fragment was in the background.
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    /**
     * Back first walks the WebView history. Only when there is no history left does the main
     * container get onAdsBackPressed.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            withMainContainer {
                it?.onAdsBackPressed()
            }
        }
    }

    /**
     * For example, with deviceId "abc", filter "f1" and an authorized user, the loaded URL ends
     * with "device_token=abc&search_uid=f1". For an unauthorized user no URL is loaded and the
     * auth form replaces this fragment. The WebView is made visible in every case.
     */
    override fun showWebPage(deviceId: String) {
        val filterUuid = arguments?.getString("filter_uuid")

        if (filterUuid.isNullOrBlank()) {
            webView.loadUrl("$ADS_MONITORING_URL${deviceId}")
        } else {
            if (presenter.isUserAuthorized()) {
                webView.loadUrl("$ADS_MONITORING_FILTERED_URL${deviceId}&search_uid=${filterUuid}")
            } else {
                showAuthForm()
            }
        }

        webView.visible()
    }

    /**
     * Replaces the content of R.id.container with SettingsFragment. It passes along the same
     * filter and the redirect flag, so that screen can send the user back here.
     */
    override fun showAuthForm() {
        val filterUuid = arguments?.getString("filter_uuid")
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, SettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("filter_uuid", filterUuid)
                    putBoolean("redirectToAdsMonitoring", true)
                }
            })
            .commit()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            viewProgress.visible()
        } else {
            viewProgress.gone()
        }
    }

    override fun showError(isVisible: Boolean) {
        if (isVisible) {
            viewSomethingWentWrongContent.visible()
            // The retry listener is set again each time the error is shown. Hiding the error only
            // changes its visibility and leaves the listener in place.
            buttonSomethingWentWrongRetry.setOnClickListener { presenter.retry() }
        } else {
            viewSomethingWentWrongContent.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The client gets this fragment's isNeedCatchRedirect as its redirect check.
        webView.webViewClient = ReportSmallWebClient(viewProgress, ::isNeedCatchRedirect)
        webView.webChromeClient = WebChromeClient()
        with(webView.settings) {
            javaScriptEnabled = true
            displayZoomControls = false
            builtInZoomControls = true
            setSupportZoom(true)
            loadWithOverviewMode = true
            // The marker is appended to the default user agent, not put in its place.
            userAgentString = "${userAgentString} AndroidLanlavioApp"
        }
        // JavascriptInterface methods run on a WebView background thread, not the main thread.
        // That is why both callbacks hop to the UI thread before calling the presenter. If the
        // activity is null, the callback is dropped.
        webView.addJavascriptInterface(
            WebInterface(
                requireContext(),
                onAddToBalance = { priceBySite: AMPaymentPrice? ->
                    activity?.runOnUiThread {
                        presenter.showBuyOptions(priceBySite?.toPaymentDepositPrice())
                    }
                },
                onShowCheckCar = { carInfo: CarInfo? ->
                    activity?.runOnUiThread {
                        presenter.showCheckCar(carInfo)
                    }
                }
            ),
            "NativeAndroid"
        )
    }

    override fun showPaymentTypeList(items: List<PaymentType>, price: PaymentDepositPrice) {
        MaterialDialog(requireContext(), BottomSheet()).show {
            title(R.string.payment_confirm_title_types)
            // The selection index points into items, because the titles are built from items in
            // the same order.
            listItems(
                items = items.map { it.description },
                selection = { _, index, _ ->
                    presenter.onPaymentTypeSelected(items[index], price)
                }
            )
        }
    }

    /**
     * This returns false when the fragment is detached, the WebView has an error, or the URI is
     * blank. It returns true for about:blank and for anything that goes to the external chooser. A
     * URI on the monitoring host, without either excluded substring, returns false unless it
     * equals originalUrl. For example, a link to another host opens the chooser and returns true.
     */
    private fun isNeedCatchRedirect(uri: Uri): Boolean {
        if (!isAdded) return false

        if (webViewHasError || uri.toString().isBlank()) return false

        val currentLoadingUrl: String = uri.toString()
        // Only the host of the monitoring URL is used in the comparison.
        val startMonitoringUrl: Uri = Uri.parse(ADS_MONITORING_URL)

        if (currentLoadingUrl.contains("about:blank", true)) {
            return true
        } else if (uri.host == startMonitoringUrl.host
            && !currentLoadingUrl.contains("vyezdnaya-proverka")
            && !currentLoadingUrl.contains("utm_source=lanlavio")) {
            // A URL equal to the page's original URL is loaded again explicitly through loadUrl,
            // and the check reports true.
            if (currentLoadingUrl == webView.originalUrl) {
                webView.loadUrl(uri.toString())
                return true
            }
            return false
        }

        // Открываем ссылку во внешнем браузере
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), "Просмотр..."))

        return true
    }

    /**
     * The page reaches these methods as window.NativeAndroid. Each method takes a plain string,
     * and copyToClipboard puts it on the clipboard under the label "Report".
     */
    class WebInterface(
        private val context: Context,
        private val onAddToBalance: (priceBySite: AMPaymentPrice?) -> Unit,
        private val onShowCheckCar: (carInfo: CarInfo?) -> Unit,
    ) {
        @JavascriptInterface
        fun copyToClipboard(text: String) {
            Timber.d("NativeAndroid Clipboard copy $text")
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Report", text))
        }

        @JavascriptInterface
        fun onPayAddToBalance(priceInfo: String) {
            // Malformed JSON becomes null instead of an exception, so onAddToBalance always runs,
            // possibly with null.
            val amPaymentPrice = try {
                Gson().fromJson(priceInfo, AMPaymentPrice::class.java)
            } catch (e: Exception) {
                null
            }

            onAddToBalance.invoke(amPaymentPrice)
        }

        @JavascriptInterface
        fun onCheckCar(carInfo: String) {
            val vehicleInfo = try {
                // As in onPayAddToBalance, a parse failure passes null to onShowCheckCar instead
                // of throwing.
                Gson().fromJson(carInfo, CarInfo::class.java)
            } catch (e: Exception) {
                null
            }

            onShowCheckCar.invoke(vehicleInfo)
        }
    }
}
