/*
 * Rebuilds the fragment's screen each time viewModel.materialList changes. A MaterialBean with
 * entries gets one tab per material type, the first tab's rows under a newly inflated header, and
 * its tab entries stored on fragment.materialInfoList for TabSelectAction. A MaterialBean without
 * entries switches to the poster through setupPoster, and any other value, null included, empties
 * the tab fields and shows the error view. Every path passes materialNo, tabName and
 * materialCategory to the adapter and materialListExpose, and the share callbacks read the same
 * fragment fields when a result arrives.
 */
package com.bridalix.x.home.main.view

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bridalix.arch.basic.MXApp
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.MaterialBean
import com.bridalix.x.home.main.entity.MaterialInfo
import com.bridalix.x.home.utils.HomeTitleAdapter
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MaterialListPropertyCallback(fragment: HomeMaterialFragment) : Observable.OnPropertyChangedCallback() {

    private val fragment = fragment

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (fragment.viewModel.materialList.get() is MaterialBean) {
            (fragment.viewModel.materialList.get() as MaterialBean).let { bean ->
                fragment.binding.run {
                    val materialInfoList: ArrayList<MaterialInfo>? = bean.materialInfo

                    //处理TAB
                    if (materialInfoList == null || materialInfoList.isEmpty()) {
                        magicIndicator.visibility = View.VISIBLE
                    } else {
                        magicIndicator.visibility = View.GONE
                    }
                    // One tab per distinct type, in order of first appearance; types other than
                    // "1" and "2" add no tab. E.g. types ["2","1","2"] give ["群聊素材","朋友圈素材"].
                    // tabInfoList keeps each tab's entry, the first of its type, at the tab's index,
                    // which TabSelectAction uses.
                    val list: ArrayList<String> = arrayListOf()
                    val tabInfoList: ArrayList<MaterialInfo> = arrayListOf()
                    materialInfoList?.let {
                        for (item in materialInfoList) {
                            if (item.type == "1" && !list.contains("朋友圈素材")) {
                                list.add("朋友圈素材")
                                tabInfoList.add(item)
                            } else if (item.type == "2" && !list.contains("群聊素材")) {
                                list.add("群聊素材")
                                tabInfoList.add(item)
                            }
                        }
                    }
                    // A new navigator and tab adapter are built on every result, so an earlier
                    // result's tabs are replaced, not merged.
                    magicIndicator.run {
                        val tabAdapter = HomeTitleAdapter(list,
                            fragment.fragmentContainerHelper,
                            TabSelectAction(fragment)
                        )
                        val commonNavigator = CommonNavigator(MXApp.getContext())
                        commonNavigator.adapter = tabAdapter
                        commonNavigator.isAdjustMode = true
                        navigator = commonNavigator
                    }
                    // Tab 0 is selected through the helper to match the rows built from
                    // tabInfoList's first entry below.
                    fragment.fragmentContainerHelper.run {
                        attachMagicIndicator(magicIndicator)
                        handlePageSelected(0)
                    }

                    // Headers are removed on every result so repeated results don't stack
                    // float-product headers; the list branch adds exactly one back.
                    fragment.mAdapter.removeAllHeaderView()
                    val materialList: ArrayList<MultiItemEntity> = arrayListOf()
                    // Assigned before either branch so TabSelectAction indexes this result's tabs;
                    // in the poster branch it is empty and tab selection does nothing.
                    fragment.materialInfoList = tabInfoList
                    // Same test as the tab check above: null or empty materialInfo chooses the
                    // poster, and anything else chooses the list.
                    if (bean.materialInfo.isNullOrEmpty()) {
                        //填充海报
                        nestedScrollView.visibility = View.VISIBLE
                        magicIndicator.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        // The tab fields are reset, but materialCategory becomes "朋友圈素材" rather
                        // than empty, and tabTitle keeps its last value.
                        fragment.materialNo = ""
                        fragment.tabName = ""
                        fragment.materialCategory = "朋友圈素材"
                        fragment.mAdapter.setMaterialId(fragment.materialNo)
                        fragment.materialListExpose?.updateMaterialParams(
                            fragment.tabTitle,
                            fragment.activityId,
                            fragment.productId,
                            fragment.liveNo,
                            fragment.materialNo,
                            fragment.tabName,
                            fragment.materialCategory,
                            fragment.product
                        )
                        // setupPoster requests the poster; the loading view is cleared only when
                        // its poster callback runs.
                        fragment.setupPoster()
                    } else {
                        nestedScrollView.visibility = View.GONE
                        magicIndicator.visibility = View.VISIBLE
                        recyclerView.visibility = View.VISIBLE

                        // Only the first tab's entry is built now; the others are built when their
                        // tab is selected.
                        materialList.addAll(fragment.buildMaterialList(tabInfoList.firstOrNull() ?: bean.materialInfo?.get(0)!!))
                        // Only this branch clears the loading view directly.
                        statusView.clearStatus()
                        // Runs after buildMaterialList so the adapter and tracker get the first
                        // tab's materialNo, tabName and category.
                        fragment.mAdapter.setMaterialId(fragment.materialNo)
                        fragment.materialListExpose?.updateMaterialParams(
                            fragment.tabTitle,
                            fragment.activityId,
                            fragment.productId,
                            fragment.liveNo,
                            fragment.materialNo,
                            fragment.tabName,
                            fragment.materialCategory,
                            fragment.product
                        )
                        // Inflated with recyclerView as the parent for layout params but not
                        // attached; it becomes the adapter header below, and keeping it on the
                        // fragment lets HeadViewPropertyCallback relabel its switch later.
                        fragment.floatProductBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(fragment.activity),
                            R.layout.xh_view_float_product,
                            recyclerView,
                            false
                        )
                        fragment.floatProductBinding?.run {
                            setViewModel(fragment.viewModel)
                            setTransparentBackground(fragment.isDialog)
                            fragment.updateSwitchView(headBinding.rootLayout,
                                headBinding.switchTextView
                            )
                            fragment.mAdapter.addHeaderView(root)
                            //处理卖点
                            if (fragment.product != null) {
                                productContentView.visibility = View.VISIBLE
                                setProduct(fragment.product)
                            } else {
                                productContentView.visibility = View.INVISIBLE
                            }
                            if (fragment.isDialog) {
                                magicIndicator.setBackgroundResource(R.drawable.xh_shape_bottom_line_r10)
                                if (XAppSettingsRouter.getAppSettings().canShareH5) {
                                    headBinding.rootLayout.visibility = View.VISIBLE
                                } else {
                                    headBinding.rootLayout.visibility = View.GONE
                                }
                            } else {
                                magicIndicator.setBackgroundResource(R.drawable.xh_shape_bottom_line)
                            }
                            headBinding.rootLayout.visibility =
                                if (XAppSettingsRouter.getAppSettings().canShareH5) View.VISIBLE else View.GONE
                        }
                    }
                    // Reached on both MaterialBean paths; the poster path replaces the rows with
                    // an empty list.
                    fragment.mAdapter.clearPosterMap()
                    fragment.mAdapter.replaceData(materialList)
                }
            }
        } else {
            // activityId, productId, liveNo and product are kept; only the tab fields are emptied
            // before being passed to the adapter and tracker.
            fragment.binding.run {
                fragment.tabTitle = ""
                fragment.materialNo = ""
                fragment.tabName = ""
                fragment.materialCategory = ""
                fragment.mAdapter.setMaterialId(fragment.materialNo)
                fragment.materialListExpose?.updateMaterialParams(
                    fragment.tabTitle,
                    fragment.activityId,
                    fragment.productId,
                    fragment.liveNo,
                    fragment.materialNo,
                    fragment.tabName,
                    fragment.materialCategory,
                    fragment.product
                )
                nestedScrollView.visibility = View.GONE
                magicIndicator.visibility = View.GONE
                recyclerView.visibility = View.GONE
                fragment.mAdapter.removeAllHeaderView()
                fragment.mAdapter.setNewData(arrayListOf())
                // errorView's retry button calls loadMaterialData when a network is connected.
                statusView.showNoNetworkView(fragment.errorView)
            }
        }
    }
}
