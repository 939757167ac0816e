/*
 * Sets up a list screen in an activity around a RecyclerComplexBaseAdapter, with optional
 * pull-to-refresh and load-more containers supplied by the subclass. doAfterView builds the
 * adapter, wires the containers and starts the first load. requestPage moves pageNumber and hands
 * it to the abstract loadData, which subclasses turn into a request. showItems, setItems and
 * showError update the adapter and the containers' states, and showError also steps pageNumber
 * back by one.
 */
package com.github.galnobex.basic.base

import androidx.recyclerview.widget.RecyclerView

import app.rx.callbacks.RecyclerActivityClickListener
import app.rx.callbacks.RecyclerActivityItemClickListener
import app.rx.base.list.callbacks.RecyclerActivityLoadMoreHandler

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
 * 需要实现的接口函数：
 * 获取 RecyclerView
 * 具体的加载流程和具体接口实现
 */
abstract class RxRecyclerBindingBaseActivity : RxBindingBaseActivity() {

    companion object{
        const val initialPage=0
    }
    /**
     * Stays null when createPullToRefreshContainer returns null. Every later use is guarded by a
     * null check or a safe call.
     */
    private var pullToRefreshContainer: IPullToRefreshViewContainer? = null
    private var loadMoreContainer: IRecycleLoadMoreViewContainer? = null
    lateinit var adapter: RecyclerComplexBaseAdapter<
            IRVItemDelegate,
            IRVItemDelegate,
            IRVItemDelegate>
    /**
     * Starts at initialPage (0), but the first requestPage sets it to 1. From then on it holds the
     * page of the latest request.
     */
    private var pageNumber = initialPage

    /**
     * The adapter must exist before the load-more footer is added to it. It is also attached to
     * the RecyclerView before the first load starts.
     */
    override fun doAfterView() {
        // 1 创建列表
        adapter = RecyclerComplexBaseAdapter<IRVItemDelegate, IRVItemDelegate, IRVItemDelegate>(
                this,null
        )
        // 2 创建刷新列表
        if (pullToRefreshContainer == null) {
            // Created only while the field is null, so a repeated doAfterView reuses the container
            // but registers a new header view on it.
            pullToRefreshContainer = createPullToRefreshContainer()
        }
        if (null != pullToRefreshContainer) {
            val headerView =
                    RecyclerHeaderView(this)
            pullToRefreshContainer?.setHeaderView(headerView)
            pullToRefreshContainer?.addUIHandler(headerView)
            // A pull gesture always reloads from page 1 through requestPage(true).
            pullToRefreshContainer?.setPTRHandler(object : PtrDefaultHandler() {
                override fun onRefresh(iPullToRefreshContainer: IPullToRefreshContainer) {
                    requestPage(true)
                }
            })
        }
        // 2创建加载更多列表
        // 3 加入加载更多
        // 4 写入粒表
        if (loadMoreContainer == null) {
            loadMoreContainer = createLoadMoreContainer()
        }
        if (null != loadMoreContainer) {
            val loadMoreFooterView =
                    RecyclerFooterViewModel()
            loadMoreContainer?.setLoadMoreUIHandler(loadMoreFooterView)
            loadMoreContainer?.setShowLoadingForFirstPage(false)
            loadMoreContainer?.setLoadMoreHandler(RecyclerActivityLoadMoreHandler(this))
            // The footer view model joins the adapter's footers, and the adapter is then notified
            // of an insertion at position itemCount.
            adapter.footers.add(loadMoreFooterView)
            adapter.notifyItemInserted(adapter.itemCount)
        }
        // 3 加载
        // 4 请求第一数据
        getRecyclerView()?.adapter = adapter
        // With a refresh container, the first load is left to autoRefresh(true). Without one, page
        // 1 is requested directly.
        if (null != pullToRefreshContainer) {
            pullToRefreshContainer?.autoRefresh(true)
        } else {
            requestPage(true)
        }
    }

    /**
     * Appends a further page through adapter.appendItems. A null or empty page calls
     * loadMoreFinish(true, false), and a non-empty page calls loadMoreFinish(false, true).
     */
    open fun setItems(irvItemDelegates: List<IRVItemDelegate>?) {
        adapter.appendItems(irvItemDelegates)
        if (null != loadMoreContainer) {
            loadMoreContainer?.loadMoreFinish((null == irvItemDelegates || irvItemDelegates.isEmpty()),
                    (null != irvItemDelegates && !irvItemDelegates.isEmpty()))
        }
    }

    /**回调的实现**/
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
                            "",
                            RecyclerActivityItemClickListener(this)
                    )
            // A failed refresh adds an error item whose click listener holds this activity, then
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
    open fun showItems(
            irvItemDelegates: List<IRVItemDelegate>
    ) {
        if (irvItemDelegates.isEmpty()) {
            // 对列表内的模型
            val emptyViewModel =
                    DRNetErrorViewModel(
                            "",
                            RecyclerActivityClickListener(
                                    this
                            )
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
     * A refresh resets to page 1, and a load-more advances by one, so 1 becomes 2. The new value
     * is passed to loadData as pageCount.
     */
    fun requestPage(isRefresh: Boolean) {
        if (isRefresh) {
            pageNumber= 1
        } else {
            // 加载更多
            pageNumber++
        }
        loadData(isRefresh,pageNumber)
    }

    abstract fun getRecyclerView(): RecyclerView
    abstract fun loadData(isRefresh:Boolean,pageCount:Int)
    abstract fun createLoadMoreContainer(): IRecycleLoadMoreViewContainer?
    abstract fun createPullToRefreshContainer(): IPullToRefreshViewContainer?

}
