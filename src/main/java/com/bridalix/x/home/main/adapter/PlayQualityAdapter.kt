/*
 * Lists playback quality options. The row whose MenuBean.selected is true gets the rounded
 * drawable and FC2C54 text colour, and the other rows get no background and grey text.
 */
package com.bridalix.x.home.main.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.main.pop.MenuBean

/**
 * func:切换清晰度，流畅等
 *
 */
class PlayQualityAdapter(list:MutableList<MenuBean>?): BaseQuickAdapter<MenuBean, BaseViewHolder>(
        R.layout.xh_rv_item_play_quality,list) {

    override fun convert(holder: BaseViewHolder?, item: MenuBean?) {
        holder?.let {
            item?.let { menu ->
                if (menu.selected){
                    holder.setBackgroundRes(R.id.tv_menu_desc,R.drawable.xh_shape_fc2c54_16_rect)
                    holder.setTextColor(R.id.tv_menu_desc,ContextCompat.getColor(mContext,R.color.xh_color_FC2C54))
                }else{
                    // Resource 0 removes any background left over on a recycled row.
                    holder.setBackgroundRes(R.id.tv_menu_desc,0)
                    holder.setTextColor(R.id.tv_menu_desc,ContextCompat.getColor(mContext,R.color.xr_cccccc))
                }
                holder.setText(R.id.tv_menu_desc,item.menuName)
            }
        }
    }

    fun setNoSelected(){
        // Clears every flag directly in data, then redraws the whole list once.
        for (i in data.indices){
            data[i].selected = false
        }
        notifyDataSetChanged()
    }

}
