/*
 * Tracks exposure of items in the material forward list without reading the exposed item itself.
 * Every exposure reports the values last stored by updateMaterialParams, and only the rank changes
 * with the adapter position. updateMaterialParams therefore has to run before items are exposed
 * for the event to carry them. The live name comes from the fragment's materialParameter when that
 * is present. One event object is reused across calls.
 */
package com.bridalix.x.home.tracking

import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.x.home.main.adapter.MaterialAdapter
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.view.HomeMaterialFragment
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.widget.utils.OnExposeScrollListener

/**
 * @desc：MaterialListExpose 素材转发曝光
 */
class MaterialListExpose : OnExposeScrollListener {

    private var resourceExposeEvent: ResourceExposeEvent? = null

    var fragment: HomeMaterialFragment? = null
    var product: ProductBean? = null

    var tabName: String? = ""// 素材tabname
    var activityId: String? = ""
    var productId: String? = ""
    var liveNo: String? = ""
    var materialId: String? = ""
    var materialName: String? = ""
    var materialType: String? = ""

    constructor()

    constructor(fragment: HomeMaterialFragment, isShopping: Boolean) {
        this.fragment = fragment
        // The event is built from the fragment, and the fragment's context is used later when
        // tracking.
        resourceExposeEvent = ResourceExposeEvent(fragment)
    }

    override fun onItemExposed(recyclerView: RecyclerView, adapterPosition: Int) {
        // The cast result is thrown away; this line only returns when the adapter is null.
        recyclerView.adapter as MaterialAdapter? ?: return

        try {
            resourceExposeEvent?.resourceType = "转发素材列表"
            resourceExposeEvent?.tabName = tabName
            resourceExposeEvent?.activityId = activityId
            resourceExposeEvent?.productId = productId
            resourceExposeEvent?.liveNo = liveNo
            // When materialParameter is null, liveName is left unchanged, so the shared event
            // keeps whatever an earlier call set.
            if (fragment?.materialParameter != null && resourceExposeEvent != null) {
                resourceExposeEvent?.liveName = fragment?.materialParameter?.liveName
            }
            resourceExposeEvent?.liveType = "鱼群"
            resourceExposeEvent?.materialId = materialId
            resourceExposeEvent?.materialName = materialName
            resourceExposeEvent?.materialType = materialType
            resourceExposeEvent?.resourceRank = adapterPosition + 1
            // The status text comes from the stored product, which stays null until
            // updateMaterialParams passes one in.
            resourceExposeEvent?.liveProductStatus = CommonEntityHelper.getLiveStatusText(product)
            // requireContext throws if the fragment is not attached, and the no-argument
            // constructor leaves the fragment null. Both cases end in the catch below, so nothing
            // is tracked.
            Mark.instance.track(fragment?.requireContext()!!, resourceExposeEvent!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces all eight stored values at once. Arguments given as null overwrite the earlier
     * values, and the next exposure reports them.
     */
    fun updateMaterialParams(
        tabName: String?,
        activityId: String?,
        productId: String?,
        liveNo: String?,
        materialId: String?,
        materialName: String?,
        materialType: String?,
        product: ProductBean?
    ) {

        this.tabName = tabName
        this.activityId = activityId
        this.productId = productId
        this.liveNo = liveNo
        this.materialId = materialId
        this.materialName = materialName
        this.materialType = materialType
        this.product = product
    }
}
