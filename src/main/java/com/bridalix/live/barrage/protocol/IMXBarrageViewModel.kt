package com.bridalix.live.barrage.protocol

import android.widget.EditText

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.altavik.android.rudolph.IRouteService

import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity

/**
 * Extends the router's service interface, so an implementation can be looked up as a routed
 * service.
 */
interface IMXBarrageViewModel : IRouteService {


    /**
     * 初始化
     * @param activity activity
     * @param recyclerView list view
     * @param liveNo live no
     * @param callback action callback
     */
    fun init5(
        activity: FragmentActivity?, recyclerView: RecyclerView, liveNo: String, callback: MXBarrageCallback?
    )

    /**
     * Fills the chat input with content. The input view may be null.
     */
    fun setupChatInput(content: String, etLiveChat: EditText?)
    /**
     * Counterpart to init5; releases whatever init5 set up.
     */
    fun destroy()

    fun setLiveDetail(liveDetail: LiveDetailEntity)

    /**
     * The remind text may be null.
     */
    fun showRemindInfo(remindInfo: String?)
}
