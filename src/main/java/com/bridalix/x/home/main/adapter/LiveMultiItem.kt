/*
 * Wraps an EmptyBean as item type 2 or a ProductBean as item type 1, so a multi-type list can pick
 * a layout while the bean stays in model.
 */
package com.bridalix.x.home.main.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bridalix.x.home.main.entity.EmptyBean
import com.bridalix.x.home.main.entity.ProductBean

class LiveMultiItem : MultiItemEntity {
    private var itemType: Int
    var model: Any

    constructor(model: EmptyBean) {
        itemType = 2
        this.model = model
    }

    constructor(model: ProductBean) {
        itemType = 1
        this.model = model
    }

    override fun getItemType()= itemType

    companion object
}
