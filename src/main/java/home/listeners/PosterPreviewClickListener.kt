/*
 * Previews the poster's image, read from the shared ObjectRef at click time so a poster set after
 * the listener was made is still seen. It builds a one-item list opened at index 0 with the
 * binding root's context, and does nothing when the path is null or empty.
 */
package home.listeners

import android.text.TextUtils
import android.view.View
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.ui.interf.PosterView
import com.bridalix.x.home.main.view.HomeMaterialFragment
import kotlin.jvm.internal.Ref

class PosterPreviewClickListener(private val posterRef: Ref.ObjectRef<PosterView?>, private val fragment: HomeMaterialFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val posterView = posterRef.element
        val imagePath = posterView?.imagePath
        val instance: PosterView? = posterRef.element
        if (!TextUtils.isEmpty(instance?.imagePath)) {
            val list: ArrayList<MediaFile> = ArrayList<MediaFile>()
            list.add(MediaFile.fromImage(imagePath))
            com.bridalix.x.home.utils.HomeUtils.previewMedia(fragment.binding.root.context, list, 0)
        }
    }
}
