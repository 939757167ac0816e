/*
 * Retry click on the load-error screen. With an attached activity and a usable network, it reloads
 * the fragment's URL and hides the no-network layout 600 ms later. Otherwise it only shows a
 * toast.
 */
package ui.web

import android.os.Handler
import android.view.View
import android.widget.Toast
import com.bridalix.arch.hybrid.MXWebFragment
import com.bridalix.arch.utils.NetworkUtils
import com.bridalix.arch.utils.ToastUtils

class WebReloadClick(private val fragment: MXWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.activity != null && NetworkUtils.isNetworkAvailable(fragment.activity)) {
            //加载错误重试
            val loadUrl: String? = fragment.url
            // A null url skips the loadUrl call below, but the hide is still scheduled.
            fragment.url = loadUrl
            loadUrl?.let { fragment.binding.webView.loadUrl(it) }
            // The layout is hidden after a fixed delay, not when the page finishes loading.
            Handler().postDelayed(WebHideProgressRunnable(fragment), 600)
        } else {
            ToastUtils.getInstance().show("当前网络不可用，请检查网络...", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
        }
    }
}
