/*
 * Opens the route returned by an Apollo lookup from a coupon card, using the card's context, and
 * logs a failed lookup.
 */
package com.bridalix.x.soul.engine.view.adapter

import android.util.Log
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.apollo.IXApollo

/**
 * 优惠券卡片打开【管理我的优惠券】回调
 */
class CouponViewHolderToManageCouponCallback(
        private val holder: MessageAdapter.CouponViewHolder
    ) :
    IXApollo.OnApolloFindResult {
    override fun onError(throwable: Throwable) {
        Log.e("develop", "open failed!", throwable)
    }

    /**
     * A null result opens nothing; otherwise its string form is built into a Rudolph route.
     */
    override fun onResult(result: Any?) {
        if (result != null) {
            Rudolph.builder(result.toString())
                .build()
                .open(holder.itemView.context)
        }
    }
}
