/*
 * Finishes the host activity on click, closing the screen.
 */
package app.xcs.close

import android.view.View
import com.bridalix.x.cs.XCSActivity

internal class CloseActivityOnClickListener(private val activity: XCSActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }

}
