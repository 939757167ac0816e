/*
 * Serves the "filterPanel" channel. Every call, whatever its method, first requests filter data
 * from a lazily resolved service, using a callback bound to this channel. It then stores the
 * call's Result in pendingResult for that callback to answer. "showPanel" also shows a dialog
 * fragment over the top Flutter container; the fragment is created once and reused.
 */
package com.bridalix.flutter.runtime.channel

import androidx.fragment.app.DialogFragment
import cn.altavik.android.rudolph.Rudolph
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.idlefish.flutterboost.containers.FlutterContainerManager
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.x.filtrate.protocol.FiltrateDialogFragmentRouter
import com.bridalix.x.filtrate.protocol.FiltrateServiceRouter
import com.bridalix.x.filtrate.protocol.IFiltrateService
import com.bridalix.x.filtrate.protocol.IFiltrateView
import com.bridalix.x.filtrate.protocol.MessageEvent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 二级筛选（代理类型
 */
class FiltrateChannel : IChannel {
    var dialogFragment: DialogFragment? = null
    /**
     * Answered by InitFiltrateServiceCallback; each call overwrites it, so only the latest call's
     * Result is answered.
     */
    lateinit var pendingResult: MethodChannel.Result

    override fun getChannelName(): String {
        return "filterPanel"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        // Double-checked lookup: the service is resolved through Rudolph and cached in the router.
        // A result that is not an IFiltrateService is not cached, so the router value stays null.
        val filtrateService: IFiltrateService? = if (FiltrateServiceRouter.service == null) {
            synchronized(FiltrateServiceRouter::class.java) {
                if (FiltrateServiceRouter.service == null) {
                    val service = Rudolph.builder("/service/filtrate").build().open()
                    if (service is IFiltrateService) {
                        FiltrateServiceRouter.service = service
                    }
                }
                FiltrateServiceRouter.service
            }
        } else {
            FiltrateServiceRouter.service
        }
        filtrateService!!
                .requestFiltrate(InitFiltrateServiceCallback(this@FiltrateChannel))
        pendingResult = result
        when (call.method) {
            "showPanel" -> {
                if (call.hasArgument("panelInfo")) {
                    val panelInfo = call.argument<Any>("panelInfo").toString()
                }
                if (dialogFragment == null) {
                    dialogFragment = FiltrateDialogFragmentRouter.Builder()
                            .build()
                            .open() as DialogFragment
                }
                // The dialog is shown only when the top container is a FlutterBoostFragment, using
                // that fragment's child fragment manager.
                val flutterViewContainer =
                        FlutterContainerManager.instance().topContainer as? FlutterBoostFragment
                if (flutterViewContainer != null) {
                    dialogFragment?.show(flutterViewContainer.childFragmentManager, "1234")
                }
                (dialogFragment as IFiltrateView).onMessageEvent(MessageEvent(""))
            }
            "panelRequest" -> {

            }
        }
    }
}
