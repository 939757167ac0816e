/*
 * getMxType matches statuses across reloads; getMxSort sets panel order.
 */
package com.bridalix.x.filtrate.protocol

/**
 * 筛选面板中的一个商品状态
 */
interface IProductStatus {
    fun getMxType(): Int

    fun getMxName(): String?

    fun getMxSort(): Int

    fun getMxSelect(): Boolean

    fun setMxSelect(isSelect: Boolean)
}
