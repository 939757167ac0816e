package com.welrerio.im.ui.order.holder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.widget.OrderCardView

/**
 * Views are resolved once per holder and exposed only through the getters below. The declared
 * non-null types make a missing id throw at construction.
 */
open class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val orderTime: AppCompatTextView = itemView.findViewById(R.id.order_time)
    private val orderCode: AppCompatTextView = itemView.findViewById(R.id.order_code_tv)
    private val orderStatus: AppCompatTextView = itemView.findViewById(R.id.order_status_tv)
    private val  ocv: OrderCardView = itemView.findViewById(R.id.ocv)

    fun getOcv(): OrderCardView {
        return ocv
    }

    fun getOrderCode(): AppCompatTextView {
        return orderCode
    }

    fun getOrderStatus(): AppCompatTextView {
        return orderStatus
    }

    fun getOrderTime(): AppCompatTextView {
        return orderTime
    }

}
