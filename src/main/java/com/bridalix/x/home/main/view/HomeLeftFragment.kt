/*
 * Shows a list of live-room items for one live number, driven by HomeLeftViewModel. doAfterView
 * sets up the list and the refresh view, hands liveNo and liveName to the view model, and
 * registers the view model with the event service. onDestroyView unregisters it. A result for
 * request code 110 or 111 makes the view model reload idol data for the same live number.
 */
package com.bridalix.x.home.main.view

import android.content.Intent
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mvvm.MXFragment
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.ui.statusview.MXStatusView
import com.bridalix.x.event.protocol.XEventServiceRouter
import home.listeners.LeftRefreshListener
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhHomeLeftFragmentBinding
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.viewmodel.HomeLeftViewModel
import com.bridalix.x.home.widget.SpacesItemDecoration

@Route
@Page(name = "直播间爱豆个人榜")
class HomeLeftFragment : MXFragment<XhHomeLeftFragmentBinding, MXViewModel>() {
    /**
     * These are the request codes this fragment expects results for; either one triggers a reload
     * in onActivityResult.
     */
    val firstRequestCode = 110
    val secondRequestCode = 111

    @JvmField
    @Extra
    var liveNo: String? = ""

    @JvmField
    @Extra
    var liveName: String? = ""

    override fun createViewModel(): MXViewModel = HomeLeftViewModel(this)

    override fun getLayoutId(): Int = R.layout.xh_home_left_fragment

    override fun doAfterView() {
        // This runs before liveNo and liveName are read below, since the adapter and the view
        // model receive their values.
        Rudolph.bind(this)
        binding.viewModel = viewModel as HomeLeftViewModel

        binding.refreshView.setEnableRefresh(false)
        //刷新成功DiffUtil又会回调onLastItemVisible
        binding.refreshView.setEnableAutoLoadMore(false)

        // The adapter is cleared and refreshed with this empty list, so the list starts with no
        // items.
        val data: MutableList<Nothing> = ArrayList()
        val adapter = LiveDrawerAdapter(this, liveNo, liveName, PageSource.LIVE_IDOU)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(ScreenUtil.dp2px(requireContext(), 10f), 3))
        adapter.items.clear()
        adapter.items.addAll(data)
        adapter.refresh()
        binding.recyclerView.adapter = adapter

        binding.refreshView.setOnRefreshListener(LeftRefreshListener(this@HomeLeftFragment))
        (viewModel as HomeLeftViewModel).apply {
            this.liveNo = this@HomeLeftFragment.liveNo
            this.menuName = this@HomeLeftFragment.liveName
        }

        // This is paired with removeListener in onDestroyView, so the view model stops receiving
        // events once the view is gone.
        XEventServiceRouter.getService().addListener(viewModel as HomeLeftViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        XEventServiceRouter.getService().removeListener(viewModel as HomeLeftViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are not checked, so a cancelled result for code 110 still reloads
        // the data.
        if (requestCode == firstRequestCode || requestCode == secondRequestCode) {
            (viewModel as HomeLeftViewModel).requestIdolData(liveNo)
        }
    }

    /**
     * These getters expose parts of the binding and are only usable while the view binding exists.
     */
    val statusView: MXStatusView get() = binding.statusView

    val emptyLayout: RelativeLayout get() = binding.rlEmpty
}
