/*
 * Handles the "pay" channel from Flutter by starting a WeChat or Alipay payment and answering the
 * Dart side with a result code. Each accepted call's Result is stored in resultPay, and the
 * asynchronous outcomes reply through it later. For Alipay, payV2 runs on a worker thread and
 * posts its result map to the main-looper handler, which clears paying and replies with
 * resultStatus. For WeChat, the request goes to the SDK and the outcome arrives as a BaseResp over
 * EventBus. This object registers for that event just before sending and unregisters after
 * handling one event.
 */
package com.bridalix.flutter.runtime.channel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.model.PayInfo
import com.bridalix.flutter.runtime.protocol.IChannel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayChannel : IChannel {

    /**
     * Holds the Result of the latest call. Both the Alipay handler and the WeChat event reply
     * through it, so a new call is refused while an Alipay payment is still running.
     */
    lateinit var resultPay: MethodChannel.Result

    /**
     * Set by doAliPay and cleared by the handler when the result arrives; handleCall rejects calls
     * with an error while it is true.
     */
    private var paying = false

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = msg.obj as Map<String, String>
                    LoggerUtil.d("TAG", "Alipay result : $payResult")
                    // The value under the "resultStatus" key is passed to Dart unchanged, and is
                    // null if the key is absent.
                    val resultInfo = payResult["resultStatus"]
                    // Cleared before replying, so a call made in reply to this result is accepted.
                    paying = false
                    replySuccess(resultPay, resultInfo)
                }
                else -> {
                }
            }
        }
    }

    override fun getChannelName(): String {
        return "pay"
    }

    /**
     * Rejects the call while an Alipay payment runs; otherwise stores result first so the
     * asynchronous callbacks reply to this call.
     */
    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        if (paying) {
            replyError(result, "A payment is still pending")
            return
        }
        resultPay = result
        var payInfo = ""
        // The argument is turned into text through a string template, so a JSON map or string
        // passes as text and a null value becomes "null".
        if(call.hasArgument("payInfo")) payInfo = "${call.argument<Any>("payInfo")}"
        when (call.method) {
            "wxPay" -> {
                // Uses the current FlutterBoost activity as context; without WeChat installed the
                // user sees a toast and Dart gets notImplemented.
                if (!isWeixinAvilible(FlutterBoost.instance().currentActivity())) {
                    ToastUtils.getInstance().show("您未安装微信，请先安装微信", 0, Toast.LENGTH_SHORT)
                    result.notImplemented()
                } else {
                    if (!TextUtils.isEmpty(payInfo)) {
                        doWeixinPay(payInfo)
                    }
                }
            }
            "aliPay" -> {
                if (!TextUtils.isEmpty(payInfo)) {
                    doAliPay(payInfo)
                }
            }
            else -> result.notImplemented()
        }
    }

    private fun doWeixinPay(payInfoJson: String) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; repeated wxPay calls reuse one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The JSON is parsed into PayInfo, whose fields are copied one to one into the PayReq
        // below.
        val payInfo: PayInfo = Gson().fromJson(payInfoJson, PayInfo::class.java)
        LoggerUtil.d(TAG, "doWeixinPay")
        val iwxapi = WXAPIFactory.createWXAPI(FlutterBoost.instance().currentActivity(), "YOUR_WX_APP_ID")
        iwxapi.registerApp("YOUR_WX_APP_ID")

        val req = PayReq()
        req.appId = payInfo.appid
        req.partnerId = payInfo.partnerid
        req.prepayId = payInfo.prepayid
        req.nonceStr = payInfo.noncestr
        req.timeStamp = payInfo.timestamp
        // Backticks are needed because package is a Kotlin keyword.
        req.packageValue = payInfo.`package`
        req.sign = payInfo.sign
        // Not locked as Alipay is: WeChat sends no outcome when the user leaves it without
        // paying, and a lock would then refuse every later payment.
        iwxapi.sendReq(req)
    }

    /**
     * 检测微信客户端是否存在
     */
    private fun isWeixinAvilible(context: Context): Boolean {
        // Any exception while creating or registering the API is logged and treated as WeChat not
        // being installed.
        return try {
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
            api.registerApp("YOUR_WX_APP_ID")
            api.isWXAppInstalled()
        } catch (e: Exception) {
            LoggerUtil.e(TAG, "isWeixinAvilible, failed!", e)
            false
        }
    }

    private fun doAliPay(payInfo: String) {
        LoggerUtil.d(TAG, "doAliPay")
        val payRunnable = Runnable {
            val alipay = PayTask(FlutterBoost.instance().currentActivity())
            // payV2 blocks until the user finishes in Alipay, which is why it runs inside this
            // Runnable on its own thread.
            val result: MutableMap<String, String> = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            handler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        // Set before the thread starts so that the flag is already up when any result can arrive.
        paying = true
        payThread.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Unregistering stops further BaseResp delivery until the next wxPay registers again;
     * errorCode is not read here.
     */
    private fun onPayResult(errorCode: Int) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, registering also delivers the latest sticky BaseResp
     * posted earlier, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(baseResp: BaseResp) {
        // Maps ERR_OK to 0, ERR_USER_CANCEL to -2 and any other code to -3. All three go back as
        // success values, never as channel errors.
        var errorCode = 0
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                LoggerUtil.d(TAG, "WXPay Success!")
                errorCode = 0
                replySuccess(resultPay, errorCode)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                LoggerUtil.d(TAG, "WXPay Canceled!")
                errorCode = -2
                replySuccess(resultPay, errorCode)
            }
            else -> {
                LoggerUtil.d(TAG, "WXPay failed, code=" + baseResp.errCode)
                errorCode = -3
                replySuccess(resultPay, errorCode)
            }
        }
        onPayResult(errorCode)
    }

    companion object {
        private const val TAG: String = "PayChannel"
    }
}
