/*
 * Holds the state a live-room fragment binds to, and the network calls that fill it.
 * getLiveRoomTop10ProductList and the title timer send GraphQL query strings through HomeModel.api
 * with MXNetTransformer. They write the results into data-binding fields and loadingState. The
 * play helpers read and drive a liveVideoView that is assigned from outside, and
 * ProductDataObserver calls back into them and into the same homeFragment when the on-screen
 * product changes. appStatusCallback posts or clears a live notification as the app moves between
 * background and foreground, and onCleared drops pending work on the externally supplied handler.
 */
package com.bridalix.x.home.main.viewmodel

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.entity.BrandSalesData
import com.bridalix.x.home.main.entity.BrandSoarTop
import com.bridalix.x.home.main.entity.HomeProductList
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.ProductListModel
import com.bridalix.x.home.main.view.HomeFragment
import com.bridalix.x.home.main.view.HomeLiveActivity
import com.bridalix.x.home.utils.LiveNotificationUtils
import com.bridalix.x.home.utils.TitleTimerUtils
import com.bridalix.x.live.ui.MXLiveVideoView
import com.bridalix.x.nortetra.entity.AbsTitle

/**
 * Keeps a direct reference to homeFragment; code here and in ProductDataObserver reaches the
 * fragment's productAdapter, binding and context through it.
 */
class HomeChildViewModel(val homeFragment: HomeFragment) : MXViewModel() {
    /**
     * Assigned from outside; onCleared removes all of its pending callbacks and messages.
     */
    var handler: Handler? = null
    val logTag: String = "HomeChildViewModel"
    /**
     * Read by the title timer queries; getLiveRoomTop10ProductList takes its own liveNo parameter,
     * which shadows this property inside that method.
     */
    var liveNo: String? = ""
    /**
     * Loads the live room's top-ten product list into productList. On success, with a non-empty
     * list and a non-null liveNo argument, it sets productListLoaded, stores the list and posts
     * true to loadingState. Every other outcome clears productListLoaded and the adapter's
     * selected bean and id. An empty list posts false, a missing queryTop10List posts nothing, and
     * a network failure logs and posts false.
     */
    fun getLiveRoomTop10ProductList(liveNo:String?){
        // Query variables; the key matches the $liveNo name declared in the query text below.
        val map = mutableMapOf("liveNo" to liveNo)
        // The dollar signs are escaped so Kotlin keeps them as GraphQL variable references instead
        // of treating them as string templates.
        val query = "\n        " + "query queryTop10List(\$liveNo: String)" + " {\n          " +
                "queryTop10List(liveNo: \$liveNo)" +
                " {\n                 productList {\n                      activityProductId\n                      productCode\n                      activityId\n                      productNum\n                      serialNumber\n                      isForward\n                      price\n                      linePrice\n                      logoUrl\n                      name\n                      productType\n                      thirdProductCode\n                      playbackUrl\n                      countStock\n                      isUpScreen\n                      isExplain\n                      shortName\n                      lightspot\n                      benefit {\n                        profit\n                        saveMoney\n                      }\n                      marketingLabel {\n                        labelType\n                        labelDesc\n                      }\n                      productLabel {\n                        labelType\n                        labelDesc\n                      }\n                }\n            }\n        }\n        "
        val request = MXBFFRequest(map, query)
        HomeModel.api
            .getBotProductList(
                request,
                "queryTop10ProductList"
            )
            .compose(MXNetTransformer())
            .subscribe(object :MXNetObserver<HomeProductList>(this){
                override fun onSuccess(t: HomeProductList?) {
                    val productList = t?.queryTop10List
                    if (productList != null) {
                        // liveNo here is the method parameter, not the property, so a null
                        // argument makes even a full list count as not loaded.
                        if(productList.productList?.isNotEmpty() == true && liveNo != null){
                            productListLoaded = true
                            this@HomeChildViewModel.productList.set(productList)
                            // postValue allows the update from any thread; LiveData observers
                            // receive the latest value on the main thread.
                            loadingState.postValue(true)
                            // Returning here is what keeps the selection reset below from running
                            // after a successful load.
                            return
                        }
                        // Reached when queryTop10List exists but its list is empty or liveNo is
                        // null; execution then falls through to the reset.
                        loadingState.postValue(false)
                    }
                    // Also reached when queryTop10List is null, in which case loadingState keeps
                    // its previous value.
                    productListLoaded = false
                    homeFragment.productAdapter?.selectProductBean = null
                    homeFragment.productAdapter?.selectProductId = ""
                }
                override fun onFailure(e: MXNetException) {
                    Log.e(logTag, "getLiveRoomTop10ProductList, failed!", e)
                    loadingState.postValue(false)
                    productListLoaded = false
                    homeFragment.productAdapter?.selectProductBean = null
                    homeFragment.productAdapter?.selectProductId = ""
                }
            })
    }
    //定时刷新标题栏数据：2为品牌数据，3为飙升榜
    var timerLister: TitleTimerUtils.TimerLister = object : TitleTimerUtils.TimerLister {
        // Reads tabType, liveNo and titleData when the timer calls it, not when this object is
        // built; any tab value other than 2 or 3 sends no request.
        override fun run() {
            when(tabType.get()){
                2-> {
                    val map = mutableMapOf("liveNo" to liveNo)
                    val query = "\n        " + "query brandSalesData(\$liveNo: String)" + " {\n          " +
                            "brandSalesData(liveNo: \$liveNo)" +
                            " {\n                 liveSalesData{\n                    liveNo\n                    liveCoverUrl\n                    liveTitle\n                    totalSalesAmount\n                    totalForwardQty\n                    totalForwardUserQty\n                }\n                idolTopList{\n                    userCode\n                    imgUrl\n                    desc\n                }\n                forwardList{\n                    userCode\n                    imgUrl\n                    desc\n                }\n            }\n        }\n        "
                    val request = MXBFFRequest(map, query)
                    HomeModel.api
                        .getBrandSalesData(
                            request,
                            "brandModelData"
                        )
                        .compose(MXNetTransformer())
                        .subscribe(object : MXNetObserver<BrandSalesData>(this@HomeChildViewModel) {
                            override fun onFailure(e: MXNetException) {
                                Log.e(logTag, "requestBrandModelData, failed!", e)
                            }

                            override fun onSuccess(data: BrandSalesData?) {
                                if (data != null) {
                                    // Only the brandSalesData part becomes the title; a null
                                    // response leaves the previous title in place.
                                    titleData.set(data.brandSalesData)
                                }
                            }
                        })
                }
                3->{
                    val map = mutableMapOf("liveNo" to liveNo)
                    val query = "\n        " + "query brandSoarTop(\$liveNo: String)" + " {\n          " +
                            "brandSoarTop(liveNo: \$liveNo)" +
                            " {\n                 productList{\n                    productCode\n                    activityId\n                    activityProductId\n                    hasForwarded\n                    productImgUrl\n                    productName\n                    salePrice\n                    forwardTimeDesc\n                    earnPrice\n                    addPrice\n                }\n            }\n        }\n        "
                    val request = MXBFFRequest(map, query)
                    HomeModel.api
                        .getBrandSoarTop(request, "soarListModel")
                        .compose(MXNetTransformer())
                        .subscribe(object : MXNetObserver<BrandSoarTop>(this@HomeChildViewModel) {
                            override fun onFailure(e: MXNetException) {
                                Log.e(logTag, "requestSoarListModel, failed!", e)
                            }

                            override fun onSuccess(response: BrandSoarTop?) {
                                val data = response?.brandSoarTop
                                // isEmpty() == false holds only when the list exists and has
                                // items, so a null response, a null list or an empty list keeps
                                // the previous title.
                                if (data?.productList?.isEmpty() == false) {
                                    // Both tabs store into the same AbsTitle field, so the binding
                                    // shows whichever tab refreshed last.
                                    titleData.set(data)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Assigned from outside; the play helpers below do nothing when it is null.
     */
    var liveVideoView: MXLiveVideoView? = null
    var titleData = ObservableField<AbsTitle>()
    var tabType = ObservableField(0)
    var isLoading = ObservableBoolean(false)
    var maxCount = ObservableField(5)
    /**
     * getLiveRoomTop10ProductList sets this to true only after a non-empty list for a non-null
     * liveNo, and to false after any other result.
     */
    var productListLoaded = false
    /**
     * ProductDataObserver sets this to the code of the first bottom product it receives.
     */
    var productCode: ObservableField<String> = ObservableField("")
    var productList: ObservableField<ProductListModel> = ObservableField()
    var isPlaying = ObservableBoolean(false)
    var isRefreshing = ObservableBoolean(false)
    /**
     * Starts as true; getLiveRoomTop10ProductList posts a new value after each response, except
     * when queryTop10List is missing.
     */
    var loadingState = MutableLiveData(true)

    /**
     * Switches back to the live stream only when the view's last playback was a replay; when it is
     * already live it only logs, and when the view or its url is null it does nothing.
     */
    fun startPlay(){
        val liveUrl = liveVideoView?.url
        if (liveUrl != null) {
            if (isReplayPlaying()) {
                LoggerUtil.debug(logTag, "直播startPlay ---> liveUrl=$liveUrl")

                liveVideoView?.startLivePlay(liveUrl)
            }else{
                LoggerUtil.debug(logTag, "直播startPlay --->已经是在直播中")
            }
        }
    }

    /**
     * Starts replay of replayUrl on the view, passing the product's logoUrl along; does nothing
     * when liveVideoView is null.
     */
    fun changeReplay(productBean: ProductBean, replayUrl: String?) {
        LoggerUtil.debug(logTag, "回播changeReplay --->:$replayUrl")

        liveVideoView?.startReplay(replayUrl, productBean.logoUrl)
    }

    /**
     * A missing view counts as not replaying.
     */
    fun isReplayPlaying(): Boolean {
        return liveVideoView?.prePlayIsReplay ?: false
    }

    override fun onCleared() {
        // A null token removes every pending callback and message, so nothing posted to the
        // handler runs after the view model is cleared.
        handler?.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    var isShowing = ObservableBoolean(false)

    val appStatusCallback = object : AppStatusCallback {
        override fun onForeground() {
            val context = MXApp.getContext()
            try {
                val notificationService =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Cancels the notification with id 1080 once the app is in the foreground again;
                // any failure is printed and ignored.
                notificationService.cancel(1080)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onBackground() {
            // The finishing check applies only when the current activity is HomeLiveActivity; in
            // that case this callback unregisters itself and posts no notification.
            if (MXApp.getCurrentActivity() is HomeLiveActivity) {
                val lastActivity = MXApp.getCurrentActivity()
                if (lastActivity?.isFinishing == true) {
                    // this is the AppStatusCallback object, not the view model; the removal runs
                    // while holding the lock on the callbacks collection itself.
                    synchronized(MXApp.callbacks) { MXApp.callbacks.remove(this) }
                    return
                }
            }
            // Without a detailEntity on the view there is nothing to show, so no notification is
            // posted.
            val detailEntity = liveVideoView?.detailEntity ?: return
            val context = homeFragment.context
            try {
                // Any exception from showing the notification is printed and swallowed, so going
                // to the background never fails here.
                LiveNotificationUtils.showLiveNotification(context, detailEntity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
