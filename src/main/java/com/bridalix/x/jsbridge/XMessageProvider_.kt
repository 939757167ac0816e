/*
 * Opens a chat screen on request from a web page. For the event.message.orderCustomer wrapper it
 * reads the location type, service number and merchant code from the JSON and starts the chat;
 * every other wrapper goes to the parent.
 */
package com.bridalix.x.jsbridge

import app.chat.service.ChatServiceNumberConsumer

import com.welrerio.im.ui.IMKing
import com.bridalix.arch.hybrid.protocol.JSCallback

import org.json.JSONObject

open class XMessageProvider_ : XMessageProvider() {

    override fun handleEvent(wrapper: String, param: String, callback: JSCallback) {
        if ("event.message.orderCustomer".equals(wrapper, ignoreCase = true)) {
            val obj = JSONObject(param)
            val locationType = obj.optInt("locationType")
            val serviceNumber = obj.optString("serviceNumber")
            val merchantCode = obj.optString("merchantCode")
            IMKing.startChat(context, merchantCode, locationType, ChatServiceNumberConsumer(serviceNumber))
            callback.onFinish()
        } else {
            super.handleEvent(wrapper, param, callback)
        }
    }
}
