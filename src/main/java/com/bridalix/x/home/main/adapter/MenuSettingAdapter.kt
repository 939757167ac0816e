/*
 * Renders MenuBean items into setting rows and reports taps to an optional
 * SettingCallbackListener. Each bind sets the icon and name and installs a new click listener.
 * That listener reads adapterPosition at tap time, so a moved row reports its current position.
 */
package com.bridalix.x.home.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.main.pop.MenuBean

class MenuSettingAdapter(list:MutableList<MenuBean>?,var mListener:SettingCallbackListener?):BaseQuickAdapter<MenuBean, BaseViewHolder>(
        R.layout.xh_rv_item_setting_layout,list) {

    override fun convert(holder: BaseViewHolder?, item: MenuBean?) {
        holder?.let {
            item?.let {
                holder.setImageResource(R.id.iv_menu_icon,item.imageResource)
                holder.setText(R.id.tv_menu_desc,item.menuName)
                holder.itemView.setOnClickListener {
                    mListener?.onSettingClicked(item,holder.adapterPosition)
                }
            }
        }
    }

    interface SettingCallbackListener{
        fun onSettingClicked(item: MenuBean,position:Int)
    }
}
