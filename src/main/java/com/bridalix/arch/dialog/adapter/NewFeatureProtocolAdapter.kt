/*
 * Shows a read-only list of NewFeatureProtocol rows, each with an icon, a title, a description and
 * a divider. Rows have no click handling, and the adapter never changes its list. A null list
 * gives an empty RecyclerView.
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
import com.bridalix.arch.dialog.entity.NewFeatureProtocol

class NewFeatureProtocolAdapter: RecyclerView.Adapter<NewFeatureProtocolAdapter.ViewHolder> {

    private lateinit var context: Context
    private var protocols: List<NewFeatureProtocol>? = null

    constructor(context: Context, protocols: List<NewFeatureProtocol>?) {
        this.context = context
        this.protocols = protocols
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        protocols?.let {
            val feature = it[position]
            // The icon is set only for a positive resource id; for 0 or a negative value the
            // ImageView is cleared.
            if (feature.resIcon > 0) {
                holder.icon.setImageResource(feature.resIcon)
            } else {
                holder.icon.setImageDrawable(null)
            }
            holder.title.text = feature.title
            holder.desc.text = feature.desc
            // The divider is hidden on the last row only, so a 4-item list shows 3 dividers.
            holder.divider.visibility = if (position == it.size -1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mxpd_item_new_feature_protocol_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Returning 0 for a null list keeps onBindViewHolder from being called.
        return if (protocols == null) 0 else protocols!!.size
    }

    /**
     * Each row looks up its views once, when the holder is built, and the adapter reuses them on
     * every bind.
     */
    class ViewHolder: RecyclerView.ViewHolder {
        var icon: ImageView = itemView.findViewById(R.id.item_new_feature_protocol_icon)
        var title: TextView = itemView.findViewById(R.id.item_new_feature_protocol_title)
        var desc: TextView = itemView.findViewById(R.id.item_new_feature_protocol_desc)
        var divider: View = itemView.findViewById(R.id.item_line)
        constructor(itemView: View): super(itemView) {}
    }

}
