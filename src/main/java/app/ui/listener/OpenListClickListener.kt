/*
 * Click handler that starts ListActivity from the SoulDebugActivity; the clicked view, which may
 * be null, is not read.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import com.bridalix.x.soul.engine.custom.ListActivity
import com.bridalix.x.soul.engine.view.SoulDebugActivity

class OpenListClickListener(private val activity: SoulDebugActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.startActivity(Intent(activity, ListActivity::class.java))
    }

}
