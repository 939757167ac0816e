/*
 * Binds each image or video thumbnail in a grid and sizes its cell by how many items the grid
 * holds. The URL and video flag go through data binding, applied at once by
 * executePendingBindings. The cell size is then set from the screen width minus 109dp: one large
 * square for a single item, half-width heights for 2 or 4 items, and third-width heights
 * otherwise. Margins are chosen from the position modulo 2 or 3, so they line up only when the
 * grid has that many columns.
 */
package com.bridalix.x.home.main.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhMtImgItemLayoutBinding
import com.bridalix.x.home.main.entity.MediaBean

/**
 * list becomes the adapter's data; every row uses the same item layout.
 */
class MaterialImgChildAdapter(list: java.util.ArrayList<MediaBean>): BaseQuickAdapter<MediaBean, BaseDataBindViewHolder>(R.layout.xh_mt_img_item_layout,list) {
    override fun convert(holder: BaseDataBindViewHolder, item: MediaBean) {
        // The holder must have been created with this binding type, or the cast throws.
        val binding = holder.binding as XhMtImgItemLayoutBinding
        binding.setImageUrl(item.imgUrl)
        binding.setVisible(item.isVideo)
        // Applies the bound values now instead of on the next frame.
        binding.executePendingBindings()
        // Cell size depends on how many images share the grid: 1 large, 2 or 4 in two columns, else three columns
        if (data.size==1){
            // Inside each branch, data names the row's layout params and shadows the adapter's
            // list. Example: on a 1080px screen at density 3, 109dp is 327px, so the cell is 753
            // by 753.
            val data = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            data.width = DisplayUtils.getScreenWidth()-SizeUtils.dp2px(109f)
            data.height = DisplayUtils.getScreenWidth()-SizeUtils.dp2px(109f)
        }else if (data.size==4){
            val data = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            // Width is left to the grid; only the height is set. With the same screen: (1080 − 327
            // − 24) / 2 = 364 after integer division.
            data.height = (DisplayUtils.getScreenWidth()-SizeUtils.dp2px(109f)-SizeUtils.dp2px(8f))/2
            val layoutParams =
                holder.getView<ImageView>(R.id.imageView).layoutParams as ConstraintLayout.LayoutParams
            // Even positions add a 4dp margin on the right and odd positions a 4dp margin on the
            // left, which makes up the 8dp gap subtracted above.
            if (holder.layoutPosition%2==0){
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = SizeUtils.dp2px(4f)
            }else{
                layoutParams.rightMargin = 0
                layoutParams.leftMargin = SizeUtils.dp2px(4f)
            }
        }else if (data.size==2){
            // Two items use exactly the same layout as four.
            val data = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            data.height = (DisplayUtils.getScreenWidth()-SizeUtils.dp2px(109f)-SizeUtils.dp2px(8f))/2
            val layoutParams =
                holder.getView<ImageView>(R.id.imageView).layoutParams as ConstraintLayout.LayoutParams
            if (holder.layoutPosition%2==0){
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = SizeUtils.dp2px(4f)
            }else{
                layoutParams.rightMargin = 0
                layoutParams.leftMargin = SizeUtils.dp2px(4f)
            }
        }
        else{
            val data = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            // With the same screen: (1080 − 327 − 24) / 3 = 243.
            data.height = (DisplayUtils.getScreenWidth()-SizeUtils.dp2px(109f)-SizeUtils.dp2px(8f))/3
            val layoutParams =
                holder.getView<ImageView>(R.id.imageView).layoutParams as ConstraintLayout.LayoutParams
            // Left, middle and right columns add 2dp on each inner edge, giving two 4dp gaps that
            // make up the 8dp subtracted above.
            if (holder.layoutPosition%3==0){
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = SizeUtils.dp2px(2f)
            }else if (holder.layoutPosition%3==1){
                layoutParams.leftMargin = SizeUtils.dp2px(2f)
                layoutParams.rightMargin = SizeUtils.dp2px(2f)
            }else{
                layoutParams.rightMargin = 0
                layoutParams.leftMargin = SizeUtils.dp2px(2f)
            }
        }
    }
}
