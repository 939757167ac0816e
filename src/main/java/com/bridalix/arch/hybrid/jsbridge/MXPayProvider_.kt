/*
 * Bridges a web page's direct-payment request to native WeChat pay. It parses the request JSON,
 * sends a PayReq, then waits for a pay-result broadcast and forwards it to the JavaScript function
 * the page named. Any other action is passed to the parent provider.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.os.Build

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.jsbridge.model.LoginMoldel
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONException
import org.json.JSONObject

/**
 * 支付类
 *
 */
class MXPayProvider_ : MXPayProvider() {

    companion object {
        private var pendingReceiver: BroadcastReceiver? = null
    }

    override fun handleEvent(action: String, paramJson: String, callback: JSCallback) {

        // The action name is matched without regard to case.
        if ("event.pay.direct".equals(action, ignoreCase = true)) {
            /** 调启原生支付 */
            val parmas = gson.fromJson(paramJson, LoginMoldel.DirectParmas::class.java)
            Log.d("develop", "directPay, param=" + parmas.toString())
            // Only TYPE_WECHAT is acted on; any other type is answered with error 103.
            if (parmas.type == LoginMoldel.DirectParmas.TYPE_WECHAT) {
                // Every field is read through toString(), so a missing key becomes the text "null"
                // rather than throwing.
                val appId = parmas.data["appid"].toString()
                val api = WXAPIFactory.createWXAPI(context, appId, true)
                val registWX = api.registerApp(appId)
                LoggerUtil.d("MXPayProvider", "WechatPayActivity registWX = $registWX appid = $appId registWX = $registWX")
                val req = PayReq()
                req.appId = appId
                req.partnerId = parmas.data["partnerid"].toString()
                req.prepayId = parmas.data["prepayid"].toString()
                req.nonceStr = parmas.data["noncestr"].toString()
                req.timeStamp = parmas.data["timestamp"].toString()
                req.packageValue = "Sign=WXPay"
                req.sign = parmas.data["sign"].toString()
                val send = api.sendReq(req)
                LoggerUtil.d("MXPayProvider", "send = $send")

                // Each pay call registers a fresh receiver in place of any earlier one still
                // waiting; it unregisters itself after its first result, so each call is answered
                // once. The bridge callback is completed right after registration, before any
                // payment result arrives.
                val intentFilter = IntentFilter()
                intentFilter.addAction("action_pay_result")
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // A broadcast without the code extra yields -1.
                        val code = intent.getIntExtra("key_pay_result_code", -1)
                        val msg = intent.getStringExtra("key_pay_result_msg")
                        LoggerUtil.d("develop", "ACTION_PAY_RESULT onReceive code = $code  msg = $msg")
                        // 拼凑json
                        val map = HashMap<String, Any?>()
                        map["code"] = code
                        map["returnKey"] = msg
                        val dataJson = JSONObject(map)

                        // The envelope always reports success, and the real outcome sits in data.
                        // For example, code 0 with msg m gives
                        // {"code":0,"errno":0,"message":"ok","data":{"code":0,"returnKey":"m"}}.
                        val json = JSONObject()
                        try {
                            json.put("code", 0)
                            json.put("errno", 0)
                            json.put("message", "ok")
                            json.put("data", dataJson)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        val valueStr = json.toString()
                        LoggerUtil.d("develop", "ACTION_PAY_RESULT onReceive valueStr = $valueStr")
                        // Calls the JS function named in the request's callback field; nothing is
                        // sent when hybridView is null.
                        hybridView?.setProperty(parmas.callback, valueStr)
                        if (pendingReceiver === this) pendingReceiver = null
                        context.unregisterReceiver(this)
                    }
                }
                pendingReceiver?.let { MXApp.getApp().unregisterReceiver(it) }
                pendingReceiver = receiver
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    MXApp.getApp().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    MXApp.getApp().registerReceiver(receiver, intentFilter)
                }
                // 返回结果
                callback.onFinish()
            } else {
                callback.onError(103, "not support!")
            }
        } else {
            super.handleEvent(action, paramJson, callback)
        }
    }
}
