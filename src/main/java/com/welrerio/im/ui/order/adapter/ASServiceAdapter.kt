/*
 * Shows after-sales order cards in a RecyclerView, with a final entry that opens the full
 * after-sales list. setNewData loads the list and appends an empty placeholder. getItemViewType
 * maps the last position to view type 1, so onCreateViewHolder and onBindViewHolder turn that
 * placeholder into the bottom entry and every other row into a card. Card taps go to the supplied
 * listener.
 */
package com.welrerio.im.ui.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.holder.AfterSalesOrderHolder
import com.welrerio.im.ui.order.holder.OrderViewBottomHolder
import com.welrerio.im.ui.utils.DateTimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ASServiceAdapter(val clickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list. After setNewData its last element is the placeholder, so real cards sit at
     * positions 0 through size-2.
     */
    var orders: ArrayList<RespAsOrderCardInfo> = arrayListOf()

    /**
     * Starts as the constructor's listener and may be reassigned. Click handlers read this
     * property when tapped, so a new value also applies to rows already shown.
     */
    var listener: OnItemClickListener = clickListener

    fun interface OnItemClickListener {
        fun onItemClick(data: RespAsOrderCardInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 is the bottom entry that getItemViewType gives the last position; any other value
        // gets a card.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cs_item_order_detail_bottom, parent, false)
            OrderViewBottomHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_after_sales_order, parent, false)
            AfterSalesOrderHolder(view)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AfterSalesOrderHolder) {
            val order = orders[position]
            // The date line shows on the first card and on any card whose creation day differs
            // from the card above. For example, cards at positions 3 and 4 created on the same day
            // show it only at 3. VISIBLE is set again each time because a recycled holder may
            // arrive with GONE.
            if (position == 0) {
                holder.afterSalesTime.visibility = View.VISIBLE
                holder.afterSalesTime.text = order.createdTime
            } else {
                val previousOrder = orders[position - 1]
                if (!DateTimeUtils.isSameDay(order.createdTime, previousOrder.createdTime)) {
                    holder.afterSalesTime.visibility = View.VISIBLE
                    holder.afterSalesTime.text = order.createdTime
                } else {
                    holder.afterSalesTime.visibility = View.GONE
                }
            }
            holder.orderNo.text = order.merStyleNo
            holder.orderState.text = order.asTypeName

            // The same icon serves as placeholder and error image, so both pictures show the
            // default while loading or when the URL fails.
            val options = RequestOptions()
            val icon = R.drawable.icon_default_image
            options.placeholder(icon).error(icon)

            Glide.with(holder.itemView.context)
                .load(order.brandUrl)
                .apply(options)
                .into(holder.ivBrand)
            holder.brandName.text = order.brandName

            Glide.with(holder.itemView.context)
                .load(order.proofImageUrl)
                .apply(options)
                .into(holder.ivProduct)
            holder.productDesc.text = order.merDesc
            holder.productSize.text = order.size
            holder.productPrice.text = "¥${order.realPay}"
            holder.afterSalesSchedule.text = "售后进度：${order.statusName}"
            // The lambda captures the order bound here, so a recycled view reports whichever order
            // it currently shows.
            holder.itemView.setOnClickListener {
                listener.onItemClick(order)
            }
        } else if (holder is OrderViewBottomHolder) {
            holder.txtMessage.text = "查看全部售后申请"
            // The bottom entry opens the complete after-sales list instead of notifying the
            // listener.
            holder.itemView.setOnClickListener {
                IMKing.showAsOrderList(it.context)
            }
        }

    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the bottom entry: with 3 items, position 2 gives 1 and
        // positions 0 and 1 give 0. This depends on setNewData having appended the placeholder.
        return if (position == orders.size - 1) 1 else 0
    }

    /**
     * Clears the old list, then adopts the given list itself, so the placeholder is also appended
     * to the caller's list.
     */
    fun setNewData(data: ArrayList<RespAsOrderCardInfo>) {
        this.orders.clear()
        this.orders = data
        //末尾添加一个占位项，作为底部入口
        val bottom = RespAsOrderCardInfo()
        this.orders.add(bottom)
        notifyDataSetChanged()
    }

    fun addData(data: ArrayList<RespAsOrderCardInfo>) {
        // Inserts before the placeholder so it stays last. The orders list must not be empty, or
        // the index size-1 would be -1.
        this.orders.addAll(orders.size - 1, data)
        notifyDataSetChanged()
    }

    fun clearData() {
        // Also removes the placeholder, leaving no rows until setNewData runs again; addData would
        // fail in this state.
        this.orders.clear()
        notifyDataSetChanged()
    }
}
