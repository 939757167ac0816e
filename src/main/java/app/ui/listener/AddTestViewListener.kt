/*
 * On each tap, logs a debug marker and inflates the test layout without a parent. The new copy is
 * appended to the activity's bottom-sheet content container, so repeated taps stack copies.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.View
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.view.SoulEngineHomepageActivity

class AddTestViewListener(val activity: SoulEngineHomepageActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.logDebug("add_03")
        val view = LayoutInflater.from(activity).inflate(R.layout.test_layout, null)
        activity.layoutContentBottomSheet.addView(view)
    }
}
