/*
 * Shows example content as HTML in a WebView, driven by ExamplePresenter through the ExampleView
 * callbacks. onViewCreated colours the system bars, sets the main container's title and app bar,
 * looks up the three views and then sets up the WebView. After that the presenter loads HTML,
 * shows the progress view or toggles the error view. The navigation callback given to the WebView
 * client opens a Uri in another activity with ACTION_VIEW.
 */
package ru.lanlavio.ui.example

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.lanlavio.AppConfig
import ru.lanlavio.R
import ru.lanlavio.presentation.example.ExamplePresenter
import ru.lanlavio.presentation.example.ExampleView
import ru.lanlavio.ui._global.LanlavioWebViewClient
import ru.lanlavio.ui._global.BaseFragment
import ru.lanlavio.ui.main.withMainContainer
import ru.lanlavio.util.color
import ru.lanlavio.util.gone
import ru.lanlavio.util.setAdjustResize
import ru.lanlavio.util.showSnackMessage
import ru.lanlavio.util.visible

class ExampleFragment : BaseFragment(R.layout.fragment_example), ExampleView {

    @InjectPresenter
    lateinit var presenter: ExamplePresenter

    private lateinit var webViewExampleContent: WebView
    private lateinit var viewExampleProgress: View
    private lateinit var viewSomethingWentWrongContent: View

    @ProvidePresenter
    fun providePresenter(): ExamplePresenter =
        scope.getInstance(ExamplePresenter::class.java)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // When the fragment is not attached to an activity, `activity` is null and the window
        // styling is skipped. The bar colours only apply while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set, so the flag is added first.
        activity?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = this@ExampleFragment.color(R.color.primary)
            navigationBarColor = this@ExampleFragment.color(R.color.navigationBarColor)
        }

        this.setAdjustResize()

        withMainContainer { _ ->
            setTitle(R.string.example_title)
            setAppbarColor(color(R.color.accent))
        }

        super.onViewCreated(view, savedInstanceState)

        webViewExampleContent = view.findViewById(R.id.webViewExampleContent)
        viewExampleProgress = view.findViewById(R.id.viewExampleProgress)
        viewSomethingWentWrongContent = view.findViewById(R.id.viewSomethingWentWrongContent)

        // This must run after the lookups above, because initWebView reads the lateinit view
        // fields, and reading one before it is assigned throws
        // UninitializedPropertyAccessException.
        initWebView()
    }

    /**
     * The server URL is the base URL, so relative links and resources in the HTML resolve against
     * the server. The null last argument means no history URL is given.
     */
    override fun showExample(html: String) {
        webViewExampleContent.loadDataWithBaseURL(
            AppConfig.serverUrl(),
            html,
            "text/html; charset=UTF-8",
            "UTF-8",
            null
        )
        webViewExampleContent.visible()
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) viewExampleProgress.visible()
    }

    override fun showError(isVisible: Boolean) {
        // Unlike the progress view, the error view is shown or hidden, depending on the flag.
        if (isVisible) viewSomethingWentWrongContent.visible() else viewSomethingWentWrongContent.gone()
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    /**
     * The lint warning is suppressed because JavaScript is turned on below on purpose.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {

        // The WebView client receives this callback together with the progress view.
        val onUserNavigation = { uri: Uri ->
            // A link that no installed app opens is left alone.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
            }
        }
        webViewExampleContent.webViewClient = LanlavioWebViewClient(onUserNavigation, viewExampleProgress)
        webViewExampleContent.webChromeClient = WebChromeClient()

        webViewExampleContent.settings.run {
            javaScriptEnabled = true
            displayZoomControls = true
            builtInZoomControls = true
            setSupportZoom(true)
            loadWithOverviewMode = true
            // Appends a marker to the WebView's default user agent, so the app's requests carry it
            // in their User-Agent header.
            userAgentString = userAgentString + " AndroidLanlavioApp"
        }
    }

    companion object {

        fun getInstance(): ExampleFragment =
            ExampleFragment()
    }
}
