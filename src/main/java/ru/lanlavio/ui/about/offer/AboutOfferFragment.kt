/*
 * Shows the offer in a WebView, with progress and error panels that the presenter switches through
 * the view interface. onViewCreated looks up the views, sends back and retry to the presenter, and
 * configures the WebView. After that, the presenter drives the screen through showProgress,
 * showError, showOffer and showMessage. Every view field is lateinit, so calling these methods
 * before onViewCreated throws UninitializedPropertyAccessException.
 */
package ru.lanlavio.ui.about.offer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.AppConfig
import ru.lanlavio.R
import ru.lanlavio.presentation.about.offer.AboutOfferPresenter
import ru.lanlavio.presentation.about.offer.AboutOfferView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.gone
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible

class AboutOfferFragment : BaseFragment(R.layout.fragment_about_offer), AboutOfferView {

    companion object {
        fun getInstance() = AboutOfferFragment()
    }

    @InjectPresenter
    lateinit var presenter: AboutOfferPresenter

    @ProvidePresenter
    fun providePresenter(): AboutOfferPresenter {
        return scope.getInstance(AboutOfferPresenter::class.java)
    }

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var webViewOfferContent: WebView
    private lateinit var viewAboutOfferProgress: View
    private lateinit var viewSomethingWentWrongContent: View

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        buttonSomethingWentWrongRetry = view.findViewById(R.id.buttonSomethingWentWrongRetry)
        webViewOfferContent = view.findViewById(R.id.webViewOfferContent)
        viewAboutOfferProgress =  view.findViewById(R.id.viewAboutOfferProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)

        textTitle.text = getString(R.string.about_offer_title)

        buttonBack.setOnClickListener { onBackPressed() }
        // Retry changes no view itself. Any change to a panel comes back from the presenter
        // through the show methods.
        buttonSomethingWentWrongRetry.setOnClickListener { presenter.onRetryLoadClicked() }

        webViewOfferContent.settings.apply {
            // Lets scripts in the offer page run. The SuppressLint on this method silences the
            // lint warning that this setting raises.
            javaScriptEnabled = true
            // Together with useWideViewPort, the page is laid out at its viewport width and first
            // shown zoomed out to fit the screen.
            loadWithOverviewMode = true
            useWideViewPort = true
            defaultTextEncodingName = "UTF-8"
            // Adds a token to the WebView's default agent string instead of replacing it. For
            // example, a default agent X becomes "X AndroidLanlavioApp".
            userAgentString = "$userAgentString AndroidLanlavioApp"
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of passing the
        // URLs to another app.
        webViewOfferContent.webViewClient = WebViewClient()
        webViewOfferContent.webChromeClient = WebChromeClient()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showOffer(html: String) {
        // The server URL is the base, so relative links and resources in the offer resolve against
        // it. For input <p>A</p>, the loaded document is the html_start string, then <p>A</p>,
        // then the html_end string.
        webViewOfferContent.loadDataWithBaseURL(
            AppConfig.serverUrl(),
            getString(R.string.html_start) + html + getString(R.string.html_end),
            "text/html; charset=UTF-8",
            "UTF-8",
            null
        )
        webViewOfferContent.visible()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            viewAboutOfferProgress.visible()
        } else {
            viewAboutOfferProgress.gone()
        }
    }

    override fun showError(isVisible: Boolean) {
        if (isVisible) {
            viewSomethingWentWrongContent.visible()
        } else {
            viewSomethingWentWrongContent.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }
}
