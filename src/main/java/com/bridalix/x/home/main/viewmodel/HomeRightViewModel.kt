/*
 * Loads three kinds of ranking list for the right-hand home panel and switches the fragment
 * between a loading view, an empty layout and its recycler view. Each request method first shows
 * the loading view and hides the other two. It then builds a query text plus a liveNo/dataSource
 * variable map and sends them through DrawerModel's API. On success, a non-empty list replaces
 * every item in the fragment's single liveAdapter and scrolls to the top. A missing or empty list,
 * or a failure, shows the empty layout. All three methods write to the same adapter, so the
 * response that arrives last decides what is shown.
 */
package com.bridalix.x.home.main.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.main.api.DrawerModel
import com.bridalix.x.home.main.entity.draw.ActivityRankBean
import com.bridalix.x.home.main.entity.draw.HotProductBean
import com.bridalix.x.home.main.entity.draw.HotProductTopBean
import com.bridalix.x.home.main.entity.draw.HotSalesBean
import com.bridalix.x.home.main.entity.draw.LiveHotProductTopBean
import com.bridalix.x.home.main.entity.draw.StationActivityRankBean
import com.bridalix.x.home.main.view.HomeRightFragment
import com.bridalix.x.home.widget.status.HomeLoadingView

/**
 * Reaches directly into the fragment's statusView, emptyLayout, recyclerView and liveAdapter, so
 * the methods here must only run while those views exist.
 */
internal class HomeRightViewModel(@JvmField val fragment: HomeRightFragment) : MXViewModel() {

    companion object {

    }

    /**
     * Built on first use and reused afterwards, so every request shows the same HomeLoadingView
     * instance; fragment.context is read at that first use.
     */
    private val loadingView: Lazy<HomeLoadingView> = lazy { HomeLoadingView(fragment.context) }
    val loadingViewValue: HomeLoadingView
        get() = loadingView.value

    /**
     * Starts at 1. Being an ObservableField, it notifies its listeners on each set.
     */
    @JvmField
    var dataSource: ObservableField<Int> = ObservableField(1)
    /**
     * This field and currentMenuName start as empty strings but are typed nullable, so readers
     * must handle both "" and null.
     */
    @JvmField
    var currentLiveNo: String? = ""
    @JvmField
    var currentMenuName: String? = ""

    /**
     * Loads the site-wide top product list into the shared adapter, marking every product as
     * forwardable before it is shown.
     */
    fun requestHotProductList(liveNo: String?, dataSource: Int) {
        // Shows the loading view and hides both the empty layout and the list first, so stale rows
        // or an old empty message are not visible while the request runs.
        fragment.statusView.showEmptyView(loadingViewValue)
        fragment.emptyLayout.visibility = View.GONE
        fragment.recyclerView.visibility = View.GONE
        LoggerUtil.d("HomeRightViewModel", "requestHotProductList start...")
        val drawerAPIService: DrawerModel = DrawerModel.getInstance()
        val api = drawerAPIService.drawerApi
        // A linked map keeps the order liveNo then dataSource. liveNo may be null, hence the Any?
        // value type.
        val params = linkedMapOf<String, Any?>(
            "liveNo" to liveNo,
            "dataSource" to dataSource
        )
        // Each row asks for the sold-out count, a product model with prices, benefit and two label
        // groups, and an atmosphereList of user entries.
        val queryStr = """
        query fullSiteProductTopList{
          fullSiteProductTopList{
              list {
                 soldOutNum
                 productModel {
                   brandId
                   brandName
                   activityProductId
                   productCode
                   isUpScreen
                   activityId
                   isForward
                   price
                   linePrice
                   logoUrl
                   name
                   sellOut
                   productType
                   benefit {
                     profit
                     saveMoney
                   }
                   marketingLabel {
                    labelType
                    labelDesc
                   }
                   productLabel {
                    labelType
                    labelDesc
                   }
                 }
                 atmosphereList {
                    userCode
                    nickName
                    avatar
                    forwardAcount
                 }
              }
            }
        }
        """
        val mxRequest =
            MXBFFRequest(
                params,
                queryStr
            )
        // The second argument joins a fixed name with dataSource; for example, dataSource 2 gives
        // "hotProductList2", so each data source gets its own string.
        api
            .queryHotProductTop(mxRequest, "hotProductList$dataSource")
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    val topBean = data as HotProductTopBean?
                    LoggerUtil.d("HomeRightViewModel", "requestHotProductList onSuccess...")
                    fragment.statusView.clearStatus()
                    // Rows are shown only for a non-null, non-empty list. A null response, a
                    // missing fullSiteProductTopList or a list of size 0 all fall through to the
                    // empty layout.
                    if (topBean?.fullSiteProductTopList?.list != null && topBean.fullSiteProductTopList?.list!!.isNotEmpty()) {
                        showRecyclerView()
                        val list: List<HotSalesBean> = topBean.fullSiteProductTopList?.list!!
                        list.forEach {
                            // Overrides isForward to true on every product, whatever the server
                            // returned; a row with a null productModel is skipped by the safe
                            // call.
                            it.productModel?.isForward = true
                        }
                        // Clearing before addAll drops rows from any earlier request, including
                        // rows of another list type. refresh then redraws the list and the view
                        // jumps back to the first row.
                        fragment.liveAdapter.items.clear()
                        fragment.liveAdapter.items.addAll(list)
                        fragment.liveAdapter.refresh()
                        fragment.recyclerView.scrollToPosition(0);
                    } else {
                        showEmptyView()
                    }
                }

                override fun onFailure(e: MXNetException) {
                    LoggerUtil.d("HomeRightViewModel", "requestHotProductList onFailed..." + e.message)
                    showEmptyView()
                }
            })
    }

    /**
     * Same flow as requestHotProductList, but for the hot products of one live session. Here the
     * query passes liveNo and dataSource as arguments, and isForward is left as the server sent
     * it.
     */
    fun requestLiveHotProductList(liveNo: String?, dataSource: Int) {
        fragment.statusView.showEmptyView(loadingViewValue)
        fragment.emptyLayout.visibility = View.GONE
        fragment.recyclerView.visibility = View.GONE
        LoggerUtil.d("HomeRightViewModel", "requestHotProductList start...")
        val drawerAPIService: DrawerModel = DrawerModel.getInstance()
        val api = drawerAPIService.drawerApi
        val params = linkedMapOf<String, Any?>(
            "liveNo" to liveNo,
            "dataSource" to dataSource
        )
        // The ${"..."} templates only serve to emit the literal $liveNo and $dataSource variable
        // names; the \$ escapes stop Kotlin from reading them as its own templates.
        val queryStr = """
        ${"query hotProductList(\$liveNo: String, \$dataSource: Int)"} {
          ${"hotProductList(liveNo: \$liveNo, dataSource: \$dataSource)"} {
              list {
                 soldOutNum
                 productModel {
                   brandId
                   brandName
                   activityProductId
                   productCode
                   isUpScreen
                   activityId
                   isForward
                   price
                   linePrice
                   logoUrl
                   name
                   sellOut
                   productType
                   benefit {
                     profit
                     saveMoney
                   }
                   marketingLabel {
                    labelType
                    labelDesc
                   }
                   productLabel {
                    labelType
                    labelDesc
                   }
                 }
                 atmosphereList {
                    userCode
                    nickName
                    avatar
                    forwardAcount
                 }
              }
            }
        }
        """
        val mxRequest =
            MXBFFRequest(
                params,
                queryStr
            )
        // The second argument is "liveHotProductList" plus dataSource; for example, dataSource 1
        // gives "liveHotProductList1".
        api
            .queryLiveHotProductTop(mxRequest, "liveHotProductList$dataSource")
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    val topBean = data as LiveHotProductTopBean?
                    LoggerUtil.d("HomeRightViewModel", "requestHotProductList onSuccess...")
                    fragment.statusView.clearStatus()
                    if (topBean?.hotProductList?.list != null && topBean.hotProductList?.list!!.isNotEmpty()) {
                        showRecyclerView()
                        val list: List<HotProductBean> = topBean.hotProductList?.list!!
                        fragment.liveAdapter.items.clear()
                        fragment.liveAdapter.items.addAll(list)
                        fragment.liveAdapter.refresh()
                        fragment.recyclerView.scrollToPosition(0);
                    } else {
                        showEmptyView()
                    }
                }

                override fun onFailure(e: MXNetException) {
                    LoggerUtil.d("HomeRightViewModel", "requestHotProductList onFailed..." + e.message)
                    showEmptyView()
                }
            })
    }

    /**
     * Loads the site-wide activity ranking. Its rows carry activity fields (start and end time
     * stamps, schedule type, status, coupons, tags) instead of the product prices and atmosphere
     * users of the other two lists.
     */
    fun requestActivityRankList(liveNo: String?, dataSource: Int) {
        fragment.statusView.showEmptyView(loadingViewValue)
        fragment.emptyLayout.visibility = View.GONE
        fragment.recyclerView.visibility = View.GONE
        LoggerUtil.d("HomeRightViewModel", "requestActivityRankList start...")
        val drawerAPIService: DrawerModel = DrawerModel.getInstance()
        val api = drawerAPIService.drawerApi
        val params = linkedMapOf<String, Any?>(
            "liveNo" to liveNo,
            "dataSource" to dataSource
        )
        val queryStr = """
        query fullSiteActivityTopList{
          fullSiteActivityTopList {
              list {
                 soldOutNum
                 productModel {
                   activityId
                   activityProductId
                   logoUrl
                   name
                   sellOut
                   startTimeStamp
                   endTimeStamp
                   scheduleType
                   activityStatus
                   onlineProductCount
                   couponList{
                     amount
                     thresholdAmount
                   }
                   benefit {
                     profit
                     saveMoney
                   }
                   marketingLabel {
                    labelType
                    labelDesc
                   }
                   tagModuleList{
                    labelType
                    labelDesc
                   }
                 }
              }
            }
        }
        """
        val mxRequest =
            MXBFFRequest(
                params,
                queryStr
            )
        api
            .queryActivityRank(mxRequest, "activityRankList$dataSource")
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<Any>() {
                // Unlike the two product loaders, this does not call clearStatus itself.
                // showRecyclerView and showEmptyView both clear it, so the loading view still goes
                // away on either branch.
                override fun onSuccess(data: Any?) {
                    val topBean = data as ActivityRankBean?
                    LoggerUtil.d("HomeRightViewModel", "requestActivityRankList onSuccess...")
                    if (topBean?.fullSiteActivityTopList?.list != null && topBean.fullSiteActivityTopList?.list!!.isNotEmpty()) {
                        showRecyclerView()
                        val list: List<StationActivityRankBean> = topBean.fullSiteActivityTopList?.list!!
                        fragment.liveAdapter.items.clear()
                        fragment.liveAdapter.items.addAll(list)
                        fragment.liveAdapter.refresh()
                        fragment.recyclerView.scrollToPosition(0);
                    } else {
                        showEmptyView()
                    }
                }

                override fun onFailure(e: MXNetException) {
                    LoggerUtil.d(
                        "HomeRightViewModel",
                        "requestActivityRankList onFailed..." + e.message
                    )
                    showEmptyView()
                }
            })
    }

    /**
     * End state for no data or a failed request: the loading status is cleared, the empty layout
     * is shown and the list is hidden.
     */
    fun showEmptyView() {
        fragment.statusView.clearStatus()
        fragment.emptyLayout.visibility = View.VISIBLE
        fragment.recyclerView.visibility = View.GONE
    }

    /**
     * The counterpart of showEmptyView. Every handled response calls exactly one of the two,
     * leaving either the list or the empty layout visible, not both.
     */
    fun showRecyclerView() {
        fragment.statusView.clearStatus()
        fragment.recyclerView.visibility = View.VISIBLE
        fragment.emptyLayout.visibility = View.GONE
    }

}
