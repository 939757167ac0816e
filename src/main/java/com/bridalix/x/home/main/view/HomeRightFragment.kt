/*
 * Shows a list of live-room items through HomeRightViewModel. It is built like the left fragment's
 * list but uses PageSource.LIVE_SORT, does not register with the event service and does not handle
 * activity results. doAfterView binds the extras and sets up the list and the refresh view. It
 * then passes the live number and name to the view model as currentLiveNo and currentMenuName. The
 * getters at the end let other code reach the status view, the empty layout, the list and its
 * adapter.
 */
package com.bridalix.x.home.main.view

import home.listeners.HomeRightRefreshListener
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mvvm.MXFragment
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.ui.statusview.MXStatusView
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhHomeRightFragmentBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.viewmodel.HomeRightViewModel
import com.bridalix.x.home.widget.SpacesItemDecoration

@Route
@Page(name = "直播间排行榜")
class HomeRightFragment : MXFragment<XhHomeRightFragmentBinding, MXViewModel>() {
    @JvmField
    @Extra
    var liveNo: String? = ""

    @JvmField
    @Extra
    var liveName: String? = ""

    override fun createViewModel(): MXViewModel = HomeRightViewModel(this)

    override fun getLayoutId(): Int  = R.layout.xh_home_right_fragment

    override fun doAfterView() {
        Rudolph.bind(this)
        // Inside with(binding), viewModel names the binding's variable, so the fragment's view
        // model has to be reached through this@HomeRightFragment.
        with(binding) { viewModel = this@HomeRightFragment.viewModel as HomeRightViewModel }
        val data: MutableList<Nothing> = ArrayList()
        val adapter = LiveDrawerAdapter(this, liveNo, liveName, PageSource.LIVE_SORT)
        with(binding) {
            this.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            this.recyclerView.addItemDecoration(SpacesItemDecoration(ScreenUtil.dp2px(requireContext(), 10f), 1))
            adapter.items.clear()
            adapter.items.addAll(data)
            adapter.refresh()
            this.recyclerView.adapter = adapter
            this.refreshView.setOnRefreshListener(HomeRightRefreshListener(this@HomeRightFragment))
            // Pull-to-refresh is turned off right after its listener is set, so pulling the list
            // does not start a refresh.
            this.refreshView.setEnableRefresh(false)
            this.refreshView.setEnableAutoLoadMore(false) //刷新成功DiffUtil又会回调onLastItemVisible
        }
        (viewModel as HomeRightViewModel).apply {
            this.currentLiveNo = this@HomeRightFragment.liveNo
            this.currentMenuName = this@HomeRightFragment.liveName
        }
    }

    val statusView: MXStatusView get() = binding.statusView

    val emptyLayout: RelativeLayout get() = binding.rlEmpty

    val recyclerView: RecyclerView get() = binding.recyclerView

    /**
     * This casts whatever adapter the list holds, so it only succeeds after doAfterView has
     * installed the LiveDrawerAdapter.
     */
    val liveAdapter: LiveDrawerAdapter get() = binding.recyclerView.adapter as LiveDrawerAdapter
}
