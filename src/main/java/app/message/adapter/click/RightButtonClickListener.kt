/*
 * Shows a toast with a fixed label and the construction-time position, for example "rightButton
 * 3".
 */
package app.message.adapter.click

import android.view.View
import com.bridalix.x.soul.engine.view.util.ToastUtil

class RightButtonClickListener(private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        ToastUtil.showToast(view.context, "rightButton $position")
    }
}
