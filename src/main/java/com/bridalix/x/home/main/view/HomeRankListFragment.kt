/*
 * Shows the live room ranking as two tabs in a pager that cannot be swiped. doAfterView builds
 * both child fragments from liveId and source, pairs them with the fixed titles in a pager
 * adapter, and binds a tab strip to the pager. RankNavigatorAdapter reads tabTitles and the
 * binding from this fragment, so titles, pages and the strip must stay in step.
 */
package com.bridalix.x.home.main.view

import androidx.fragment.app.Fragment
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mvvm.MXFragment
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhHomeRankListFragmentBinding
import com.bridalix.x.home.main.adapter.CommonViewPagerAdapter
import com.bridalix.x.home.main.viewmodel.HomeRankListViewModel
import com.bridalix.x.home.protocol.HomeLeftFragmentRouter
import com.bridalix.x.home.protocol.HomeRightFragmentRouter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route
@Page(name = "直播间排行榜")
@Export
internal class HomeRankListFragment : MXFragment<XhHomeRankListFragmentBinding, MXViewModel>() {
    lateinit var viewPagerAdapter: CommonViewPagerAdapter
    @JvmField
    var rightFragment: HomeRightFragment? = null
    var leftFragment: HomeLeftFragment? = null

    @JvmField
    @Extra
    var liveId: String? = ""

    @JvmField
    @Extra
    var source: String? = ""
    var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Index 0 is shown over rightFragment and index 1 over leftFragment, which matches the order
     * the fragments are added below.
     */
    val tabTitles = listOf("商品TOP榜", "店铺数据")

    override fun getLayoutId(): Int {
        return R.layout.xh_home_rank_list_fragment
    }

    override fun createViewModel(): MXViewModel {
        return HomeRankListViewModel()
    }

    override fun doAfterView() {
        Rudolph.bind(this)
        binding.setViewModel(viewModel as HomeRankListViewModel)
        // With swiping off, pages change only through the tab strip's click handler.
        binding.viewPager.setNoScroll(true)
        binding.viewPager.offscreenPageLimit = 0
        rightFragment = HomeRightFragmentRouter.Builder().setLiveNo(liveId).setLiveName(source).build().open() as HomeRightFragment
        leftFragment = HomeLeftFragmentRouter.Builder().setLiveNo(liveId).setLiveName(source).build().open() as HomeLeftFragment
        // Right is added before left, so it becomes page 0 under the first title.
        rightFragment?.let { fragments.add(it) }
        leftFragment?.let { fragments.add(it) }
        viewPagerAdapter = CommonViewPagerAdapter(childFragmentManager, tabTitles, fragments)
        binding.viewPager.adapter = viewPagerAdapter
        val commonNavigator = CommonNavigator(MXApp.getContext())
        // Adjust mode spreads the two titles evenly across the full strip width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = RankNavigatorAdapter(this)
        binding.magicIndicator.navigator = commonNavigator
        // Binding makes the strip follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }
}
