/*
 * Lists RadioSetting rows as a multiple choice, where each tap flips only that row's isSelect
 * flag. Rows marked isFixedSelect cannot be changed. After a flip, the row is redrawn and the
 * listener is told, with isConfirm always false. The items are changed in place, so whoever holds
 * the list sees the new flags.
 */
package com.bridalix.arch.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.R
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.RadioSettingListener

class MultiSettingAdapter : RecyclerView.Adapter<MultiSettingAdapter.ViewHolder> {

    private var settings: List<RadioSetting>? = null
    var listener: RadioSettingListener? = null
    private lateinit var context: Context

    constructor(context: Context, list: List<RadioSetting>?) {
        this.context = context
        settings = list
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        settings?.let {
            val setting = it[position]
            holder.title.text = setting.title
            holder.desc.text = setting.desc
            // isFixedSelect is checked first, so a fixed row shows the fixed icon whatever its
            // isSelect value is.
            if (setting.isFixedSelect) {
                holder.select.setImageResource(R.drawable.mxpd_fixed_select)
            } else if (setting.isSelect) {
                holder.select.setImageResource(R.drawable.mxpd_red_select)
            } else {
                holder.select.setImageResource(R.drawable.mxpd_red_unselect)
            }
            // The divider is hidden only on the last row: with 3 items, position 2 has no divider.
            holder.divider.visibility = if (position == it.size - 1) View.GONE else View.VISIBLE
            // The click handler captures this bind's setting and position. notifyItemChanged
            // rebinds the row, which refreshes both the handler and the icon.
            holder.itemView.setOnClickListener {
                //固定选中的项不可切换
                if (!setting.isFixedSelect) {
                    // Other rows are left alone, so any number of rows can be selected at once.
                    setting.isSelect = !setting.isSelect
                    notifyItemChanged(position)
                    listener?.onRadioSettingSelected(setting, position, false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.mxpd_item_radio_setting_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list yields no rows, so onBindViewHolder never indexes into it.
        return if (settings == null) 0 else settings!!.size
    }

    class ViewHolder: RecyclerView.ViewHolder {
        var select: ImageView = itemView.findViewById(R.id.item_radio_setting_select)
        var title: TextView = itemView.findViewById(R.id.item_radio_setting_title)
        var desc: TextView = itemView.findViewById(R.id.item_radio_setting_desc)
        var divider: View = itemView.findViewById(R.id.item_line)
        constructor(itemView: View): super(itemView) {
        }
    }
}
