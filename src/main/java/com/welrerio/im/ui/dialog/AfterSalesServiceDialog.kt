/*
 * Shows a bottom sheet that lists after-sales service orders for one order number, loaded page by
 * page, and lets the user send a chosen order into the chat. BottomDialog calls setViewStates,
 * which runs initView to wire the close button, the adapter, the refresh and load-more listener
 * and the retry text, and then sends the first request if arguments exist. getOrderData builds the
 * query from order and pageNum, runs it on the io scheduler and handles the result on the main
 * thread. onNext advances pageNum and merges the rows through refreshData, and both result paths
 * then update the empty state and stop the spinners. Pending requests are kept in disposables and
 * cleared when the view is destroyed.
 */
package com.welrerio.im.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrerio.im.akc.api.APIService
import com.welrerio.im.akc.api.response.smart.ASOrdersRes
import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo
import com.welrerio.im.akc.util.Config
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping
import com.welrerio.im.ui.R
import com.welrerio.im.ui.base.observer.SimpleCallback
import com.welrerio.im.ui.chat.ChatActivity
import com.welrerio.im.ui.order.adapter.ASServiceAdapter
import com.welrerio.im.ui.toast.IMToaster
import com.github.galnobex.utils.DisplayUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Description:售后服务单单次查询记录
 */
class AfterSalesServiceDialog : BottomDialog() {

    val TAG = "AfterSalesServiceDialog"
    /**
     * Next page to request: it starts at 1, is reset to 1 on pull-to-refresh and goes up by one
     * after each successful response, so a first load followed by a load-more asks for page 1 and
     * then page 2.
     */
    var pageNum = 1
    /**
     * Tells refreshData whether to append rows (true) or replace the list (false); the load-more
     * and refresh callbacks set it before each request.
     */
    var isLoadMore = false
    /**
     * Order number sent as twoOrderNo; it stays empty until initView reads it from the arguments.
     */
    var order: String = ""

    companion object {
        private const val ORDER_NO = "orderNo"
        /**
         * Stores orderNo under ORDER_NO in the arguments, where initView reads it back before the
         * first query.
         */
        fun newInstance(orderNo: String): AfterSalesServiceDialog {
            val dialog = AfterSalesServiceDialog()
            val bundle = Bundle()
            bundle.putString(ORDER_NO, orderNo)
            dialog.arguments = bundle
            return dialog
        }
    }



    /**
     * Stops both the refresh and the load-more indicator, because one success path and one error
     * path serve both gestures.
     */
    private fun progressDismiss(){
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
    }

    override fun getLayoutResId() = R.layout.dialog_after_sales_service_layout

    fun initView() {

        view?.findViewById<ImageButton>(R.id.btn_close)!!.run {
            setOnClickListener {
                dismiss()
            }
        }

        // Tapping a row closes the dialog and, only when the host is ChatActivity, hands the row's
        // body to that activity's presenter.
        adapter = ASServiceAdapter(object :ASServiceAdapter.OnItemClickListener{
            override fun onItemClick(data: RespAsOrderCardInfo) {
                dismiss()
                if (context is ChatActivity){
                    (context as ChatActivity).getPresenter().sendServiceOrderDetail(data.toBody())
                }
            }

        })
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.run {
            // The this@ qualifier is needed because inside run a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@AfterSalesServiceDialog.adapter
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    //触发加载更多
                    isLoadMore = true
                    getOrderData()
                }
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    //触发刷新
                    pageNum = 1
                    // Resets to page 1 in replace mode, so a refresh reloads from the start
                    // instead of appending.
                    isLoadMore = false
                    getOrderData()
                }
            })
        }

        // The first query runs only when arguments exist; otherwise order stays empty and nothing
        // loads until a gesture or a tap on the empty text.
        val argu = arguments
        argu?.run {
            order = getString(ORDER_NO,"")
            //查询
            getOrderData()
        }

        // Retries with the current pageNum and isLoadMore left unchanged.
        view?.findViewById<TextView>(R.id.tv_no_data)!!.setOnClickListener {
            getOrderData()
        }
    }

    /**
     * Assigned in initView; updateView and refreshData read it, so they must not run before
     * initView.
     */
    lateinit var adapter: ASServiceAdapter
    private val disposables = CompositeDisposable()
    //动态更新
    fun updateView(){
        // With at least one order the list shows; otherwise only tv_no_data shows, for example
        // after an empty first page where size is 0.
        val data = adapter.orders
        val size = data.size
        if (size > 0){
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_no_data)!!.visibility = View.GONE
        }else{
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_no_data)!!.visibility = View.VISIBLE
        }
    }

    fun getOrderData(){
        val params = HashMap<String, Any>()
        params["twoOrderNo"] = order
        params["pageSize"] = 10
        // pageSize is fixed at 10; pageNum is read here, before this response increments it.
        params["pageNum"] = pageNum
        params["akid"] = Config.userSettings().getImUserId()
        params["webChannel"] = APIService.getInstance().getWebChannel()
        // SimpleResponseMapping turns the raw response into ASOrdersRes, and doOnSubscribe
        // registers the subscription so that onDestroyView can cancel it.
        APIService.getInstance().getCsApi().getASOrders(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(SimpleResponseMapping<ASOrdersRes>())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : SimpleCallback<ASOrdersRes>(){
                // pageNum is left unchanged on failure, so a retry asks for the same page, and the
                // adapter keeps its old rows.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    IMLogger.e(TAG,"load order list failed!!",e)
                    IMToaster.showShortAlert(context,e.message)
                    updateView()
                    progressDismiss()
                }

                override fun onNext(data: ASOrdersRes) {
                    super.onNext(data)
                    // Increments even when the returned page is empty.
                    pageNum++
                    refreshData(data.getList() as ArrayList<RespAsOrderCardInfo>)
                    updateView()
                    progressDismiss()
                }
            })
    }

    /**
     * An empty page leaves the adapter untouched in both modes, so a refresh that returns nothing
     * keeps the previous rows.
     */
    fun refreshData(data: ArrayList<RespAsOrderCardInfo>) {
        if (data.isEmpty()) {
            return
        }
        if (isLoadMore)
            adapter.addData(data)
        else
            adapter.setNewData(data)
    }

    /**
     * BottomDialog calls this once the view exists, so the findViewById lookups in initView can
     * find their views.
     */
    override fun setViewStates() {
        initView()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    //设置背景
    override fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top_corner)
    }

    override fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // Sets the height to two thirds of the screen height reported by DisplayUtils, dividing
        // first: 1920 gives 1920 / 3 * 2 = 1280.
        params.height = DisplayUtils.getScreenHeight(context) / 3 * 2
        return params
    }
}
