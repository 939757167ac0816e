/*
 * Handles the actions of a product list dialog for a HomeFragment: expanding an item switches
 * playback and selection to that product, collapsing opens its material page, and destroy syncs
 * the material fragment's share mode. onExpand first looks for the product among the adapter's
 * product rows. If it is found, that row is reused; if not, the product is put at the head of the
 * list. Either way, live or replay playback starts, the mark info and material panel update, and
 * the strip scrolls. The code reads and writes the fragment's productAdapter, binding and view
 * model directly, so the fragment's view must already be set up.
 */
package com.bridalix.x.home.main.view

import com.obtaren.AppHelpers
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.main.adapter.LiveMultiItem
import com.bridalix.x.home.main.dialog.FuncExpendListener
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.main.viewmodel.HomeChildViewModel
import com.bridalix.x.live.ui.entity.LiveProductMarkInfo
import com.bridalix.x.settings.protocol.XAppSettingsRouter

/**
 * liveNo is passed in separately and is the value used for the material panel and tracking.
 */
class ShowProductListDialogListener(
    val fragment: HomeFragment,
    val liveNo: String
) : FuncExpendListener {
    override fun onExpand(selectProduct: ProductBean, position: Int, playbackUrl: String?) {
        // productDialog is asserted non-null and closed before the switch starts.
        fragment.productDialog!!.dismiss()
        val indexStatus = CommonEntityHelper.getStatusCode(selectProduct)
        // The product currently live on screen, if any; it decides whether live playback must be
        // restarted.
        val orProduct = fragment.productAdapter?.getOnLivingProductBean()
        LoggerUtil.debug(
            fragment.tag,
            "-购物袋选中的商品----> serialNumber：" + selectProduct.serialNumber + "\t status：" + indexStatus
                    + "\t 正在上屏直播中的商品serialNumber：" + orProduct?.serialNumber
        )
        var hasFound = false
        // The adapter's backing list itself is changed below and then refreshed with
        // notifyDataSetChanged.
        val data = fragment.productAdapter?.data!!

        for (index in data.indices) {
            val item = data[index]
            if (item.itemType == 1) {
                val bean = item.model as ProductBean
                if (selectProduct.activityProductId == bean.activityProductId) {
                    hasFound = true
                    LoggerUtil.debug(fragment.tag, "直播商品列表中找到选中的商品---> " + bean.serialNumber)
                    // Status 1 or 3 means live, and mHandleSelected is false only for status 1.
                    // Live playback restarts only if no product is live or the previous play was a
                    // replay; otherwise the running stream is kept.
                    if (indexStatus == 1 || indexStatus == 3) {
                        fragment.productAdapter?.mHandleSelected = indexStatus != 1
                        if (orProduct == null || fragment.binding.liveVideoView.prePlayIsReplay) {
                            LoggerUtil.debug(fragment.tag, "-回放切换直播")
                            (fragment.viewModel as HomeChildViewModel).startPlay()
                        } else {
                            LoggerUtil.debug(fragment.tag, "有正在直播中的商品，并且播正在直播")
                        }
                    } else {
                        // Other statuses replay using the playbackUrl supplied by the dialog, not
                        // the row's own URL.
                        fragment.productAdapter?.mHandleSelected = true
                        (fragment.viewModel as HomeChildViewModel).changeReplay(bean, playbackUrl)
                    }
                    fragment.productAdapter?.selectProductBean = selectProduct
                    fragment.productAdapter?.notifyDataSetChanged()
                    (fragment.viewModel as HomeChildViewModel).liveVideoView?.let {
                        val mPoduct = LiveProductMarkInfo.Builder.apply {
                            defaultProductId = bean.activityProductId
                            defaultProductStatus = CommonEntityHelper.getLiveStatusText(bean)
                        }
                        it.setMarkProductInfo(true, LiveProductMarkInfo(mPoduct.instance))
                    }
                    fragment.showMaterialFragment(liveNo, bean.activityId, bean.activityProductId, bean)
                    // index is the position in the adapter data, so the strip scrolls to the
                    // matched row.
                    fragment.scrollToProduct(index)
                    fragment.productAdapter?.updateProductBean(selectProduct)
                    break
                }
            }
        }

        if (!hasFound) {
            LoggerUtil.debug(fragment.tag, "直播商品列表中找不到到旧的对应的item")
            //没有返回 insert
            if (data.size <= 12) {
                LoggerUtil.info(fragment.tag, "小于约定数量，未曾插入过，执行插入到第一条")
            } else {
                LoggerUtil.debug(fragment.tag, "插入过头部数据，更新第一条数据")
                data.removeAt(0)
            }
            data.add(0, LiveMultiItem(selectProduct))
            fragment.productAdapter?.selectProductBean = selectProduct
            fragment.productAdapter?.notifyDataSetChanged()

            fragment.scrollToProduct(0)

            // Same status rules as the found path, except live playback always restarts here.
            if (indexStatus == 1 || indexStatus == 3) {
                fragment.productAdapter?.mHandleSelected = indexStatus != 1
                LoggerUtil.debug(fragment.tag, "----切换直播----")
                (fragment.viewModel as HomeChildViewModel).startPlay()
            } else {
                fragment.productAdapter?.mHandleSelected = true
                LoggerUtil.debug(fragment.tag, "----切换回放----")
                (fragment.viewModel as HomeChildViewModel).changeReplay(selectProduct, playbackUrl)
            }
            (fragment.viewModel as HomeChildViewModel).liveVideoView?.let {
                val mPoduct = LiveProductMarkInfo.Builder.apply {
                    defaultProductId = selectProduct.activityProductId
                    defaultProductStatus = CommonEntityHelper.getLiveStatusText(selectProduct)
                }
                it.setMarkProductInfo(true, LiveProductMarkInfo(mPoduct.instance))
            }
            fragment.showMaterialFragment(liveNo, selectProduct.activityId, selectProduct.activityProductId, selectProduct)
        }
        // Tracking failures are printed and ignored after the switch has been done.
        try {
            AppHelpers.markProductClick(fragment, "购物袋商品列表", "看讲解", selectProduct.activityId, "", selectProduct.activityProductId, selectProduct.name, liveNo, fragment.liveName, "鱼群", position, CommonEntityHelper.getLiveStatusText(selectProduct))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the material page with the bean's live-status text, then tracks the tap as a forward
     * click.
     */
    override fun onCollapse(bean: ProductBean, position: Int) {
        ForwardServiceRouter.getService().openLiveMaterial(fragment.context,
            liveNo,
            fragment.liveName,
            CommonEntityHelper.getLiveStatusText(bean),
            bean.activityId,
            bean.activityProductId, PageSource.LIVE, null)
        AppHelpers.markProductClick(fragment, "购物袋商品列表", "转发", bean.activityId, "", bean.activityProductId, bean.name, liveNo, fragment.liveName, "鱼群", position, CommonEntityHelper.getLiveStatusText(bean))
    }

    /**
     * Sets isH5 on the material view model to whether the app share mode equals "H5"; nothing
     * happens when no material fragment was created.
     */
    override fun onDestroy() {
        if (fragment.materialFragment != null) {
            val h5Mode: Boolean = XAppSettingsRouter.getAppSettings().getShareMode() == "H5"
            val materialViewModel = fragment.materialFragment!!.viewModel
            if (h5Mode) {
                materialViewModel.isH5.set(true)
            } else {
                materialViewModel.isH5.set(false)
            }
        }
    }
}
