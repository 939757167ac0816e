/*
 * Binds a product to the goods-history item layout: it sets the binding's product variable, then
 * hands the layout's views to the shared product-card logic in ProductVH.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemGoodsHistoryBinding
import com.bridalix.x.soul.engine.model.HttpApiModel

class ProductHistoryVH constructor(parent: ViewGroup) : ProductVH<ItemGoodsHistoryBinding>(
    parent, R.layout.item_goods_history) {
    /**
     * Built lazily on first bind and then kept, so every later bind of this recycled holder reuses
     * the same bundle of views.
     */
    private val productCardView by lazy {
        ProductCardView(
            viewBinding.tvGoodsTitle,
            viewBinding.tvPrice,
            viewBinding.tvProfit,
            viewBinding.tvTagPrice,
            viewBinding.tvCommissionAmount,
            viewBinding.iconGoods,
            viewBinding.autoBusinessLabel,
            viewBinding.autoNewLine,
            viewBinding.tagInvalidate,
            viewBinding.btForward
        )
    }

    override fun bind(position: Int, message: HttpApiModel.Product) {
        viewBinding.product=message
        bindProductCard(productCardView,position, message)
    }
}
