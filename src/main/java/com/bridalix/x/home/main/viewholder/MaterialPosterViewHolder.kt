/*
 * Shows a poster for a material row that refers to a product (contentType 4) or an activity
 * (contentType 5). bind first looks in the caller's posterMap, keyed by relationCardInfo.id, and
 * reuses a cached poster view if one exists. Otherwise it asks the forward service to render the
 * poster into frameLayout and waits for the ImagePathCallBack. A successful callback caches the
 * view and moves it into posterImg at the reported width, while a failed one clears the cache
 * entry and hides posterImg. Each path writes posterView, t and data back onto the model, which
 * the click listener later reads to preview the poster image.
 */
package com.bridalix.x.home.main.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.ui.interf.PosterView
import com.velvovio.ui.xd.view.LiveView
import com.velvovio.ui.xd.view.ProductView
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.ImagePathCallBack
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialPosterBinding
import com.bridalix.x.home.main.entity.MaterialEditInfo
import com.bridalix.x.home.main.entity.PosterCacheModel
import com.bridalix.x.home.utils.HomeUtils

class MaterialPosterViewHolder(
    var binding: XhItemMaterialPosterBinding
) : BaseViewHolder(binding.root) {

    companion object {
        var layoutId = R.layout.xh_item_material_poster
    }

    /**
     * posterMap belongs to the caller and is shared across binds, so entries added or removed here
     * change what later binds of the same id will find.
     */
    fun bind(
        model: MaterialEditInfo,
        position: Int,
        liveNo: String?,
        posterMap: HashMap<String, PosterCacheModel?>,
        materialId: String?
    ) {
        binding.setPosition(position)
        binding.setVisible(true)
        binding.setMaterialEditInfo(model)

        // This id is both the cache key and the value each callback's path must equal before its
        // poster is accepted.
        val id = model.relationCardInfo.id
        // A cache hit needs the key, a non-null entry and a non-null posterView, so stored null
        // entries fall through and trigger a new render.
        if (posterMap.containsKey(id) && posterMap[id] != null
            && posterMap[id]?.posterView != null
        ) {
            val posterModel = posterMap[id]
            // Both containers are cleared so only the poster added below is shown.
            binding.frameLayout.removeAllViews()
            binding.posterImg.removeAllViews()
            val productView = posterModel?.posterView as View
            // A View can have only one parent and a cached poster may still be attached elsewhere,
            // so without this detach addView would throw IllegalStateException.
            productView.parent?.let { parent ->
                (parent as ViewGroup).removeView(productView)
            }
            // The container width is set to the viewWidth recorded when the poster was first
            // rendered.
            val lp = binding.posterImg.layoutParams
            lp.width = posterModel.viewWidth
            binding.posterImg.layoutParams = lp
            binding.posterImg.addView(productView)
            binding.posterImg.visibility = View.VISIBLE
            // These values are copied onto the model so the click listener and later readers see
            // the poster without touching the map.
            model.posterView = posterModel.posterView
            model.t = posterModel.t
            model.data = posterModel.data
        } else {
            // Only contentType 4 or 5 starts a render; any other type leaves posterImg as it was
            // and the model's poster fields unchanged.
            if (model.contentType == 4) {
                // The service draws into frameLayout and reports back through the callback; 205
                // and false are passed through unchanged.
                ForwardServiceRouter.getService()
                    .showProductPoster(
                        binding.root.context,
                        205,
                        false,
                        binding.frameLayout,
                        id,
                        liveNo,
                        materialId,
                        object : ImagePathCallBack {

                            override fun onImagePath(
                                posterView: PosterView?,
                                viewWidth: Int,
                                path: String?,
                                t: Long,
                                data: Any?
                            ) {
                                // A poster is accepted only when posterView is non-null and the
                                // reported path equals this row's id. Caching it under that path
                                // means the next bind of the same id takes the cache branch.
                                if (null != posterView && path == id) {
                                    posterMap[path] =
                                        PosterCacheModel(
                                            posterView,
                                            viewWidth,
                                            t,
                                            data
                                        )
                                    binding.frameLayout.removeAllViews()
                                    binding.posterImg.removeAllViews()
                                    // The product branch casts the result to ProductView, so any
                                    // other PosterView type throws ClassCastException here.
                                    val productView = posterView as ProductView
                                    val lp = binding.posterImg.layoutParams
                                    lp.width = viewWidth
                                    binding.posterImg.layoutParams = lp
                                    binding.posterImg.addView(productView)
                                    binding.posterImg.visibility = View.VISIBLE
                                    model.posterView = posterView
                                    model.t = t
                                    model.data = data
                                } else {
                                    // On failure the entry is dropped and posterImg becomes
                                    // INVISIBLE, which keeps its layout space. Clearing content
                                    // and posterView makes a later click do nothing.
                                    posterMap.remove(path)
                                    binding.posterImg.visibility = View.INVISIBLE
                                    model.content = ""
                                    model.posterView = null
                                }
                            }
                        }
                    )
            } else if (model.contentType == 5) {
                ForwardServiceRouter.getService()
                    .showActivityPoster(
                        binding.root.context,
                        205,
                        false,
                        binding.frameLayout,
                        id,
                        liveNo,
                        object : ImagePathCallBack {

                            override fun onImagePath(
                                posterView: PosterView?,
                                viewWidth: Int,
                                path: String?,
                                t: Long,
                                data: Any?
                            ) {
                                if (null != posterView && path == id) {
                                    posterMap[path] =
                                        PosterCacheModel(
                                            posterView,
                                            viewWidth,
                                            t,
                                            data
                                        )
                                    binding.frameLayout.removeAllViews()
                                    binding.posterImg.removeAllViews()
                                    // The activity branch mirrors the product branch but casts the
                                    // result to LiveView.
                                    val liveView = posterView as LiveView
                                    val lp = binding.posterImg.layoutParams
                                    lp.width = viewWidth
                                    binding.posterImg.layoutParams = lp
                                    binding.posterImg.addView(liveView)
                                    binding.posterImg.visibility = View.VISIBLE
                                    model.posterView = posterView
                                    model.t = t
                                    model.posterView = posterView
                                    model.data = data
                                } else {
                                    posterMap.remove(path)
                                    binding.posterImg.visibility = View.INVISIBLE
                                    model.content = ""
                                    model.posterView = null
                                }
                            }
                        }
                    )
            }
        }
        // The listener reads model.posterView at click time, so a poster that arrives through the
        // callback after bind can still be previewed.
        binding.posterImg.setOnClickListener(View.OnClickListener {
            val posterView = model.posterView
            posterView?.let { view ->
                val path = view.imagePath
                // A null or empty imagePath skips the preview; otherwise a one-item list is opened
                // at index 0.
                if (!TextUtils.isEmpty(path)) {
                    val mediaFiles =
                        ArrayList<MediaFile>()
                    mediaFiles.add(MediaFile.fromImage(path))
                    HomeUtils.previewMedia(binding.root.context, mediaFiles, 0)
                }
            }
        })
    }
}
