/*
 * Forwards a back-image click to the fragment's imgBackClickListener, doing nothing when it is
 * null.
 */
package home.listeners

import android.view.View
import com.bridalix.x.home.main.view.HomeMaterialFragment

class MaterialBackClickListener (private val fragment: HomeMaterialFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.imgBackClickListener?.onImgBackClick()
    }
}
