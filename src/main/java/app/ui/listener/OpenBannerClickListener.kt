/*
 * Click handler that starts BannerActivity from the given SoulDebugActivity with a plain explicit
 * intent that carries no extras.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import com.bridalix.x.soul.engine.demo.BannerActivity
import com.bridalix.x.soul.engine.view.SoulDebugActivity

class OpenBannerClickListener(private val activity: SoulDebugActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(activity, BannerActivity::class.java)
        activity.startActivity(intent)
    }
}
