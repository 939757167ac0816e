/*
 * Lists order details in a RecyclerView, where each item's own viewType field decides whether it
 * is drawn as an order row or as the bottom entry that opens the full order list. getItemViewType
 * reads that field, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * the row or wires up the bottom entry. Row taps report their adapter position to the supplied
 * listener.
 */
package com.welrerio.im.ui.order.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.holder.OrderViewBottomHolder
import com.welrerio.im.ui.order.holder.OrderViewHolder

class ThreeOrderAdapter(
    val arrays: List<ThreeLevelDetail>,
    val listener: OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutable reference to the list the adapter reads; it starts as the constructor's list.
     */
    var _arrays = arrays
    val _listener = listener

    interface OnClickListener {
        fun onClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 means the bottom entry; every other viewType value gets an order row.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cs_item_order_detail_bottom, parent, false)
            OrderViewBottomHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_detail, parent, false)
            OrderViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is OrderViewHolder) {
            val detail = _arrays[position]
            holder.orderTime.text = detail.orderTime
            // The time text is set but the view is hidden, so rows in this adapter show no order
            // time.
            holder.orderTime.visibility = View.GONE
            holder.orderCode.text = detail.orderNo
            holder.orderStatus.text = detail.state
            holder.ocv.setBody(detail)

            holder.itemView.setOnClickListener {
                // The position is captured at bind time and passed unchanged to the listener.
                _listener.onClick(position)
            }
        } else if (holder is OrderViewBottomHolder) {
            holder.item_order_detail_bottom.setOnClickListener {
                // The cast requires the RecyclerView's context to be an Activity; any other
                // context type throws ClassCastException.
                IMKing.showOrderList(holder.itemView.context as Activity)
            }
        }
    }

    override fun getItemCount(): Int {

        // A null or empty list gives zero rows, so no bottom entry appears either.
        return if (!_arrays.isNullOrEmpty()) {
            _arrays.size
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (!_arrays.isNullOrEmpty()) {
            _arrays.get(position).viewType
        } else {
            1
        }
    }
}
