/*
 * Callbacks for expanding or collapsing a product at a list position, plus teardown.
 */
package com.bridalix.x.home.main.dialog

import com.bridalix.x.home.main.entity.ProductBean

interface FuncExpendListener {
    fun onExpand(bean: ProductBean, position: Int, playbackUrl: String?)
    fun onCollapse(bean: ProductBean, position: Int)
    fun onDestroy()
}
