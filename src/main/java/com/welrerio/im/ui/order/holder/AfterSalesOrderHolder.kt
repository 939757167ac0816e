/*
 * Holds the views of one after-sales order row, found once by id when the holder is built, so the
 * adapter can fill them on each bind without new lookups.
 */
package com.welrerio.im.ui.order.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.chat.view.CircleImageView

open class AfterSalesOrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each field has a non-null declared type, so the inflated layout must contain every one of
     * these ids or creating the holder throws.
     */
    val orderState: TextView = itemView.findViewById(R.id.tv_order_state)
    val afterSalesTime: TextView = itemView.findViewById(R.id.tv_after_sales_time)
    val orderNo: TextView = itemView.findViewById(R.id.tv_order_number)
    val ivBrand: CircleImageView = itemView.findViewById(R.id.iv_brand)
    val brandName: TextView = itemView.findViewById(R.id.tv_brand_name)

    val ivProduct: ImageView = itemView.findViewById(R.id.iv_product)
    val productDesc: TextView = itemView.findViewById(R.id.tv_product_desc)
    val productSize: TextView = itemView.findViewById(R.id.tv_product_size)
    val productPrice: TextView = itemView.findViewById(R.id.tv_product_price)

    val afterSalesSchedule: TextView = itemView.findViewById(R.id.tv_after_sales_schedule)
}
