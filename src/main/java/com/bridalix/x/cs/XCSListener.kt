/*
 * Implements the IM UI callback interface mostly by turning order, after-sale and logistics
 * requests into page navigation. Most navigation handlers ask XApollo for a value under a
 * "webRouter.*" key, passing the ids as string parameters. On a non-null result they open its
 * toString() through Rudolph; errors are only logged. Product detail skips the lookup and opens
 * the "/productDetail" route directly. Nickname and avatar come from AppSettings, the remaining
 * callbacks do nothing, and the two conversation getters return empty strings.
 */
package com.bridalix.x.cs

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import cn.altavik.android.rudolph.Rudolph
import com.welrerio.im.ui.IIMKingListener
import com.welrerio.im.ui.listener.MessageAction
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil

class XCSListener : IIMKingListener {
    override fun onCrashReport(throwable: Throwable) {
    }

    /**
     * The order number reaches the lookup under the key "orderNo".
     */
    override fun showOrderDetail(context: Context, twoOrderNo: String) {
        LoggerUtil.d(TAG, "showOrderDetail, 订单详情")
        XApollo.get("webRouter.orderDetail",
            mapOf<String, String>(Pair("orderNo", twoOrderNo)),
            object: IXApollo.OnApolloFindResult{
                override fun onError(e: Throwable) {
                    Log.e(TAG, "showOrderDetail failed!", e)
                }

                override fun onResult(result: Any?) {
                    LoggerUtil.d(TAG, "showOrderDetail, url=$result")
                    // A null lookup result opens nothing and reports nothing, so the tap has no
                    // visible effect.
                    if (result != null) {
                        // Whatever non-null object comes back is used as the route through
                        // toString(), with no parameters added here.
                        Rudolph.builder(result.toString())
                            .build()
                            .open(context)
                    }
                }
            })
    }

    /**
     * Same lookup-then-open flow, keyed by "webRouter.aftersaleDetail" with the id as
     * "threeOrderId".
     */
    override fun showAsOrderDetail(context: Context, threeOrderId: String) {
        LoggerUtil.d(TAG, "showAsOrderDetail, 售后详情")
        XApollo.get("webRouter.aftersaleDetail",
            mapOf<String, String>(Pair("threeOrderId", threeOrderId)),
            object: IXApollo.OnApolloFindResult{
                override fun onError(e: Throwable) {
                    Log.e(TAG, "showAsOrderDetail failed!", e)
                }

                override fun onResult(result: Any?) {
                    LoggerUtil.d(TAG, "showAsOrderDetail, url=$result")
                    if (result != null) {
                        Rudolph.builder(result.toString())
                            .build()
                            .open(context)
                    }
                }
            })
    }

    /**
     * The nullable context is passed unchanged to open(); the lookup sends no parameters.
     */
    override fun showAsOrderList(context: Context?) {
        LoggerUtil.d(TAG, "showAsOrderList, 售后列表")
        XApollo.get("webRouter.aftersale", null, object: IXApollo.OnApolloFindResult{
            override fun onError(e: Throwable) {
                Log.e(TAG, "showAsOrderList failed!", e)
            }

            override fun onResult(result: Any?) {
                LoggerUtil.d(TAG, "showAsOrderList, url=$result")
                if (result != null) {
                    Rudolph.builder(result.toString())
                        .build()
                        .open(context)
                }
            }
        })
    }

    /**
     * liveId is not used; productId is passed as the "productNo" extra of a fixed route, so no
     * XApollo lookup is involved.
     */
    override fun showProductDetail(context: Context, liveId: String, productId: String) {
        LoggerUtil.d(TAG, "showProductDetail, 商品详情")
        val productDetail = Rudolph.builder("/productDetail")
        productDetail.putExtra("productNo", productId)
        productDetail.build().open(context)
    }

    /**
     * The activity itself serves as the context for opening the looked-up route.
     */
    override fun onShowOrderList(activity: Activity) {
        LoggerUtil.d(TAG, "onShowOrderList, 订单列表")
        XApollo.get("webRouter.orderList", null, object: IXApollo.OnApolloFindResult{
            override fun onError(e: Throwable) {
                Log.e(TAG, "onShowOrderList failed!", e)
            }

            override fun onResult(result: Any?) {
                LoggerUtil.d(TAG, "onShowOrderList, url=$result")
                if (result != null) {
                    Rudolph.builder(result.toString())
                        .build()
                        .open(activity)
                }
            }

        })
    }

    /**
     * Shares the "threeOrderId" parameter name with showAsOrderDetail but uses the
     * "webRouter.aftersaleApply" key.
     */
    override fun requestAsOrder(context: Context, threeOrderId: String) {
        LoggerUtil.d(TAG, "requestAsOrder, 申请售后")
        XApollo.get("webRouter.aftersaleApply",
            mapOf<String, String>(Pair("threeOrderId", threeOrderId)),
            object: IXApollo.OnApolloFindResult{
                override fun onError(e: Throwable) {
                    Log.e(TAG, "requestAsOrder failed!", e)
                }

                override fun onResult(result: Any?) {
                    LoggerUtil.d(TAG, "requestAsOrder, url=$result")
                    if (result != null) {
                        Rudolph.builder(result.toString())
                            .build()
                            .open(context)
                    }
                }
            })
    }

    override fun onShowLogisticsDetail(
        activity: Activity,
        holder: IIMKingListener.LogisticsHolder,
        twoOrderNo: String,
        chatId: String,
        webChannel: Int,
        locationType: Int
    ) {
        LoggerUtil.d(TAG, "onShowLogisticsDetail, 物流详情")
        // Holder fields and chat id are renamed for the lookup: wuliuhao becomes "expressNo",
        // adorderid "adOrderNo", chatId "groupId". The two ints are sent as decimal strings, e.g.
        // webChannel 3 becomes "3".
        XApollo.get("webRouter.imlogistic",
            mapOf<String, String>(
                Pair("expressNo", holder.wuliuhao),
                Pair("adOrderNo", holder.adorderid),
                Pair("groupId", chatId),
                Pair("webChannel", webChannel.toString()),
                Pair("locationType", locationType.toString())),
            object: IXApollo.OnApolloFindResult{
                override fun onError(e: Throwable) {
                    Log.e(TAG, "onShowLogisticsDetail failed!", e)
                }

                override fun onResult(result: Any?) {
                    // Unlike the other handlers, the URL is logged only when it is non-null.
                    if (result != null) {
                        LoggerUtil.d(TAG, "onShowLogisticsDetail, url=$result")
                        (Rudolph.builder(result.toString()))
                            .build()
                            .open(activity)
                    }
                }
            })
    }

    /**
     * Returns the stored nickname as is, which may be null.
     */
    override fun onNickname(): String? {
        return AppSettings.nickname
    }

    /**
     * The callbacks from here to onChooseOrder have empty bodies and ignore their arguments.
     */
    override fun onSMP(view: View, key: String) {
    }

    override fun onAction(activity: Activity, action: MessageAction<*, *>?) {
    }

    override fun onSMP(vararg keys: String) {
    }

    override fun onShareWindow(activity: Activity, levels: IntArray) {
    }

    override fun onTeam(context: Context, isManager: Boolean, chatId: String) {
    }

    override fun onEndChat(activity: Activity) {
    }

    override fun onStartChat(activity: Activity) {
    }

    /**
     * Both conversation getters return an empty string rather than null.
     */
    override fun getWillCloseConversation(): String {
        return ""
    }

    override fun getCloseConversation(): String {
        return ""
    }

    override fun onChooseOrder(activity: Activity) {
    }

    /**
     * Returns the stored avatar value as is, which may be null.
     */
    override fun onUserAvatar(): String? {
        return AppSettings.avatar
    }

    companion object {
        private const val TAG = "XCSListener"
    }
}
