/*
 * Click listener that passes the callback string given at construction to the fragment's
 * callMethod.
 */
package ui.web

import android.view.View
import com.bridalix.arch.hybrid.MXWebFragment

class WebCallbackClick(private val fragment: MXWebFragment, private val callback: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.callMethod(callback);
    }
}
