/*
 * Receives a tap on a soaring list item, with its adapter, view, position, product and a result
 * callback; TitleView passes it to the style-3 title.
 */
package com.bridalix.x.nortetra.call

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.x.nortetra.entity.ForwardProductInfo

interface SoaringListClickListener {

    fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int, forwardProductInfo: ForwardProductInfo?, callBack: IForwardResultCallBack?)
}
