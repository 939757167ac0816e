/*
 * Handles each bottom-product response by taking its first product as the one now on screen. It
 * hands that product to the fragment's adapter through changeOnScreenProduct. The adapter's
 * callback then decides whether the player switches between live and replay, where the list
 * scrolls, and which product's mark and material are shown. Afterwards it records the product code
 * on the view model and updates the cached list for cacheKey in place. State is shared with
 * HomeChildViewModel, its fragment, the adapter's selection fields and CacheHelper.productCache; a
 * failure only logs.
 */
package com.bridalix.x.home.main.viewmodel

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.main.adapter.LiveProductAdapter
import com.bridalix.x.home.main.entity.BottomProductList
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.utils.CacheHelper
import com.bridalix.x.live.ui.entity.LiveProductMarkInfo

/**
 * cacheKey picks both the material the fragment shows and the CacheHelper list that is updated; an
 * empty key skips the cache update.
 */
class ProductDataObserver(
        private val viewModel: HomeChildViewModel,
        private val cacheKey: String
) : MXNetObserver<BottomProductList>(viewModel) {
    override fun onSuccess(response: BottomProductList?) {
        val bottomProductListData = response?.bottomProductList
        // A null response, a null list or an empty list ends here with nothing changed.
        if (bottomProductListData?.productList != null && bottomProductListData.productList!!.size > 0) {
            // Only the first entry is used; any later entries are ignored.
            val bottomProductList = bottomProductListData.productList?.get(0)!!
            val homeFragment = viewModel.homeFragment
            // Without an adapter the player and selection are left alone, but the product code and
            // cache below are still updated.
            if (homeFragment.productAdapter != null) {
                val videoView = homeFragment.binding.liveVideoView
                // The adapter reports its outcome through onProductSelected; everything in that
                // callback works from the adapter's selection as it stands when the callback runs.
                homeFragment.productAdapter!!.changeOnScreenProduct(
                        videoView.prePlayIsReplay,
                        bottomProductList,
                        object : LiveProductAdapter.CallbackListener {
                            override fun onProductSelected(
                                    preHandle: Boolean,
                                    bean: ProductBean?,
                                    position: Int,
                                    isDefaultSelect: Boolean
                            ) {
                                // The log texts below label status 1 as live, 3 as preview
                                // autoplay and 2 as a switch to replay; any other value starts
                                // neither play nor replay.
                                val status: Int = CommonEntityHelper.getStatusCode(bean)
                                // Read once when the callback starts; these values pick the branch
                                // below and the product used for the mark and material.
                                val onLivingProductBean = homeFragment.productAdapter!!.getOnLivingProductBean()
                                val selectProductBean = homeFragment.productAdapter!!.selectProductBean
                                val selectProductId = homeFragment.productAdapter!!.selectProductId
                                LoggerUtil.debug(viewModel.logTag, StringBuilder("requestProductData，变换数据,直播中的序号：")
                                                .append(onLivingProductBean?.serialNumber)
                                                .append("\n 选中的序号：").append(selectProductBean?.serialNumber)
                                                .append("\n 列表上次是否选中过：").append(preHandle)
                                                .append("\n position：").append(position)
                                                .append("\n 默认选中：").append(isDefaultSelect).toString()
                                )
                                // Three cases follow in priority order: a default selection, then
                                // a player currently on replay, then every other case.
                                if (isDefaultSelect) {
                                    LoggerUtil.warn(
                                            viewModel.logTag,
                                            "requestProductData, 默认选中....."
                                    )
                                    when (status) {
                                        1, 3 -> {
                                            if (status == 3) {
                                                LoggerUtil.debug(
                                                        viewModel.logTag,
                                                        "requestProductData, 预告自动播放..."
                                                )
                                            } else {
                                                LoggerUtil.debug(
                                                        viewModel.logTag,
                                                        "requestProductData, 直播中..."
                                                )
                                            }
                                            // startPlay restarts the live stream only if the view
                                            // was replaying, so for status 1 or 3 a view that is
                                            // already live keeps playing.
                                            viewModel.startPlay()
                                        }
                                        2 -> {
                                            // A null bean starts no replay, but the scroll, mark
                                            // and material steps below still run.
                                            if (bean != null) {
                                                LoggerUtil.debug(
                                                        viewModel.logTag,
                                                        "requestProductData, 切回放 ---> " + bean.serialNumber
                                                )
                                                viewModel.changeReplay(
                                                        bean,
                                                        bean.playbackUrl
                                                )
                                            }
                                        }
                                    }
                                    // position is the index the adapter reported for the default
                                    // selection.
                                    homeFragment.scrollToProduct(position)
                                    if (viewModel.liveVideoView != null) {
                                        // defaultProductId and defaultProductStatus are set on the
                                        // shared Builder object, so they stay in place after this
                                        // call until the next assignment; the mark info is then
                                        // built from Builder.instance.
                                        val markBuilder = LiveProductMarkInfo.Builder
                                        LiveProductMarkInfo.Builder.defaultProductId = selectProductBean?.activityProductId
                                        LiveProductMarkInfo.Builder.defaultProductStatus =
                                                CommonEntityHelper.getLiveStatusText(selectProductBean)
                                        viewModel.liveVideoView!!.setMarkProductInfo(
                                                true,
                                                LiveProductMarkInfo(markBuilder.instance)
                                        )
                                    }
                                    // Material follows the adapter's selectProductBean, which is
                                    // read separately from the bean passed to the callback.
                                    homeFragment.showMaterialFragment(
                                            cacheKey,
                                            selectProductBean?.activityId,
                                            selectProductBean?.activityProductId,
                                            selectProductBean
                                    )
                                } else if (videoView.prePlayIsReplay) {
                                    // Two null serial numbers compare as equal here, so the player
                                    // also switches to live in that case.
                                    if (onLivingProductBean?.serialNumber.equals(selectProductBean?.serialNumber)) {
                                        LoggerUtil.warn(viewModel.logTag, "requestProductData, 选中的被上屏成直播了...")
                                        viewModel.startPlay()
                                    } else {
                                        LoggerUtil.debug(viewModel.logTag, "requestProductData, 正在回播中不处理")
                                    }
                                    // During replay the scroll target is looked up by the selected
                                    // product's id rather than by the reported position, which
                                    // keeps the user's chosen product in view.
                                    val index = homeFragment.productAdapter!!.getProductIndexById(
                                            selectProductBean?.activityProductId
                                    )
                                    homeFragment.scrollToProduct(index)
                                    if (viewModel.liveVideoView != null) {
                                        val markBuilder = LiveProductMarkInfo.Builder
                                        LiveProductMarkInfo.Builder.defaultProductId = selectProductBean?.activityProductId
                                        LiveProductMarkInfo.Builder.defaultProductStatus =
                                                CommonEntityHelper.getLiveStatusText(selectProductBean)
                                        viewModel.liveVideoView!!.setMarkProductInfo(
                                                true,
                                                LiveProductMarkInfo(markBuilder.instance)
                                        )
                                    }
                                    // Material shows the selected product, not the one that just
                                    // went on screen.
                                    homeFragment.showMaterialFragment(
                                            cacheKey,
                                            selectProductBean?.activityId,
                                            selectProductBean?.activityProductId,
                                            selectProductBean
                                    )
                                } else {
                                    // Live or preview playback is started only when the adapter
                                    // reports a product that is currently live.
                                    if ((status == 1 || status == 3) && onLivingProductBean != null) {
                                        if (status == 3) {
                                            LoggerUtil.debug(
                                                    viewModel.logTag,
                                                    "requestProductData, 预告自动播放..."
                                            )
                                        } else {
                                            LoggerUtil.debug(
                                                    viewModel.logTag,
                                                    "requestProductData, 直播中..."
                                            )
                                        }
                                        viewModel.startPlay()
                                    } else if (status == 2) {
                                        // The log texts treat a set mHandleSelected as a product
                                        // picked by hand; in that case replay is not started
                                        // automatically.
                                        if (homeFragment.productAdapter != null && !homeFragment.productAdapter!!.mHandleSelected && bean != null) {
                                            LoggerUtil.debug(viewModel.logTag, "requestProductData, 切回放 ---> " + bean.serialNumber)
                                            viewModel.changeReplay(bean, bean.playbackUrl)
                                        }
                                    }
                                    // The same flag decides whether scroll, mark and material
                                    // follow the new bean; when it is set, the list and material
                                    // stay on the user's choice and only a log line is written.
                                    if (homeFragment.productAdapter != null && !homeFragment.productAdapter!!.mHandleSelected) {
                                        LoggerUtil.debug(
                                                viewModel.logTag,
                                                "requestProductData, 未手动选中过，更改商品信息 --- > " + bean?.serialNumber
                                        )
                                        homeFragment.scrollToProduct(position)
                                        if (viewModel.liveVideoView != null) {
                                            val markBuilder = LiveProductMarkInfo.Builder
                                            // The mark uses the adapter's selection, while the
                                            // material below uses bean.
                                            LiveProductMarkInfo.Builder.defaultProductId = selectProductBean?.activityProductId
                                            LiveProductMarkInfo.Builder.defaultProductStatus =
                                                    CommonEntityHelper.getLiveStatusText(selectProductBean)
                                            viewModel.liveVideoView!!.setMarkProductInfo(
                                                    true,
                                                    LiveProductMarkInfo(markBuilder.instance)
                                            )
                                        }
                                        homeFragment.showMaterialFragment(
                                                cacheKey,
                                                bean?.activityId,
                                                bean?.activityProductId,
                                                bean
                                        )
                                    } else {
                                        LoggerUtil.debug(
                                                viewModel.logTag,
                                                "requestProductData, 手动选中过，商品信息不参与联动 --- > " + bean?.serialNumber
                                        )
                                    }
                                }
                            }
                        }
                )
            }
            // Runs whether or not an adapter exists, and takes the code of the same first entry
            // used above.
            viewModel.productCode.set(bottomProductListData.productList?.get(0)?.productCode)
            if (!TextUtils.isEmpty(cacheKey)) {
                // Only an existing non-empty list is updated; a missing or empty list is neither
                // created nor filled here.
                val cacheList = CacheHelper.productCache[cacheKey]
                if (cacheList != null && !cacheList.isEmpty()) {
                    LoggerUtil.debug("CacheHelper", "缓存的商品处理开始-----start：$cacheKey")
                    // Stays true when no cached entry shares the product code, which means the
                    // product is appended.
                    var isFull = true
                    for (i in 0 until cacheList.size) {
                        val bean = cacheList[i]
                        if (bottomProductList.productCode == bean.productCode) {
                            LoggerUtil.debug(
                                "CacheHelper",
                                "找到旧的对应的item---执行更更新，end：" + Gson().toJson(
                                    bottomProductList
                                )
                            )
                            // The cached list object itself is changed, so every holder of that
                            // list sees the new entry; only the first match is replaced. For
                            // example, with cache [A, B] a new B replaces index 1, while a new C
                            // gives [A, B, C].
                            cacheList[i] = bottomProductList
                            isFull = false
                            break
                        }
                    }
                    if (isFull) {
                        LoggerUtil.debug("CacheHelper", "缓存的商品找不到对应的item---添加到尾部，end")
                        cacheList.add(bottomProductList)
                    }
                }
            }
        }
    }

    /**
     * Only logs; adapter selection, player state and cache are left as they were.
     */
    override fun onFailure(e: MXNetException) {
        Log.e(viewModel.logTag, "requestProductData, failed!", e)
    }
}
