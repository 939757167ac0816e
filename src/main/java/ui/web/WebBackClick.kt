/*
 * Back click: it moves the fragment's WebView back through its history while it can, and otherwise
 * finishes the hosting activity if one is attached.
 */
package ui.web

import android.view.View
import com.bridalix.arch.hybrid.MXWebFragment

class WebBackClick(private val fragment: MXWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.binding.webView.canGoBack()) {
            fragment.binding.webView.goBack() // goBack()表示返回WebView的上一页面
        } else {
            fragment.activity?.finish()
        }
    }
}
