/*
 * Shares the poster held in posterRef as a single image on channel 1 through the share service.
 * The poster is read at click time, and its image path goes in as a web page URL, so a null poster
 * leaves that URL null. With no activity attached nothing is shared. A result reporting success
 * shows a toast; a failed share shows nothing.
 */
package home.listeners

import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import android.view.View
import android.widget.Toast
import com.velvovio.ui.interf.PosterView
import com.bridalix.arch.share.protocol.ShareRouter
import com.bridalix.arch.share.protocol.entity.ShareSingleImage
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.home.main.view.HomeMaterialFragment
import kotlin.jvm.internal.Ref

class PosterShareClickListener(private val posterRef: Ref.ObjectRef<PosterView?>, private val fragment: HomeMaterialFragment, private val productRef: Ref.ObjectRef<*>, private val productIdRef: Ref.ObjectRef<String?>, private val timeRef: Ref.LongRef) : View.OnClickListener {
    override fun onClick(v: View) {
        val posterView = posterRef.element
        val shareSingleImage = ShareSingleImage()
        shareSingleImage.shareWebPageUrl = posterView?.imagePath
        shareSingleImage.shareChannel = 1
        val activity = fragment.activity
        if (activity != null) {
            ShareRouter.getShareService().startShare(activity, shareSingleImage, object : ShareResultCallBack {
                override fun onShareResult(isSuccess: Boolean, id: Int) {
                    if (isSuccess) {
                        ToastUtils.getInstance().showToast("转发成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                    }
                }
            })
        }
    }
}
