/*
 * Shows a bottom-sheet list of live-room products, first from an in-memory cache keyed by liveNo
 * and then from a network refresh. onCreate reads liveNo, productCode and liveName from the
 * extras, wires the adapter and status view, then calls loadCachedProducts followed by
 * fetchProducts. A successful fetch replaces the cache entry and calls loadCachedProducts again,
 * so the adapter is always filled from the cache. loadCachedProducts also finds the first cached
 * product whose code prefixes productCode, stores it in anchorIndex and schedules a scroll. Later
 * calls to show repeat the load and fetch pair, and the firstShow flag keeps the first show from
 * doing it twice.
 */
package com.bridalix.x.home.main.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.live.actproduct.BottomSheetExpandRunnable
import app.live.actproduct.ScrollToPositionRunnable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bridalix.android.library.kit.util.HardwareUtils
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.uiwidget.status.DataEmptyView
import com.bridalix.live.uiwidget.status.DataErrorView
import com.bridalix.ui.statusview.MXStatusView
import com.bridalix.x.home.R
import com.bridalix.x.home.bffparams.BFFRequest
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.entity.BottomProductList
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.tracking.LiveProductExpose
import com.bridalix.x.home.utils.CacheHelper
import com.bridalix.x.home.widget.status.HomeLoadingView

class LiveActProductDialog(context: Context?, extra: Bundle?) : BottomSheetDialog(
    context!!, R.style.xr_BottomMenuDialog
) {
    var layoutManager: ConsistencyLinearLayoutManager? = null
    var recyclerView: RecyclerView? = null
    var adapter: LiveRoomActDialogAdapter? = null
    var listener: FuncExpendListener? = null
    var statusView: MXStatusView? = null
    lateinit var rootView: View
    /**
     * Filled in init with a copy of the constructor bundle's entries, so onCreate reads the values
     * as they were at construction.
     */
    var extras: Bundle?

    // 需要查找的商品编码
    var productCode: String? = null

    var liveName: String? = null

    private val loadingView by lazy {
        HomeLoadingView(this@LiveActProductDialog.context)
    }

    private val emptyView by lazy {
        DataEmptyView(this@LiveActProductDialog.context)
    }

    private val errorView by lazy {
        DataErrorView(this@LiveActProductDialog.context).apply {
            errorBinding.tryAgain.setOnClickListener {
                // The error view's retry button is bound once, when the view is first created
                // lazily.
                retry()
            }
        }
    }
    /**
     * Written only by loadCachedProducts. -1 means no product matched, and in that case no scroll
     * is scheduled.
     */
    var anchorIndex = -1
    fun loadCachedProducts() {
        var cached: List<ProductBean>? = CacheHelper.productCache[liveNo]
        // A missing or empty cache becomes an empty list, so setNewData clears the adapter instead
        // of keeping stale rows.
        if (cached == null || cached.isEmpty()) {
            cached = ArrayList()
        }
        var anchorPos = -1
        if (!StringUtils.isEmpty(productCode) && cached.isNotEmpty()) {
            // 查找商品业务编码所在的位置
            for (pos in cached.indices) {
                // A product matches when its own code is a prefix of the searched code. For
                // example, an item with code "A12" matches a productCode of "A123". Items with a
                // null code are skipped because the let yields null.
                if (cached[pos].productCode?.let { productCode!!.startsWith(it) } == true) {
                    anchorPos = pos
                    break
                }
            }
        }
        anchorIndex = anchorPos
        LoggerUtil.info(TAG, "锚点的日志----->$anchorPos")
        adapter?.setNewData(cached)
        if (anchorIndex != -1) {
            // Scheduled 200 ms later on the RecyclerView's handler, after setNewData has been
            // called.
            recyclerView?.postDelayed(ScrollToPositionRunnable(this), 200)
        }
    }

    fun fetchProducts() {
        if (StringUtils.isEmpty(liveNo)) {
            return
        }
        statusView?.clearStatus()
        val data = adapter?.data
        // The loading view appears only when the list is empty, so a refresh over cached rows
        // leaves them visible.
        if (data == null || data.size == 0) {
            statusView?.showEmptyView(loadingView)
        }
        LoggerUtil.info(TAG, "queryProductData ---- start")
        HomeModel.requestProductListModel(
            BFFRequest.buildBottomProductRequest(liveNo, "")
        ).subscribe(object : MXNetObserver<BottomProductList?>(hostContext as FragmentActivity) {
            public override fun onFailure(mxNetException: MXNetException) {
                Log.e(TAG, "queryProductData, failed!", mxNetException)

                // 异常
                // 若界面无内容, 展示异常页; 若有内容,...
                val data = adapter?.data
                // If rows are already shown, a failure changes nothing and the cached list stays.
                if (data == null || data.size == 0) {
                    recyclerView?.visibility = View.GONE
                    statusView?.showNoNetworkView(errorView)
                }
            }

            public override fun onSuccess(bottomProductListMXNetResponse: BottomProductList?) {
                LoggerUtil.info(
                    TAG,
                    "queryProductData ---- end：$bottomProductListMXNetResponse"
                )
                statusView?.clearStatus()
                recyclerView?.visibility = View.VISIBLE
                val bottomProductList = bottomProductListMXNetResponse?.bottomProductList
                // A null bottomProductList leaves the status cleared and the list visible with its
                // current rows.
                if (bottomProductList != null) {
                    var productList = bottomProductList.productList
                    if (productList != null && productList.size > 0) {
                        if (liveNo != null) {
                            LoggerUtil.info("CacheHelper", "缓存商品数据清理：$liveNo")
                            CacheHelper.productCache.remove(liveNo)
                            CacheHelper.productCache[liveNo!!] = productList
                            // Reloading from the cache recomputes anchorIndex against the fresh
                            // list, so the anchor scroll can be scheduled a second time.
                            loadCachedProducts()
                        }
                        return
                    }
                    // 异常
                    // 若界面无内容, 展示异常页; 若有内容,...
                    recyclerView?.visibility = View.GONE
                    // An empty product list shows the error view even when earlier rows were in
                    // the adapter.
                    statusView?.showNoNetworkView(errorView)
                }
            }
        })
    }

    private fun retry() {
        LoggerUtil.info(TAG, "retry")

        val isNetAvailable = HardwareUtils.isNetworkAvailable(context)
        if (isNetAvailable) {
            // The loading view is shown before fetching, even if rows exist, because fetchProducts
            // shows it only for an empty list.
            statusView?.showEmptyView(loadingView)
            fetchProducts()
        } else {
            ToastUtils.getInstance().showToast(R.string.xh_business_check)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted to the root view, so the expand logic runs after the view's pending work.
        rootView.post(BottomSheetExpandRunnable(this))
        liveNo = extras?.getString("liveNo", "")
        productCode = extras?.getString("productCode", "")
        liveName = extras?.getString("liveName", "")
        recyclerView = rootView.findViewById(R.id.rvLiveRoomProduct)

        statusView = rootView.findViewById(R.id.status_view)

        // The listener is captured here, so it must be set before onCreate runs for the adapter to
        // receive it.
        adapter = LiveRoomActDialogAdapter(ArrayList(), listener)
        layoutManager = ConsistencyLinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(LiveProductExpose(hostContext, liveNo, liveName))
        loadCachedProducts()
        fetchProducts()
    }

    override fun show() {
        super.show()
        // Skipped on the first show because onCreate already loaded and fetched. Every later show
        // refreshes.
        if (!firstShow) {
            loadCachedProducts()
            fetchProducts()
        }
        firstShow = false
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismiss, not only the last one.
        listener?.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            params?.gravity = Gravity.BOTTOM
            //设置整个屏幕宽度
            params?.width = hostContext.resources.displayMetrics.widthPixels
            window.attributes = params
            window.setWindowAnimations(R.style.xr_dialogWindowAnim)
        }
    }

    companion object {
        private const val TAG = "LiveActProductDialog"

        const val DEFAULT_INDEX = 0
    }

    var liveNo: String? = null
    var hostContext: Context
    /**
     * Cleared after the first show so that later shows reload the data.
     */
    var firstShow = true


    init {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.xh_live_dialog_activity_product, null)
        setContentView(rootView)
        // onStart later replaces this with the dialog window animation style.
        window?.setWindowAnimations(R.style.xr_BottomMenuDialog)

        // 透明
        val v = window!!.findViewById<View>(R.id.design_bottom_sheet)
        v.setBackgroundResource(android.R.color.transparent)
        setCancelable(true)
        extras = Bundle()
        extras!!.putAll(extra)
        // A null context throws here, as it does in the superclass call.
        hostContext = context!!
    }
}
