/*
 * WebView client for pages the app loads itself: it hides the progress view once a page has
 * loaded, and hands every navigation out of the page to onUserNavigation instead of following it.
 */
package ru.lanlavio.ui._global

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.lanlavio.util.gone

class LanlavioWebViewClient(
    private val onUserNavigation: (Uri) -> Unit,
    private val progress: View
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progress.gone()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        onUserNavigation(request.url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        onUserNavigation(Uri.parse(url.toString()))
        return true
    }
}
