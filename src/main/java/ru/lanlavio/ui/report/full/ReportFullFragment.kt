/*
 * Shows a report's HTML in a WebView as the view side of a Moxy presenter taken from a Toothpick
 * scope. The token given to getInstance is kept in the arguments and bound into the scope under
 * the ReportToken name, so the presenter can resolve it when it is created. Buttons pass clicks to
 * the presenter, which calls back through the show methods to switch the progress, error, content
 * and email-sending states. Links inside the page either open a short report in the app or go to
 * another app.
 */
package ru.lanlavio.ui.report.full

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import java.util.Locale

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.AppConfig
import ru.lanlavio.R
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.report.ReportFull
import ru.lanlavio.presentation.report.full.ReportFullPresenter
import ru.lanlavio.presentation.report.full.ReportFullView
import ru.lanlavio.ui._global.LanlavioWebViewClient
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui._global.SendToEmailDialog
import ru.lanlavio.util.gone
import ru.lanlavio.util.hideKeyboard
import ru.lanlavio.util.invisible
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible

import toothpick.Scope
import toothpick.config.Module

class ReportFullFragment : BaseFragment(R.layout.fragment_report_full), ReportFullView {

    companion object {
        /**
         * The token is stored only in the arguments, so it outlives recreation of the fragment,
         * and getToken reads it back from there.
         */
        fun getInstance(token: String): ReportFullFragment = ReportFullFragment().apply {
            arguments = bundleOf(ARG_TOKEN to token)
        }

        private const val ARG_TOKEN = "token"
    }

    /**
     * Moxy assigns this from the instance that providePresenter returns, so it must not be used
     * before binding.
     */
    @InjectPresenter
    lateinit var presenter: ReportFullPresenter

    /**
     * Resolves through the scope, so installModules must already have bound the token, or the
     * presenter cannot get its ReportToken dependency.
     */
    @ProvidePresenter
    fun providePresenter(): ReportFullPresenter = scope.getInstance(ReportFullPresenter::class.java)

    private lateinit var buttonBack: View
    private lateinit var buttonSomethingWentWrongRetry: View
    private lateinit var buttonCopyLink: View
    private lateinit var buttonDownloadPdf: View
    private lateinit var buttonSendToEmail: View
    private lateinit var textTitle: TextView
    private lateinit var webView: WebView
    private lateinit var viewContent: View
    private lateinit var viewProgress: View
    private lateinit var viewSomethingWentWrongContent: View
    private lateinit var viewSendToEmailProgress: View

    /**
     * Throws IllegalArgumentException with "Token not found" when the arguments or the token entry
     * are missing, for example if the fragment was built without getInstance.
     */
    private fun getToken(): String {
        return requireNotNull(arguments?.getString(ARG_TOKEN)) { "Token not found" }
    }

    /**
     * getToken runs inside the module's init block, so the token is read at once while the modules
     * are installed, not later on demand.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java)
                    .withName(ReportToken::class.java)
                    .toInstance(getToken())
            }
        })
    }

    /**
     * The lateinit view fields are set only here, so a show callback that reaches the fragment
     * before this runs would throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonBack = view.findViewById(R.id.buttonBack)
        buttonSomethingWentWrongRetry = view.findViewById(R.id.buttonSomethingWentWrongRetry)
        buttonCopyLink = view.findViewById(R.id.buttonCopyLink)
        buttonDownloadPdf = view.findViewById(R.id.buttonDownloadPdf)
        buttonSendToEmail = view.findViewById(R.id.buttonSendToEmail)
        textTitle = view.findViewById(R.id.textTitle)
        webView = view.findViewById(R.id.webView)
        viewContent = view.findViewById(R.id.viewContent)
        viewProgress = view.findViewById(R.id.viewProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)
        viewSendToEmailProgress = view.findViewById(R.id.viewSendToEmailProgress)

        buttonBack.setOnClickListener { onBackPressed() }
        buttonSomethingWentWrongRetry.setOnClickListener { presenter.onRetryClicked() }
        buttonCopyLink.setOnClickListener { presenter.onCopyToClipboardClicked() }
        buttonDownloadPdf.setOnClickListener { presenter.onDownloadPdfClicked() }
        buttonSendToEmail.setOnClickListener { presenter.onSendToEmailClicked() }

        initWebView()

        // Skipped when the fragment has no activity; otherwise the window colours are set again
        // each time the view is created.
        activity?.window?.apply {
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary)
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        }
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * The server URL is the base, so relative links and resources in the HTML resolve against it;
     * a null html loads an empty page. Progress and error views are left for the presenter to
     * switch.
     */
    override fun showReport(reportFull: ReportFull) {
        textTitle.text = reportFull.title
        webView.loadDataWithBaseURL(AppConfig.serverUrl(), reportFull.html.orEmpty(), "text/html; charset=UTF-8", "UTF-8", null)
        viewContent.visible()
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
        } else {
            viewSomethingWentWrongContent.gone()
        }
    }

    /**
     * While sending, the button is hidden with invisible and its progress view is shown; both
     * states are reversed when it finishes.
     */
    override fun showSendToEmailProgress(isVisible: Boolean) {
        if (isVisible) {
            buttonSendToEmail.invisible()
            viewSendToEmailProgress.visible()
        } else {
            viewSendToEmailProgress.gone()
            buttonSendToEmail.visible()
        }
    }

    /**
     * Confirming passes the address taken from the dialog, which starts with the given email, to
     * onSendToEmailConfirm; cancelling calls onSendToEmailCancelled.
     */
    override fun showSendToEmailDialog(email: String) {
        SendToEmailDialog(
            requireContext(),
            email,
            { mail -> presenter.onSendToEmailConfirm(mail) },
            { presenter.onSendToEmailCancelled() }
        ).show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Both the system back action and buttonBack end here, so the presenter alone decides where to
     * navigate.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initWebView() {
        // Short-report links are handled in the app, everything else opens externally
        webView.webViewClient = LanlavioWebViewClient({ uri ->
            if (uri.pathSegments.firstOrNull() == "proverkaavto") {
                // A link with the path /proverkaavto/abc?rd=x passes "abc" and "X"; without rd the
                // second argument is null. Locale.ROOT keeps the uppercase result the same on any
                // device locale.
                presenter.onShowShortReport(
                    uri.pathSegments.last(),
                    uri.getQueryParameter("rd")?.uppercase(Locale.ROOT)
                )
            } else {
                // A link that no installed app opens is left alone.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }, viewProgress)

        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.displayZoomControls = true
        webView.settings.builtInZoomControls = true
        webView.settings.setSupportZoom(true)
        webView.settings.loadWithOverviewMode = true
        // Adds the app marker to the existing user agent instead of replacing it.
        webView.settings.userAgentString =
            webView.settings.userAgentString + " AndroidLanlavioApp"
        // The WebView does not download files itself; each download URL goes to a chooser as an
        // ACTION_VIEW intent.
        webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(
                Intent.createChooser(
                    intent,
                    "Выберите приложение для просмотра"
                )
            )
        }
    }
}
