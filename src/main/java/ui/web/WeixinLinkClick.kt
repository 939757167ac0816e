/*
 * Dialog button listener that opens a fixed https address through an ACTION_VIEW intent from the
 * WebView's context, whatever button was pressed.
 */
package ui.web

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.tencent.smtt.sdk.WebView

class WeixinLinkClick(private val webView: WebView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val uri = Uri.parse("https://weixin.qq.com/")
        webView.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
