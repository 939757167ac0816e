/*
 * Lists RadioSetting rows as a single choice. Tapping a row clears isSelect on every item, sets it
 * on the tapped one, redraws the whole list and tells the listener. MXRadioSettingDialog installs
 * that listener to track the current choice. Rows marked isFixedSelect ignore taps and always show
 * the fixed icon.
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

class RadioSettingAdapter : RecyclerView.Adapter<RadioSettingAdapter.ViewHolder> {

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
            // The fixed state takes priority over isSelect when picking the icon.
            if (setting.isFixedSelect) {
                holder.select.setImageResource(R.drawable.mxpd_fixed_select)
            } else if (setting.isSelect) {
                holder.select.setImageResource(R.drawable.mxpd_red_select)
            } else {
                holder.select.setImageResource(R.drawable.mxpd_red_unselect)
            }
            holder.divider.visibility = if (position == it.size - 1) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                //单选:只保留当前项为选中
                if (!setting.isFixedSelect) {
                    // Every item is cleared, fixed ones included. For example, with A selected,
                    // tapping B leaves only B true, while a fixed row still draws its fixed icon.
                    settings?.forEach { item -> item.isSelect = false }
                    setting.isSelect = true
                    // The whole list is redrawn because the row that was selected before may be
                    // anywhere else in it.
                    notifyDataSetChanged()
                    // isConfirm is false here; the dialog's confirm button sends the confirmed
                    // report.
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
        // A null list gives zero rows, so the row taps never run against a null list.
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
