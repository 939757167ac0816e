/*
 * Holds one order row's views (time, code, status text and an OrderCardView), looked up once at
 * creation for the adapter to fill on each bind.
 */
package com.welrerio.im.ui.order.holder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.widget.OrderCardView

open class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val orderTime: AppCompatTextView = itemView.findViewById(R.id.order_time)
    val orderCode: AppCompatTextView = itemView.findViewById(R.id.order_code_tv)
    val orderStatus: AppCompatTextView = itemView.findViewById(R.id.order_status_tv)
    /**
     * Like the text fields, this has a non-null declared type, so the layout must provide this id.
     */
    val ocv: OrderCardView = itemView.findViewById(R.id.ocv)

}
