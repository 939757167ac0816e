/*
 * Backs the home left drawer fragment by holding observable idol and store data for data binding.
 * It fetches the drawer's counters and forwarded products over the network and switches the
 * fragment between loading, list and empty views. Both requests build an MXBFFRequest from a
 * liveNo variable and a query text, pass it through DrawerModel's drawerApi and MXNetTransformer,
 * and handle the outcome in an MXNetObserver. The fragment's binding, statusView, emptyLayout and
 * recycler view must be set up before either request or showEmptyState runs. As an XEventListener
 * it rebuilds idolData from app settings when personal auth or the avatar changes.
 */
package com.bridalix.x.home.main.viewmodel

import com.bridalix.x.forward.protocol.interf.PageSource
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.event.protocol.XEventListener
import com.bridalix.x.home.databinding.XhHomeLeftFragmentBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.api.DrawerModel
import com.bridalix.x.home.main.entity.MYForwardProInfo
import com.bridalix.x.home.main.entity.draw.IdolBean
import com.bridalix.x.home.main.entity.draw.MyForwardData
import com.bridalix.x.home.main.entity.draw.StoreInfoBean
import com.bridalix.x.home.main.view.HomeLeftFragment
import com.bridalix.x.home.widget.status.HomeLoadingView
import com.bridalix.x.settings.protocol.XAppSettingsRouter

/**
 * The fragment is held in a public field, which OnPerformanceCenterResult also reads to get the
 * request code for opening its page.
 */
class HomeLeftViewModel(@JvmField val fragment: HomeLeftFragment) : MXViewModel(), XEventListener {

    @JvmField
    var liveNo: String? = ""
    @JvmField
    var menuName: String? = ""
    /** The page and source the left drawer reports its clicks under. */
    val pageName: String = PageSource.LIVE_IDOU.pageName
    val pageSource: String = PageSource.LIVE_IDOU.pageName
    /**
     * Filled only by updateIdolFromSettings; each set replaces the whole IdolBean so bound views
     * refresh.
     */
    @JvmField
    var idolData = ObservableField<IdolBean>()
    /**
     * Stays null until requestIdolData succeeds, and while it is null CommonEntityHelper's today
     * getters show "--".
     */
    @JvmField
    var storeInfo = ObservableField<StoreInfoBean>()

    /**
     * get() is overridden to read the stored "eyeStatus" setting on every call, defaulting to
     * true, so the constructor's true and any value passed to set() never change what binding
     * reads.
     */
    var eyeStatus = object : ObservableBoolean(true) {
        override fun get(): Boolean {
            return AppSettings.getBoolean("eyeStatus", true)
        }
    }

    /**
     * A Kotlin Lazy, so the loading view is built on the first requestMineTransPondList and reused
     * afterwards through loadingView.value.
     */
    val loadingView = lazy {
        HomeLoadingView(fragment.context)
    }

    // Binding of the hosting fragment
    private val binding: XhHomeLeftFragmentBinding
        get() = fragment.binding

    /**
     * Returns true only for the two keys that change the user's identity data, both handled by
     * rebuilding idolData from settings; any other event returns false.
     */
    override fun onEvent(event: XEvent): Boolean {

        if("event.app.personalAuth" == event.key) {
            updateIdolFromSettings()
            return true
        }

        if ("event.app.avatarModification" == event.key) {
            updateIdolFromSettings()
            return true
        }

        return false
    }

    /**
     * Fills storeInfo, not idolData, with the dashboard counters named in the query; the liveNo
     * parameter, not the field of the same name, becomes the request variable.
     */
    fun requestIdolData(liveNo: String?) {
        val model = DrawerModel.getInstance()
        val drawerAPI = model.drawerApi
        val request =
            MXBFFRequest(linkedMapOf("liveNo" to liveNo),
                    """
        query toolAppShopDataBoard {
          toolAppShopDataBoard {
             shareTimes
             viewPerson
             orderCount
             saleAmount
             commission
             averagePrice
            }
        }
        """)

        drawerAPI.queryMyForwardData(request, "idolData")
                .compose(MXNetTransformer()).subscribe(object : MXNetObserver<MyForwardData>() {
                    override fun onSuccess(data: MyForwardData?) {
                        com.bridalix.arch.utils.LoggerUtil.d(TAG, "requestIdolData onSuccess...")
                        // If data or the board is null, storeInfo keeps its previous value so an
                        // earlier result stays on screen, and a failure only logs.
                        if (data?.toolAppShopDataBoard != null) {
                            val toolAppShopDataBoard = data?.toolAppShopDataBoard
                            storeInfo.set(toolAppShopDataBoard)
                        }
                    }

                    override fun onFailure(e: MXNetException) {
                        com.bridalix.arch.utils.LoggerUtil.d(TAG,"requestIdolData onFailed..." + e.message)
                    }
                })
    }

    fun requestMineTransPondList(liveNo: String?) {
        LoggerUtil.d(TAG,"requestMineTransPondList start...")
        // The loading view goes up and the empty layout is hidden before the call, so the two are
        // not shown together while the request runs.
        fragment.statusView.showEmptyView(loadingView.value)
        fragment.emptyLayout.visibility = View.GONE
        val drawerAPI = DrawerModel.getInstance().drawerApi
        val request =
                MXBFFRequest(
                    linkedMapOf("liveNo" to liveNo),
                    """
        query toolAppTransferProductList {
          toolAppTransferProductList {
             list {
                productModel {
                  productCode
                  activityId
                  activityProductId
                  isForward
                  isUpScreen
                  price
                  linePrice
                  logoUrl
                  name
                  sellOut
                  productType
                  thirdProductCode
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
               saleCount
               overViewNum
               salesAmount
               earnAmount
               }
            }
        }
        """)

        drawerAPI.queryForwardProInfo(request, "mineTransPondList")
            .compose(MXNetTransformer()).subscribe(object : MXNetObserver<MYForwardProInfo>() {
                override fun onSuccess(data: MYForwardProInfo?) {
                    com.bridalix.arch.utils.LoggerUtil.d(TAG, "requestMineTransPondList onSuccess...")
                    val list = data?.toolAppTransferProductList?.list
                    // Null data, a null list and an empty list all lead to the empty state, the
                    // same as a network failure.
                    if (list != null && list.isNotEmpty()) {
                        fragment.statusView.clearStatus()
                        binding.recyclerView.visibility = View.VISIBLE
                        fragment.emptyLayout.visibility = View.GONE
                        // The cast requires that the fragment has already installed a
                        // LiveDrawerAdapter on the recycler view; with any other adapter or none
                        // it throws.
                        val adapter: LiveDrawerAdapter =
                            binding.recyclerView.adapter as LiveDrawerAdapter
                        adapter.setData(list)
                    } else {
                        showEmptyState()
                    }
                }

                override fun onFailure(e: MXNetException) {
                    com.bridalix.arch.utils.LoggerUtil.d(TAG,
                        "requestMineTransPondList onFailed..." + e.message
                    )
                    showEmptyState()
                }
            })
    }

    fun showEmptyState() {
        // Clears the loading status first so the loading view does not remain over the empty
        // layout.
        fragment.statusView.clearStatus()
        fragment.emptyLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    fun updateIdolFromSettings(){
        // Reads the current settings on each call and converts level to text for IdolBean; because
        // a new bean is built each time, bound views are notified on every call.
        idolData.set(IdolBean(XAppSettingsRouter.getAppSettings().avatar,
                XAppSettingsRouter.getAppSettings().nickName, XAppSettingsRouter.getAppSettings().level.toString(), XAppSettingsRouter.getAppSettings().auth))
    }

    companion object{
        private const val TAG = "HomeLeftViewModel"
    }


}
