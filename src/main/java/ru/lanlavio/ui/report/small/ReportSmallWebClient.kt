/*
 * Shows a progress view while a page loads and sends WebView navigation decisions to a callback. Both
 * shouldOverrideUrlLoading overloads turn the target into a Uri and return the callback's answer:
 * the request-based one runs on newer Android and the string-based one on older. A return of true
 * cancels the WebView's own load.
 */
package ru.lanlavio.ui.report.small

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.lanlavio.util.gone
import ru.lanlavio.util.visible

class ReportSmallWebClient(
    private val progress: View,
    private val isNeedCatchRedirect: (Uri) -> Boolean
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The progress shows while the page loads, and is hidden on finish.
        progress.visible()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progress.gone()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url = request.url
        return isNeedCatchRedirect.invoke(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null url becomes the text "null" through toString before parsing.
        return isNeedCatchRedirect.invoke(Uri.parse(url.toString()))
    }
}
