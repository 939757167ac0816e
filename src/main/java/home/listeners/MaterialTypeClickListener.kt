/*
 * Toggles the app's share mode on each click. Any mode other than "H5" becomes "H5", and "H5"
 * becomes "MINI". Posters are then rebuilt so that they match the new mode.
 */
package home.listeners

import android.view.View
import com.bridalix.x.home.main.view.HomeMaterialFragment
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class MaterialTypeClickListener(private val fragment: HomeMaterialFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val isH5 = XAppSettingsRouter.getAppSettings().getShareMode() == "H5"
        if (!isH5) {
            fragment.viewModel.modifyShareMode("H5")
            // When the list has data, the cached posters are dropped and the whole list is
            // redrawn. When it has none, setupPoster() runs instead.
            if (!fragment.mAdapter.data.isNullOrEmpty()) {
                fragment.mAdapter.clearPosterMap()
                fragment.mAdapter.notifyDataSetChanged()
            } else {
                fragment.setupPoster()
            }
        } else {
            if (XAppSettingsRouter.getAppSettings().getShareMode() != "MINI") {
                fragment.viewModel.modifyShareMode("MINI")
                if (!fragment.mAdapter.data.isNullOrEmpty()) {
                    fragment.mAdapter.clearPosterMap()
                    fragment.mAdapter.notifyDataSetChanged()
                } else {
                    fragment.setupPoster()
                }
            }
        }
    }
}
