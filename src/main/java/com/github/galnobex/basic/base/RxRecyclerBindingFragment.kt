/*
 * Sets up a list screen in a fragment around a RecyclerComplexBaseAdapter, with optional
 * pull-to-refresh and load-more containers supplied by the subclass. doAfterView builds the
 * adapter, wires the containers with a cached header view and footer model, and starts the first
 * load. requestPage moves pageNumber and calls the abstract loadData. showItems, setItems and
 * showError update the adapter and the containers' states, and showError also steps pageNumber
 * back by one.
 */
package com.github.galnobex.basic.base

import androidx.recyclerview.widget.RecyclerView

import app.rx.callbacks.RecyclerFragmentClickListener
import app.rx.callbacks.RecyclerFragmentItemClickListener
import app.rx.base.list.callbacks.RecyclerFragmentLoadMoreHandler

import com.github.galnobex.basic.adapter.RecyclerComplexBaseAdapter
import com.github.galnobex.basic.base.exception.DRNetErrorViewModel
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.delegate.IRVItemDelegate
import com.github.galnobex.basic.fix_container.PtrDefaultHandler
import com.github.galnobex.basic.fix_container.impl.RecyclerFooterViewModel
import com.github.galnobex.basic.fix_container.impl.RecyclerHeaderView
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshContainer
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshViewContainer
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer

/**
 * 列表的配置和加载过程
 */
abstract class RxRecyclerBindingFragment : RxBindingFragment() {

    companion object{
        const val initialPage=0
    }

    /**
     * Stays null when createPullToRefreshContainer returns null. Every later use goes through a
     * null check or a safe call.
     */
    private var pullToRefreshContainer: IPullToRefreshViewContainer? = null
    private var loadMoreContainer: IRecycleLoadMoreViewContainer? = null
    /**
     * Created on the first doAfterView that has a refresh container, then reused, so repeated
     * setup registers the same header instance again.
     */
    private var headerView: RecyclerHeaderView? = null
    /**
     * Created once when a load-more container exists, then reused. Each doAfterView adds it to the
     * new adapter's footers.
     */
    private var footerViewModel: RecyclerFooterViewModel? = null
    lateinit var adapter: RecyclerComplexBaseAdapter<IRVItemDelegate,
            IRVItemDelegate, IRVItemDelegate>
    /**
     * Starts at initialPage (0), but the first requestPage sets it to 1. From then on it holds the
     * page of the latest request.
     */
    private var pageNumber = initialPage

    /**
     * The adapter is built first because the load-more step adds the footer to it. It is attached
     * to the RecyclerView before the first load is started.
     */
    override
    fun doAfterView() {
        //加载列表
        adapter = RecyclerComplexBaseAdapter(context, null)
        //加载刷新列表
        if (pullToRefreshContainer == null) {
            // The factory is called only while the field is null, so the subclass's container is
            // created once per fragment instance.
            pullToRefreshContainer = createPullToRefreshContainer()
        }
        if (null != pullToRefreshContainer) {
            if (headerView == null) {
                headerView = RecyclerHeaderView(context!!)
            }
            pullToRefreshContainer?.setHeaderView(headerView)
            pullToRefreshContainer?.addUIHandler(
                    headerView
            )
            // A pull gesture always reloads from page 1 through requestPage(true).
            pullToRefreshContainer?.setPTRHandler(object : PtrDefaultHandler() {
                override fun onRefresh(iPullToRefreshContainer: IPullToRefreshContainer) {
                    // 设置刷新数据
                    requestPage(true)
                }
            })
        }
        //2 加载更多
        if (loadMoreContainer == null) {
            loadMoreContainer = createLoadMoreContainer()
        }
        if (null != loadMoreContainer) {
            if (footerViewModel == null) {
                footerViewModel = RecyclerFooterViewModel()
            }

            loadMoreContainer?.setLoadMoreUIHandler(footerViewModel)
            loadMoreContainer?.setShowLoadingForFirstPage(false)
            loadMoreContainer?.setLoadMoreHandler(
                    RecyclerFragmentLoadMoreHandler(
                            this
                    )
            )
            // The footer model joins the adapter's footers, and the adapter is then notified of an
            // insertion at position itemCount.
            adapter.footers.add(footerViewModel)
            adapter.notifyItemInserted(adapter.itemCount)
        }
        //3 大列表
        getRecyclerView().adapter = adapter
        //4 开刷
        if (null != pullToRefreshContainer) {
            // With a refresh container, the first load is left to autoRefresh(true). Without one,
            // page 1 is requested directly.
            pullToRefreshContainer?.autoRefresh(true)
        } else {
            requestPage(true)
        }
    }

    //处理数据
    /**
     * 第三步 hook事件
     * 事件1：加载列表
     * 事件2：加载流程事件数据
     */
    abstract fun getRecyclerView(): RecyclerView   //加载列表

    /**
     * RxFlowerBindingFragment, RxMayBerBindingFragment and RxObservableBindingFragment implement
     * this by subscribing to a stream built from these two arguments.
     */
    abstract fun loadData(
            isRefresh: Boolean,
            pageCount: Int
    )  //加载流程事件数据

    abstract fun createLoadMoreContainer(): //加载加载更多列表
            IRecycleLoadMoreViewContainer?

    abstract fun createPullToRefreshContainer(): //加载刷新列表
            IPullToRefreshViewContainer?

    /**
     * 处理加载数据事件的回调，包括二种情况
     * 告诉列表
     */

    /**
     * 请求回调处理
     * 处理从接口出来的数据结果
     */

    //请求回调
    open fun showError(
            isRefresh: Boolean,
            error: ErrorDTO
    ) {
        // The message falls back to a fixed text when null. It is only passed on in the load-more
        // branch.
        var value = error.message
        if (null == value) {
            value = "未知异常"
        }

        // Steps back over the failed page. For example, after pages 1 and 2 and a failed 3,
        // pageNumber returns to 2, so the next load-more asks for 3 again. A failed refresh leaves
        // it at 0.
        pageNumber--
        if (isRefresh) {
            val errorViewModel =
                    DRNetErrorViewModel(
                            RecyclerFragmentItemClickListener(
                                    this
                            )
                    )
            // A failed refresh adds an error item whose click listener holds this fragment, then
            // closes the refresh indicator.
            adapter.addDataItem(errorViewModel)
            if (null != pullToRefreshContainer) {
                pullToRefreshContainer?.refreshComplete()
            }
        } else {
            // A failed load-more reports code -1 together with the message.
            loadMoreContainer?.loadMoreError(-1, value)
        }

    }

    /**
     * An empty list adds an error-style item and calls setEmptyResult(true). A non-empty list goes
     * to adapter.setItems and loadMoreFinish(false, true). In both cases the refresh container is
     * then completed.
     */
    open fun showItems(irvItemDelegates: List<IRVItemDelegate>) {
        if (irvItemDelegates.isEmpty()) {
            // 对列表内的模型
            val emptyViewModel =
                    DRNetErrorViewModel(
                            RecyclerFragmentClickListener(this)
                    )
            adapter.addDataItem(emptyViewModel)
            loadMoreContainer?.setEmptyResult(true)
        } else {
            adapter.setItems(irvItemDelegates)
            loadMoreContainer?.loadMoreFinish(false, true)
        }
        if (null != pullToRefreshContainer) {
            pullToRefreshContainer?.refreshComplete()
        }
    }

    /**
     * Appends through adapter.appendItems rather than setItems. A null or empty page calls
     * loadMoreFinish(true, false), and a non-empty page calls loadMoreFinish(false, true).
     */
    open fun setItems(irvItemDelegates: List<IRVItemDelegate>?) {
        adapter.appendItems(irvItemDelegates)
        if (null != loadMoreContainer) {
            loadMoreContainer?.loadMoreFinish(
                    (null == irvItemDelegates || irvItemDelegates.isEmpty()),
                    (null != irvItemDelegates && !irvItemDelegates.isEmpty())
            )
        }
    }


    /***
     * 外面的接口调用
     */
    open fun requestPage(isRefresh: Boolean) {
        // A refresh resets to page 1, and a load-more advances by one, so 1 becomes 2.
        if (isRefresh) {
            pageNumber =
                    1
        } else {
            // 加载更多
            pageNumber++
        }
       // The updated page goes to loadData as pageCount.
       loadData(isRefresh, pageNumber)

    }
}
