/*
 * Answers Flutter method calls on the "app_service" channel by dispatching on the method name to
 * device, upgrade, network and gateway services, and replies to each call through the given
 * result. Most branches reply at once with a single value. The version check starts an
 * asynchronous update check and replies without waiting for it. The channel keeps no state of its
 * own and ignores activity results.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.upgrade.protocol.ResultCallback
import com.bridalix.arch.upgrade.protocol.router.MXUpgradeServiceRouter
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import io.flutter.plugin.common.MethodCall

/**
 * 与flutter 应用层service 间的通信通道
 * */
class AppServiceChannel : IChannel {
    /**
     * 通道名称
     * */
    override fun getChannelName(): String =
        "app_service"

    /**
     * 此通道无需处理 Activity 返回结果
     * */
    override fun onActivityResult(id: Int, arg: Int, data: Intent?) {

    }

    /**
     * 用来处理此频道传过来的事件与数据
     * */
    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "appVersion" -> {
                // Replies with the app's version name string taken from DeviceUtils.
                result.success(DeviceUtils.getAppVersionName())
            }
            "versionCheck" -> {
                // Runs the update check against the activity currently in front, which must be a
                // FragmentActivity for this cast to succeed.
                MXUpgradeServiceRouter.getUpgradeService()
                        .checkUpdate(FlutterBoost.instance().currentActivity() as FragmentActivity, true, object : ResultCallback {
                            override fun onResult(methodName: String?, result: String?) {
                                // The callback only shows the returned message as a toast, and
                                // only when StringUtils.isEmpty does not reject it. Errors, completion
                                // and next-step signals are ignored.
                                if (!StringUtils.isEmpty(result)) {
                                    ToastUtils.getInstance().showToast(result, 0, 0)
                                }
                            }

                            override fun onError(code: String?, errorMsg: String?) {

                            }

                            override fun onComplete() {

                            }

                            override fun onJumpNext(next: Boolean) {

                            }


                        })
                // This reply is sent right after the check starts, so Flutter receives the fixed
                // "x" before any upgrade result arrives.
                result.success("x")
            }
            "serverDate" -> {
                //获取服务器时间（秒）
                result.success(MXNetServiceRouter.getNetService().getServerTime() / 1000)
            }
            "app" -> {
                //判断是否是主应用（正式包或测试包）
                val processName = DeviceUtils.getAppPackageName()
                // Only these two package names get "akc"; any other package gets "x".
                if (processName == "com.example.shopapp" || processName == "com.example.shopapp.test") {
                    result.success("akc")
                } else {
                    result.success("x")
                }
            }
            "env" -> {
                //获取环境
                val env = MXGatewayRouter.getGatewayService().getEnv()
                result.success(env)
            }
            "get" -> {
                // Returns the gateway's environment info object unchanged.
                val get = MXGatewayRouter.getGatewayService().getEnvInfo()
                result.success(get)
            }
            "set" -> {
                //切换环境
                if (call.hasArgument("env") && call.argument<Int>("env") != null) {
                    // The new env is echoed back only after setEnv has run.
                    call.argument<Int>("env")?.let { env ->
                        MXGatewayRouter.getGatewayService().setEnv(env)
                        result.success(env)
                    }
                } else {
                    result.notImplemented()
                }
            }
            else -> {
                // Any unknown method name is reported to Flutter as not implemented.
                result.notImplemented()
            }
        }

    }

}
