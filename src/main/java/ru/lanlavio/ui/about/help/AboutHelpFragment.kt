/*
 * Shows help content in a WebView. onViewCreated looks up the views, sets the title and back
 * button and configures the WebView, and after that the presenter drives the screen through
 * showHelp, showProgress, showError and showMessage. showHelp wraps the given HTML between two
 * string resources and loads it against the server URL, so relative links resolve there. Back
 * presses go to the presenter, whether they come from the toolbar button or the system.
 */
package ru.lanlavio.ui.about.help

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
import ru.lanlavio.presentation.about.help.AboutHelpPresenter
import ru.lanlavio.presentation.about.help.AboutHelpView
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.util.gone
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible

class AboutHelpFragment : BaseFragment(R.layout.fragment_about_help), AboutHelpView {

    companion object {

        fun getInstance(): AboutHelpFragment {
            return AboutHelpFragment()
        }

    }

    @InjectPresenter
    lateinit var presenter: AboutHelpPresenter

    @ProvidePresenter
    fun providePresenter(): AboutHelpPresenter = scope.getInstance(AboutHelpPresenter::class.java)

    private lateinit var textTitle: TextView
    private lateinit var buttonBack: View
    private lateinit var webViewHelpContent: WebView

    private lateinit var viewAboutHelpProgress: View
    private lateinit var viewSomethingWentWrongContent: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textTitle = view.findViewById(R.id.textTitle)
        buttonBack = view.findViewById(R.id.buttonBack)
        webViewHelpContent = view.findViewById(R.id.webViewHelpContent)
        viewAboutHelpProgress = view.findViewById(R.id.viewAboutHelpProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)

        textTitle.text = getString(R.string.about_help_title)
        // The button calls this fragment's onBackPressed, which forwards to the presenter, so the
        // toolbar button and system back share one path.
        buttonBack.setOnClickListener { onBackPressed() }

        // JavaScript is enabled and the user agent gains an app suffix that pages can detect,
        // while wide viewport with overview mode scales wide pages to fit the screen width.
        webViewHelpContent.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            defaultTextEncodingName = "UTF-8"
            userAgentString = "$userAgentString AndroidLanlavioApp"
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of launching an
        // external browser.
        webViewHelpContent.webViewClient = WebViewClient()
        webViewHelpContent.webChromeClient = WebChromeClient()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showHelp(html: String) {
        // For html "<p>Hi</p>", the page loaded is html_start + "<p>Hi</p>" + html_end, and
        // relative URLs in it resolve against whatever AppConfig.serverUrl returns.
        webViewHelpContent.loadDataWithBaseURL(
            AppConfig.serverUrl(),
            getString(R.string.html_start) + html + getString(R.string.html_end),
            "text/html; charset=UTF-8",
            "UTF-8",
            null
        )
        webViewHelpContent.visible()
    }

    /**
     * Each of these toggles only its own view between visible and gone, so the presenter must keep
     * progress and error states consistent.
     */
    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            viewAboutHelpProgress.visible()
        } else {
            viewAboutHelpProgress.gone()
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
