/*
 * Feeds a list widget with product thumbnails and prices. getView inflates a row or reuses a
 * recycled one, sizes its image as a square, loads the picture with retries and writes the price.
 * The image size depends on the length of the whole list, so every row in one list gets the same
 * size. getCount, getItem and getItemId all read the same products list by position.
 */
package com.velvovio.ui.xd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.xd.entity.akc.ProductInfo
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils

/**
 * 直播带货-商品图用的adapter
 */
class ProductImageAdapter(val context: Context, var products: MutableList<ProductInfo>) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val holder: SkuViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.tsv_live_product_pic, null)
            holder = SkuViewHolder(view)
            view.tag = holder
        } else {
            // A recycled row reuses the holder stored in its tag. This relies on every row having
            // been created by this adapter.
            holder = view.tag as SkuViewHolder
        }

        // 商品图尺寸：超过4个用114dp，否则173dp
        val productPicSize = if (products.size > 4) DisplayUtils.dpToPx(context, 114f) else DisplayUtils.dpToPx(context, 173f)
        // The size is reapplied on every call because a recycled row may still carry a size from
        // an earlier list length. For example, 5 products give 114dp and 4 give 173dp.
        val layoutParams = holder.productImage.layoutParams
        layoutParams.width = productPicSize
        layoutParams.height = productPicSize
        holder.productImage.layoutParams = layoutParams

        val info = products[position]
        holder.productImage.retryCount = 4
        holder.productImage.setImageUrl(info.productPic)
        // The stored price is divided by 100.0 before formatting, so a productPrice of 1990.0 is
        // formatted as 19.9.
        holder.price.text = "¥" + StringUtils.formatPrice(info.productPrice / 100.0)
        return view
    }

    override fun getItem(position: Int): Any {
        return products[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids shift whenever the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return products.size
    }

    class SkuViewHolder(view: View) {
        val productImage: RetryImageView = view.findViewById(R.id.live_foot_herald_iv)
        val price: TextView = view.findViewById(R.id.live_foot_price)
    }
}
