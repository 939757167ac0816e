/*
 * Holds the bottom row of an order list, its container layout and its message text view, both
 * looked up once when the holder is created.
 */
package com.welrerio.im.ui.order.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R

open class OrderViewBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val item_order_detail_bottom = itemView.findViewById<LinearLayout>(R.id.item_order_detail_bottom)
    val txtMessage = itemView.findViewById<TextView>(R.id.txt_message)

}
