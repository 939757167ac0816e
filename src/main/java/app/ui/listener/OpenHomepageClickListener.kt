/*
 * Click handler that shows a toast through the activity's showToast and then starts
 * SoulEngineHomepageActivity. The view parameter is nullable and is not read, so a null view is
 * accepted.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.view.SoulEngineHomepageActivity

class OpenHomepageClickListener(private val activity: SoulDebugActivity):View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showToast(activity, "button is clicked by user 123")
        val intent = Intent(activity, SoulEngineHomepageActivity::class.java)
        activity.startActivity(intent)
    }
}
