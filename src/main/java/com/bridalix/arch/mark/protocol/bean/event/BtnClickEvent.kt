/*
 * Button click event named "btn_click". Page name, description and previous page come from page
 * args supplied through one of three constructors: the current page, a Context's page or a
 * Fragment's page. Callers set module, button and live fields directly, or take the button label
 * from a TextView. Keys that have no field are sent as null until a caller supplies them with
 * attach.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 按钮点击
 */
open class BtnClickEvent: AbsEvent {

    var pageName: String? = null
    var previousPageName: String? = null
    var pageDesc: String? = null
    /**
     * Caller-set fields from here down are copied into eventData under their snake_case keys.
     */
    var module: String? = null
    var btnName: String? = null
    var btnText: String? = null
    var desc: String? = null

    var liveNo: String? = null
    var liveName: String? = null
    var liveType: String? =  null

    /**
     * previousPageName is only assigned when a previous view exists; a null arg changes nothing.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            pageDesc = it.pageDesc
            it.previousView?.let {
                previousPageName = it.pageName
            }
        }
    }

    constructor(): super()

    constructor(context: Context): super(context)

    constructor(fragment: Fragment): super(fragment)


    /**
     * Reads the view's text once and stores it in both btnName and btnText, e.g. a button showing
     * "Buy" gives "Buy" for both. Later changes to the view's text are not picked up. Returns this
     * so further calls can be chained.
     */
    fun setTextFromView(txtView: TextView): BtnClickEvent {
        val btnText = txtView.text.toString()
        this.btnName = btnText
        this.btnText = btnText
        return this
    }

    override fun eventName(): String {
        return "btn_click"
    }

    /**
     * Builds a new map with all twenty keys; those tied to no field are always null here.
     */
    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf(
            "page_name" to pageName,
            "previous_page_name" to previousPageName,
            "activity_id" to null,
            "market_id" to null,
            "live_status" to null,
            "live_no" to liveNo,
            "page_desc" to pageDesc,
            "tab_name" to null,
            "nums" to null,
            "module" to module,
            "btn_name" to btnName,
            "btn_text" to btnText,
            "item_id" to null,
            "rank" to null,
            "desc" to desc,
            "product_id" to null,
            "brand_id" to null,
            "material_id" to null,
            "live_name" to liveName,
            "live_type" to liveType
        )
    }
}
