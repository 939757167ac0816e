/*
 * Handles taps on child views of a material list row, with the tapped view's id choosing what
 * happens: previewing media, copying text, sharing an image, video or poster, forwarding a
 * product, or downloading files. Rows are read as MaterialEditInfo for most ids and as
 * MaterialCardInfo for the copy and download buttons, so the item at the position must be of that
 * type or the cast throws. Most branches set a share flag on the item and call
 * notifyDataSetChanged on the fragment's mAdapter so the row redraws. They then record the click
 * through AppHelpers.markMaterialClick with the fragment's tab, activity, product and live fields.
 * Share and forward outcomes only surface as a success toast.
 */
package home.listeners

import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.obtaren.AppHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.share.protocol.ShareRouter
import com.bridalix.arch.share.protocol.entity.ShareSingleImage
import com.bridalix.arch.share.protocol.entity.ShareVideo
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.MaterialCardInfo
import com.bridalix.x.home.main.entity.MaterialEditInfo
import com.bridalix.x.home.main.view.HomeMaterialFragment

class MaterialItemClickListener(private val fragment: HomeMaterialFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A second tap on the same view within 800 ms is dropped, so a quick double tap does not
        // copy, share or download twice.
        if (FastRepeatClickUtils.isFastRepeatClick(view, 800L)) {
            return
        }
        // actionT is the label handed to AppHelpers.markMaterialClick after the when. Branches that return early never
        // reach that call: preview, download, bad data and unknown types.
        val actionT = when (view.id) {
            // The preview opens at the position of this item's content in fragment.mediaUrls, and
            // that index is then used on fragment.mediaFiles, so the two lists must line up. For
            // example, with mediaUrls [a, b, c] and content b the preview starts at 1; a URL not
            // in the list falls back to 0, the first file.
            R.id.imageView -> {
                val materialImageInfo = adapter.data[position] as MaterialEditInfo
                var indexOf = 0
                if (fragment.mediaUrls.contains(materialImageInfo.content)) {
                    indexOf = fragment.mediaUrls.indexOf(materialImageInfo.content)
                }
                // Without an attached activity there is nothing to preview against, so the tap is
                // ignored.
                val activity = fragment.activity
                if (activity == null) {
                    return
                }
                com.bridalix.x.home.utils.HomeUtils.previewMedia(activity, fragment.mediaFiles, indexOf)
                return
            }
            // The action depends on contentType: 1 is text, 2 is an image, 3 is a video, and 4 or
            // 5 is a product link or poster. Any other value returns without tracking. In each
            // branch the last expression is the tracking label.
            R.id.right_btn -> {
                val materialImageInfo = adapter.data[position] as MaterialEditInfo
                when (materialImageInfo.contentType) {
                    1 -> {
                        ClipboardUtils.Holder.instance.copyText(materialImageInfo.content)
                        materialImageInfo.isShareSelect = true
                        fragment.mAdapter.notifyDataSetChanged()
                        "复制文案"
                    }
                    // The image is shared on channel 1. The item is marked and redrawn whether or
                    // not an activity is attached and before the share result arrives.
                    2 -> {
                        val singleImage = ShareSingleImage()
                        singleImage.shareContent = materialImageInfo.content
                        singleImage.shareChannel = 1
                        val activity = fragment.activity
                        if (activity != null) {
                            ShareRouter.getShareService().startShare(activity, singleImage, object : ShareResultCallBack {
                                override fun onShareResult(isSuccess: Boolean, id: Int) {
                                    if (isSuccess) {
                                        ToastUtils.getInstance().showToast("转发成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                                    }
                                }
                            })
                        }
                        materialImageInfo.isShareSelect = true
                        fragment.mAdapter.notifyDataSetChanged()
                        "转发图片"
                    }
                    // Type 3 reads materialVideo with !!, so a video item without materialVideo
                    // throws here. This branch does not set isShareSelect.
                    3 -> {
                        val video = ShareVideo()
                        video.shareVideoUrl = materialImageInfo.materialVideo!!.videoUrl
                        val activity2 = fragment.activity
                        if (activity2 != null) {
                            ShareRouter.getShareService().startShare(activity2, video, object : ShareResultCallBack {
                                override fun onShareResult(isSuccess: Boolean, id: Int) {
                                    if (isSuccess) {
                                        ToastUtils.getInstance().showToast("转发成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                                    }
                                }
                            })
                        }
                        "转发视频"
                    }
                    // With showType "1" or "2" the related product is forwarded by
                    // relationCardInfo.id, and with "3" the poster image is shared. Any other
                    // showType returns untracked. The forward path does not set isShareSelect.
                    4, 5 -> {
                        if (materialImageInfo.showType == "1" || materialImageInfo.showType == "2") {
                            // An empty product id shows an error toast and returns before any
                            // forwarding or tracking.
                            if (TextUtils.isEmpty(materialImageInfo.relationCardInfo.id)) {
                                ToastUtils.getInstance().showToast("商品信息有误", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                                return
                            }
                            val activity3 = fragment.activity
                            // Type 4 forwards the product with the fragment's liveNo. Type 5 forwards a
                            // plain product.
                            if (materialImageInfo.contentType == 4) {
                                ForwardServiceRouter.getService().forwardProduct(activity3, true, materialImageInfo.relationCardInfo.id, fragment.liveNo, object : IForwardResult {
                                    override fun onForwardResult(result: ForwardResult) {
                                        if (result.isSuccess) {
                                            ToastUtils.getInstance().showToast("转发成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                                        }
                                    }
                                })
                            } else {
                                ForwardServiceRouter.getService().forwardProduct(activity3, true, materialImageInfo.relationCardInfo.id, null, object : IForwardResult {
                                    override fun onForwardResult(result: ForwardResult) {
                                        if (result.isSuccess) {
                                            ToastUtils.getInstance().showToast("转发成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                                        }
                                    }
                                })
                            }
                            "转发链接"
                        } else if (materialImageInfo.showType == "3") {
                            val image = ShareSingleImage()
                            // The poster's image path goes in as a web page URL. A null posterView
                            // leaves it null.
                            image.shareWebPageUrl = materialImageInfo.posterView?.imagePath
                            image.shareChannel = 1
                            val activity = fragment.activity
                            if (activity != null) {
                                ShareRouter.getShareService().startShare(activity, image, object : ShareResultCallBack {
                                    override fun onShareResult(isSuccess: Boolean, id: Int) {
                                        if (isSuccess) {
                                            ToastUtils.getInstance().showToast("转发成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                                        }
                                    }
                                })
                            }
                            materialImageInfo.isShareSelect = true
                            fragment.mAdapter.notifyDataSetChanged()
                            "转发海报"
                        } else {
                            return
                        }
                    }
                    else -> return
                }
            }
            // The copy button on a card copies the card's desc and sets the card-level top flag,
            // not the per-item isShareSelect.
            R.id.tv_txt_copy -> {
                val materialCardInfo = adapter.data[position] as MaterialCardInfo
                ClipboardUtils.Holder.instance.copyText(materialCardInfo.desc)
                materialCardInfo.isTopShareSelect = true
                fragment.mAdapter.notifyDataSetChanged()
                "复制文案"
            }
            R.id.tv_img_download -> {
                val activity = fragment.activity
                val materialCardInfo = adapter.data[position] as MaterialCardInfo
                var action = "下载图片"
                // True only when imgUrls is non-null and non-empty. For example, imgUrls = []
                // counts as not an image, so the video branch runs.
                var isImageType = !(materialCardInfo.imgUrls == null || (materialCardInfo.imgUrls?.isEmpty() == true))
                if (isImageType) {
                    // activity!! throws if the fragment is detached when the download is tapped.
                    MxDownloadServiceRouter.getService().downloadFiles(activity!!, materialCardInfo.imgUrls!!, true, true, null)
                } else {
                    // With no materialVideo an empty URL is passed to downloadFile.
                    val videoUrl = materialCardInfo.materialVideo?.videoUrl ?: ""
                    MxDownloadServiceRouter.getService().downloadFile(activity!!, videoUrl, true, true, null)
                    action = "下载视频"
                }
                // This branch tracks here with its own label and then returns, so the shared call
                // at the end is not reached a second time.
                AppHelpers.markMaterialClick(fragment, "转发素材列表", action, fragment.tabTitle, fragment.activityId, fragment.productId, fragment.liveNo, fragment.materialNo, fragment.tabName, fragment.materialCategory, com.bridalix.x.home.main.viewmodel.CommonEntityHelper.getLiveStatusText(fragment.product))
                materialCardInfo.isBottomShareSelect = true
                fragment.mAdapter.notifyDataSetChanged()
                return
            }
            // Same index lookup as the image tap, keyed by the video URL. materialVideo must be
            // set, or the !! throws.
            R.id.video_play -> {
                val materialImageInfo = adapter.data[position] as MaterialEditInfo
                var indexOf2 = 0
                if (fragment.mediaUrls.contains(materialImageInfo.materialVideo!!.videoUrl)) {
                    indexOf2 = fragment.mediaUrls.indexOf(materialImageInfo.materialVideo!!.videoUrl)
                }
                val activity4 = fragment.activity
                if (activity4 == null) {
                    return
                }
                com.bridalix.x.home.utils.HomeUtils.previewMedia(activity4, fragment.mediaFiles, indexOf2)
                return
            }
            else -> return
        }
        // One tracking call serves every copy, share and forward branch. The last argument turns
        // fragment.product into live-status text.
        AppHelpers.markMaterialClick(fragment, "转发素材列表", actionT, fragment.tabTitle, fragment.activityId, fragment.productId, fragment.liveNo, fragment.materialNo, fragment.tabName, fragment.materialCategory, com.bridalix.x.home.main.viewmodel.CommonEntityHelper.getLiveStatusText(fragment.product))
    }
}
