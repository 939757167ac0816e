/*
 * Handles taps in HomeFragment's live product list and branches on the tapped item's type. A
 * type-2 item shows a LiveActProductDialog. The dialog is built on the first tap, cached on the
 * fragment, and on later taps only has its productCode updated. A type-1 item chooses playback for
 * the tapped ProductBean: live play, a replay switch, or nothing. It then records that bean as the
 * adapter's selection, marks the player when the selection changed, shows materials, scrolls to
 * the item and logs the click. The adapter's selectProductBean is read first as the previous
 * selection and written only afterwards.
 */
package home.listeners

import android.os.Bundle
import android.view.View
import com.obtaren.AppHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.x.home.main.adapter.LiveMultiItem
import com.bridalix.x.home.main.dialog.LiveActProductDialog
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.view.HomeFragment
import com.bridalix.x.home.main.view.ShowProductListDialogListener
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.main.viewmodel.HomeChildViewModel
import com.bridalix.x.live.ui.entity.LiveProductMarkInfo
import app.helper.newBuilderStr
class ProductItemClickListener(private val fragment: HomeFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Every item in the adapter data must be a LiveMultiItem, or this cast throws
        // ClassCastException.
        val item = adapter.data[position] as LiveMultiItem
        // Item types other than 1 and 2 fall through with no effect, because the when has no else
        // branch.
        when (item.itemType) {
            2 -> {
                // productAdapter must already be set here, since the !! throws when it is null.
                val selectProductBean = fragment.productAdapter!!.selectProductBean
                val liveNo = fragment.liveNo
                // The dialog is built once and kept on the fragment, so later taps reuse it.
                if (fragment.productDialog == null) {
                    val bundle = Bundle().apply {
                        // productCode is added only when a product is selected, while liveNo and
                        // liveName are always added.
                        selectProductBean?.let {
                            putString("productCode", it.productCode)
                        }
                        putString("liveNo", liveNo)
                        putString("liveName", fragment.liveName)
                    }
                    fragment.productDialog = LiveActProductDialog(fragment.context, bundle).apply {
                        // The listener keeps the liveNo read at creation time, not any later
                        // value.
                        listener = ShowProductListDialogListener(fragment, liveNo)
                    }
                } else {
                    // On reuse only productCode changes, and the live number and name stay as they
                    // were when the dialog was built.
                    val bundle = Bundle().apply {
                        putString("productCode", selectProductBean?.productCode)
                    }
                    fragment.productDialog?.apply {
                        // getString with a default returns that default when the stored value is
                        // null. So with no selection, the dialog keeps its current productCode
                        // instead of losing it.
                        productCode = bundle.getString("productCode", productCode)
                    }
                }
                // The dialog is non-null here, because the first branch assigns it and the second
                // runs only when it already exists.
                fragment.productDialog!!.show()
                AppHelpers.markLiveButtonClick(fragment, "查看全部", fragment.liveNo, fragment.liveName, "鱼群", "", "推荐购物袋商品列表")
            }
            1 -> {
                // This is read before the update further down, so it holds the previous selection
                // used in the serialNumber comparisons.
                val lastBean = fragment.productAdapter?.selectProductBean
                LoggerUtil.debug(fragment.tag, newBuilderStr("上次选中的--->serialNumber：")
                        .append(lastBean?.serialNumber).append(",prePlayStatus：")
                        .append((fragment.viewModel as HomeChildViewModel).isReplayPlaying())
                        .toString())
                val currentBean = item.model as ProductBean
                val isUpScreen = currentBean.isUpScreen
                // The comparison with true treats a null isUpScreen the same as false.
                if (isUpScreen == true) {
                    LoggerUtil.debug(fragment.tag, newBuilderStr("商品正在讲解中--->")
                            .append(currentBean.serialNumber)
                            .append(",prePlayStatus：")
                            .append((fragment.viewModel as HomeChildViewModel).isReplayPlaying())
                            .toString())
                    //设置选中标志
                    fragment.productAdapter?.mHandleSelected = false
                    (fragment.viewModel as HomeChildViewModel).startPlay()
                } else {
                    // This branch is taken when the product is not explaining (false or null) and
                    // has no playbackUrl. Otherwise the else branch switches to its replay.
                    if (currentBean.isExplain != true && StringUtils.isEmpty(currentBean.playbackUrl)) {
                        // Only an explicit false gets through. A null isExplain with an empty
                        // playbackUrl changes no playback, but the selection below is still
                        // updated.
                        if (currentBean.isExplain == false) {
                            //设置选中标志
                            fragment.productAdapter?.mHandleSelected = true
                            LoggerUtil.debug(fragment.tag, newBuilderStr("商品预告--->")
                                    .append(currentBean.serialNumber)
                                    .append(",prePlayStatus：")
                                    .append((fragment.viewModel as HomeChildViewModel).isReplayPlaying())
                                    .toString())
                            // isWholeReplay is a flag on HomeFragment itself. When it is set,
                            // changeReplay gets the product's empty playbackUrl instead of live
                            // play starting.
                            if (!HomeFragment.isWholeReplay) {
                                (fragment.viewModel as HomeChildViewModel).startPlay()
                            } else {
                                LoggerUtil.debug(fragment.tag, "全场直播回放---->" + " 预告也要走兜底")
                                (fragment.viewModel as HomeChildViewModel).changeReplay(currentBean, currentBean.playbackUrl)
                            }
                        }
                    } else {
                        LoggerUtil.debug(fragment.tag, newBuilderStr("商品切换回放--->")
                                .append(currentBean.serialNumber)
                                .append(",prePlayStatus：")
                                .append((fragment.viewModel as HomeChildViewModel).isReplayPlaying())
                                .toString())
                        //设置选中标志
                        fragment.productAdapter?.mHandleSelected = true
                        // Tapping the product that is already selected leaves the current replay
                        // running.
                        if (currentBean.serialNumber.equals(lastBean?.serialNumber)) {
                            LoggerUtil.debug(fragment.tag, "----不切换回放----与上次是同一个")
                        } else {
                            (fragment.viewModel as HomeChildViewModel).changeReplay(currentBean, currentBean.playbackUrl)
                        }
                    }
                }
                // The new selection is stored after the playback choice, whichever branch ran, and
                // every row is redrawn.
                fragment.productAdapter?.selectProductBean = currentBean
                fragment.productAdapter?.notifyDataSetChanged()
                //设置mark 点
                if (!currentBean.serialNumber.equals(lastBean?.serialNumber)) {
                    (fragment.viewModel as HomeChildViewModel).liveVideoView?.let { player ->
                        val builder = LiveProductMarkInfo.Builder
                        // These defaults are written to the shared Builder object before its
                        // instance is read, so they stay set for later readers too.
                        LiveProductMarkInfo.Builder.defaultProductId = currentBean.activityProductId
                        LiveProductMarkInfo.Builder.defaultProductStatus = CommonEntityHelper.getLiveStatusText(currentBean)
                        // A mark is sent only when the selection changed and a video view exists.
                        player.setMarkProductInfo(true, LiveProductMarkInfo(builder.instance))
                    }
                }
                //显示素材
                fragment.showMaterialFragment(fragment.liveNo, currentBean.activityId, currentBean.activityProductId, currentBean)
                //滚动到有效位置
                fragment.scrollToProduct(position)
                // The tapped adapter position is reported together with the product's status text.
                AppHelpers.markProductClick(fragment, "推荐购物袋商品列表", "商品点击", currentBean.activityId, "", currentBean.activityProductId, currentBean.name, fragment.liveNo, fragment.liveName, "鱼群", position, CommonEntityHelper.getLiveStatusText(currentBean))
            }
        }
    }
}
