/*
 * Binds a product card from the item_goods layout. It gathers the binding's views once into a
 * ProductCardView and hands that card, the position and the product to ProductVH.bindProductCard,
 * which does all the filling.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemGoodsBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType

class ProductBottomVH(parent: ViewGroup) :
    ProductVH(parent, R.layout.item_goods) {

    /**
     * The card is built lazily on first access and then reused on later binds of this holder, so
     * its views are gathered only once.
     */
    val productCardView: ProductCardView by lazy {
        (binding as ItemGoodsBinding).run {
            ProductCardView(
                tvGoodsTitle,
                tvPrice,
                tvProfit,
                tvTagPrice,
                tvCommissionAmount,
                iconGoods,
                autoBusinessLabel,
                autoNewLine,
                tagInvalidate,
                btForward
            )
        }
    }

    override fun bind(position: Int, type: MessageType) {
        // A MessageType that is not a Product makes this cast throw ClassCastException.
        val product = type as HttpApiModel.Product
        bindProductCard(productCardView, position, product)
    }
}
