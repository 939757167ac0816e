/*
 * Binds one material card. The rank, the card data, the app user's avatar and a video flag go into
 * the layout, then a nested grid shows the card's images or its single video. Tapping a grid cell
 * rebuilds the whole media list as MediaFile entries and opens a preview at the tapped index.
 * setLeaveMessage appends text whose last character is covered by a copy-icon span.
 */
package com.bridalix.x.home.main.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obtaren.AppHelpers
import com.chad.library.adapter.base.BaseViewHolder
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialFirendCircleBinding
import com.bridalix.x.home.main.adapter.MaterialImgChildAdapter
import com.bridalix.x.home.main.entity.MaterialCardInfo
import com.bridalix.x.home.main.entity.MediaBean
import com.bridalix.x.home.utils.HomeUtils
import com.bridalix.x.home.widget.ClickableImageSpan
import com.bridalix.x.home.widget.ClickableMovementMethod
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class MaterialCircleFriendVH(binding: XhItemMaterialFirendCircleBinding) : BaseViewHolder(binding.root) {
    companion object {
        var layoutId: Int = R.layout.xh_item_material_firend_circle
    }

    var binding: XhItemMaterialFirendCircleBinding = binding

    /**
     * The span covers the last character of str. One ClickableMovementMethod instance is created
     * on first use and shared by every TextView passed in here.
     */
    private fun setLeaveMessage(tv: TextView, str: String) {
        val imageSpan = object : ClickableImageSpan(binding.root.context, R.drawable.xh_copy) {
            override fun onClick(view: View) {
            }
        }
        val spannableString = SpannableString(str)
        spannableString.setSpan(imageSpan, str.length - 1, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.append(spannableString)
        if (ClickableMovementMethod.instance == null) {
            ClickableMovementMethod.instance = ClickableMovementMethod()
        }
        tv.movementMethod = ClickableMovementMethod.instance
    }

    private fun initImgRv(model: MaterialCardInfo, position: Int) {
        // Images take priority over video: a card with both gets only its images, and a card with
        // neither gets an empty list.
        val list = ArrayList<MediaBean>()
        if (!model.imgUrls.isNullOrEmpty()) {
            model.imgUrls?.forEach { list.add(MediaBean(it, isVideo = false)) }
        } else if (model.materialVideo != null) {
            // An empty coverUrl falls back to AppHelpers.resizedImageUrl applied to the video URL.
            val url = if (!TextUtils.isEmpty(model.materialVideo?.coverUrl)) model.materialVideo?.coverUrl else AppHelpers.resizedImageUrl(model.materialVideo?.videoUrl, 300, 300)
            list.add(MediaBean(url, model.materialVideo?.videoUrl, true))
        }
        // The column count follows the image count. One, two or three images use that many
        // columns, four images use 2 (a 2x2 grid), and five or more use 3. A video card or an
        // empty card keeps 1 column.
        var spanCount: Int = 1
        if (!model.imgUrls.isNullOrEmpty()) {
            spanCount = if (model.imgUrls?.size == 4) {
                2
            } else if (model.imgUrls!!.size > 4) {
                3
            } else {
                model.imgUrls!!.size
            }
        }
        binding.rvImg.layoutManager = GridLayoutManager(binding.root.context, spanCount, RecyclerView.VERTICAL, false)
        val adapter = MaterialImgChildAdapter(list)
        binding.rvImg.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            if (FastRepeatClickUtils.isFastRepeatClick(view, 500)) return@setOnItemClickListener
            // Here position is the tapped cell's index in list, which matches mediaFiles because
            // both lists are built in the same order.
            val mediaFiles: ArrayList<MediaFile> = ArrayList()
            for (item in list) {
                val mediaFile: MediaFile = if (item.isVideo) {
                    MediaFile.fromVideo(item.videoUrl, item.imgUrl)
                } else {
                    MediaFile.fromImage(item.imgUrl)
                }
                mediaFiles.add(mediaFile)
            }
            HomeUtils.previewMedia(binding.root.context, mediaFiles, position)
        }
    }

    fun bind(model: MaterialCardInfo, position: Int) {
        binding.setRank(position)
        binding.setCardInfo(model)
        binding.setImageUrl(XAppSettingsRouter.getAppSettings().avatar ?: "")
        // This is the same test as the video branch in initImgRv, so the flag is true exactly when
        // the grid holds one video entry.
        binding.setIsVideo(model.imgUrls.isNullOrEmpty() && model.materialVideo != null)
        initImgRv(model, position)
    }
}
