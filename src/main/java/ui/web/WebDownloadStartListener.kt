/*
 * Download listener that does not download anything itself. It hands the URL to whatever activity
 * handles ACTION_VIEW for it and ignores the user agent, content disposition, MIME type and
 * length.
 */
package ui.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.bridalix.arch.hybrid.MXWebView
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.sdk.DownloadListener

class WebDownloadStartListener(private val webView: MXWebView) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
        try {
            webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            LoggerUtil.error("MXWebView", "onDownloadStart, no app for the download!", e)
        }
    }
}
