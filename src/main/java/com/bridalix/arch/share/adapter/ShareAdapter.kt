/*
 * A list adapter for the share grid. Each Data entry is drawn as an icon and a label from
 * share_item_layout. Rows are recycled through a ViewHolder kept in the view's tag. The item id is
 * the position, not Data.type.
 */
package com.bridalix.arch.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bridalix.arch.share.R

/**
 * 分享渠道适配器
 */
class ShareAdapter(context: Context, list: ArrayList<Data>) : BaseAdapter() {
    var context: Context? = context
    var items: ArrayList<Data>? = list

    /**
     * Inflates only when no recycled view is passed in; otherwise it reuses the holder from the
     * view's tag. Both paths then rebind the image and name for this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.share_item_layout, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val data = items!![position]
        holder.icon.setImageResource(data.image)
        holder.nameView.text = data.name
        return view!!
    }

    override fun getItem(position: Int): Any {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items!!.size
    }

    /**
     * type is the channel id, 1 to 5 as ShareDialog builds them; image is a drawable resource id.
     */
    class Data(
        var type: Int,
        var image: Int,
        var name: String
    )

    class ViewHolder(view: View) {
        var icon: ImageView = view.findViewById(R.id.iv_share)
        var nameView: TextView = view.findViewById(R.id.tv_share_name)
    }
}
