package com.bridalix.x.soul.engine.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.helper.applyMXNet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.protocol.HomeServiceRouter
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.SoulService
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.api.SoulEngineApi
import com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.protocol.SoulEngineBottomDialogActivityRouter
import com.tencent.mmkv.MMKV
import kotlin.random.Random

/**
 * Fetches soul engine messages and decides whether to open the bottom dialog. State is kept in the
 * MMKV store "SOUL_ENGINE" under "key_pull_message", "key_pull_message_id" and
 * "key_cms_pre_msg_list".
 */
class SoulEngineDataRepository {
    companion object {
        /**
         * 查询当前页面的推送消息，满足条件时弹窗
         */
        fun queryPullMessage(context: Context) {
            LogUtil.logDebug(context, "queryPullMessage --- login = ${LoginServiceRouter.getLoginService().isLogin()}")
            // Without a login no request is sent and no dialog is shown.
            if (!LoginServiceRouter.getLoginService().isLogin()) {
                LogUtil.logDebug(context, "it can not to request because of user has not log in ")
                return
            }
            val api = MXNetServiceRouter.getInstance().getService(SoulEngineApi::class.java)
            // Every key here must match a $variable declared in the query below. Renaming one side
            // without the other breaks the request.
            val variables = LinkedHashMap<String, Any>()

            val tenantId = XAppSettingsRouter.getAppSettings().tenantId ?: ""
            val participantId = XAppSettingsRouter.getAppSettings().userId ?: ""
            val participantType: String = getParticipantType()
            val currentActivity: Activity? = MXApp.getCurrentActivity()
            // Home activities take their page args from the home service rather than the page
            // tracker.
            val markPageArgs = when {
                (currentActivity == null) -> null
                HomeServiceRouter.getService().isHomeLiveActivity(currentActivity) -> HomeServiceRouter.getService().getMarkPageArgs(currentActivity)
                else -> Mark.getInstance().getPageService().getActivityPageArgs(currentActivity)
            }
            // When the current screen is the bottom dialog itself, the previous view's page name
            // is used, so the query targets the page underneath the dialog. With no activity or no
            // page args the position falls back to "首页".
            val page = (if(currentActivity is SoulEngineBottomDialogActivity) markPageArgs?.previousView?.pageName else markPageArgs?.pageName) ?: "首页"
            LoggerUtil.debug("develop", "getCurrentPageName, page = $page")

            variables["positionName"] = page
            variables["participantId"] = participantId
            variables["participantType"] = participantType
            variables["tenantId"] = tenantId
            variables["appName"] = "XAPP"
            variables["systemType"] = "ANDROID"

            val sb = StringBuilder()
            sb.apply {
                // All six variables are declared as non-null String, so each value must be present
                // when the request is built.
                append("query queryMessage(\$appName: String!,")
                append("\$systemType: String!,")
                append("\$positionName: String!,")
                append("\$tenantId: String!,")
                append("\$participantId: String!,")
                append("\$participantType: String!")
                append("){")

                append("queryPullMessage(appName: \$appName,")
                append("systemType: \$systemType,")
                append("positionName: \$positionName,")
                append("tenantId: \$tenantId,")
                append("participantId: \$participantId,")
                append("participantType: \$participantType")
                append("){")
                append("messageId,")
                append("planId,")
                append("materialUrl,")
                append("headImgUrl,")
                append("subTitle,")
                append("type,")
                append("liveDetail{")
                append("liveTitle,")
                append("liveNo,")
                append("coverUrl")
                append("},")
                append("productList{")
                append("isEffective,")
                append("activityNo,")
                append("brandName,")
                append("productNo,")
                append("productName,")
                append("price,")
                append("secKillPrice,")
                append("tagPrice,")
                append("profit,")
                append("productPicUrl,")
                append("actionResult,")
                append("tagList{")
                append("code,")
                append("name")
                append("},")
                append("hotCommodityVo{")
                append("commissionAmount")
                append("}}," )
                append("venueList{")
                append("isEnabled,")
                append("venueId,")
                append("venueType,")
                append("venueName,")
                append("channelType,")
                append("placardImg,")
                append("venueLinkUrl,")
                append("actionResult")
                append("},")
                append("materialList{")
                append("id,")
                append("showName,")
                append("materialNo,")
                append("name,")
                append("remark,")
                append("desc,")
                append("materialImgs,")
                append("type,")
                append("actionResult,")
                append("materialCommodityRelationDTOS{")
                append("objectId, type")
                append("}},")
                append("couponList{")
                append("title,")
                append("canShare,")
                append("couponId,")
                append("shareId,")
                append("useTime,")
                append("shareTime,")
                append("quantity,")
                append("amountYuan,")
                append("amount,")
                append("thresholdAmount,")
                append("startTimestamp,")
                append("endTimestamp,")
                append("startAndEndTimeStr,")
                append("thresholdAmountYuan,")
                append("name,")
                append("couponDesc,")
                append("startTime,")
                append("endTime,")
                append("type,")
                append("awardId,")
                append("activityId,")
                append("remainAmount,")
                append("isAttend,")
                append("status,")
                append("actionResult")
                append("},")
                append("activityList{")
                append("isActivityExpire,")
                append("activityNo,")
                append("brandName,")
                append("tagList{")
                append("code,name")
                append("},")
                append("beginTime,")
                append("endTime,")
                append("brandLogoUrl,")
                append("actionResult")
                append("}")
                append("}}")
            }

            val query = sb.toString()
            val requestBody = MXBFFRequest(variables, query)
            // 真正的网络请求调用方法
            applyMXNet(api.queryPullMessage(requestBody)).subscribe(object : MXNetObserver<Any?>() {
                override fun onFailure(e: MXNetException) {
                    Log.e("develop", "data api.gquery --- onFailed", e)
                }

                override fun onSuccess(data: Any?) {
                    // A null result passes this cast, but any other type throws
                    // ClassCastException.
                    val resultBean: HttpApiModel.QueryPullMessage? = data as HttpApiModel.QueryPullMessage?
                    LogUtil.logDebug(context, "data api.gquery --- onSuccess data --- " + " $resultBean")
                    // A null queryPullMessage ends the callback without storing anything or
                    // showing a dialog.
                    resultBean?.queryPullMessage?.let {
                        // When the app does not allow the popup, nothing is stored and the message
                        // id is not recorded, so the same message can still show later.
                        if(!SoulService.canShowSoulDialog()) {
                            LogUtil.logDebug(context, "应用当前不允许弹窗")
                            return@let
                        }
                        // The response is stored before the duplicate check, so "key_pull_message"
                        // is replaced even when the duplicate branch skips the dialog.
                        saveMessageResponse(it)

                        val reason = when {
                            !SoulService.canShowSoulDialog() -> "应用场景不允许弹窗"
                            // The stored id is compared with the new messageId so that the same
                            // message pops up only once. The id is written only after the dialog
                            // start has been called. A null messageId returns from onSuccess
                            // without writing anything.
                            !TextUtils.equals(MMKV.mmkvWithID("SOUL_ENGINE").decodeString("key_pull_message_id"), it.messageId) -> {
                                // FLAG_ACTIVITY_NEW_TASK is required by Android when context is
                                // not an Activity, which can be the case here.
                                SoulEngineBottomDialogActivityRouter.Builder().flags(Intent.FLAG_ACTIVITY_NEW_TASK).build().start(context)
                                MMKV.mmkvWithID("SOUL_ENGINE").encode("key_pull_message_id", it.messageId ?: return)
                                return@let
                            }
                            else -> {
                                "消息重复不弹窗"
                            }
                        }
                        LogUtil.logDebug(context, reason)
                    }
                }
            })
        }

        /**
         * Role 2 maps to SELLER and 1 to CONSUMER. Every other value, including unknown roles,
         * maps to DISTRIBUTOR.
         */
        fun getParticipantType(): String {
            return when(XAppSettingsRouter.getAppSettings().loginType) {
                2 -> "SELLER" // 卖家
                1 -> "CONSUMER" // 消费者
                else -> "DISTRIBUTOR" // 推客
            }
        }

        /**
         * 查询未读消息，失败或无数据时使用本地预置消息
         */
        fun queryPullMessageLastHistory(context: Context) {
            val api = MXNetServiceRouter.getInstance().getService(SoulEngineApi::class.java)
            LogUtil.logDebug(context, "data api.queryPullMessageLastHistory --- before")
            val variables = LinkedHashMap<String, Any>()
            val tenantId = XAppSettingsRouter.getAppSettings().tenantId ?: ""
            val participantId = XAppSettingsRouter.getAppSettings().userId ?: ""
            val participantType: String = getParticipantType()
            LoggerUtil.debug("develop", "tenantId = $tenantId   participantId = $participantId")

            variables["participantId"] = participantId
            variables["participantType"] = participantType
            variables["tenantId"] = tenantId
            variables["appName"] = "XAPP"
            variables["systemType"] = "ANDROID"


            val sb = StringBuilder()
            sb.apply {
                append("query querySoulUnreadMessage(\$appName: String!,")
                append("\$systemType: String!,")
                append("\$tenantId: String!,")
                append("\$participantId: String!,")
                append("\$participantType: String!")
                append("){")
                append("querySoulUnreadMessage(")
                append("systemType: \$systemType,")
                append("appName: \$appName,")
                append("tenantId: \$tenantId,")
                append("participantId: \$participantId,")
                append("participantType: \$participantType")
                append("){")
                append("messageId,")
                append("subTitle,")
                append("headImgUrl,")
                append("type,")
                append("messageTime,")
                append("viewResult,")
                append("productList{")
                append("productName,")
                append("price,")
                append("tagPrice,")
                append("profit,")
                append("tagModuleList{tagName},")
                append("productPicUrl")
                append("},")
                append("venueList{")
                append("isEnabled,")
                append("venueId,")
                append("venueType,")
                append("venueName,")
                append("channelType,")
                append("placardImg,")
                append("venueLinkUrl,")
                append("actionResult")
                append("},")
                append("materialList{")
                append("id,")
                append("showName,")
                append("desc,")
                append("materialNo,")
                append("name,")
                append("remark,")
                append("materialCommodityRelationDTOS{")
                append("objectId, type")
                append("}},")
                append("couponList{")
                append("amount,")
                append("thresholdAmount,")
                append("startTimestamp,")
                append("endTimestamp,")
                append("startAndEndTimeStr,")
                append("thresholdAmountYuan,")
                append("name,")
                append("couponDesc,")
                append("startTime,")
                append("endTime,")
                append("type,")
                append("awardId,")
                append("activityId,")
                append("remainAmount,")
                append("isAttend,")
                append("status")
                append("},")
                append("activityList{")
                append("activityNo,")
                append("brandName,")
                append("tagModuleList{tagName}")
                append("}")
                append("}}")
            }
            val query = sb.toString()
            val requestBody = MXBFFRequest(variables, query)
            applyMXNet(api.querySoulUnreadMessage(requestBody)).subscribe(object : MXNetObserver<Any?>() {
                override fun onFailure(e: MXNetException) {
                    // On a network failure the locally cached CMS preset messages are used
                    // instead.
                    getCmsPreMsgListFromLocal(context)
                    Log.e("develop", "data api.queryPullMessageLastHistory --- onFailed", e)
                }

                override fun onSuccess(data: Any?) {
                    val resultBean: HttpApiModel.QuerySoulUnreadMessage? = data as HttpApiModel.QuerySoulUnreadMessage?
                    LogUtil.logDebug(context, " ---  ---  --- ")
                    LogUtil.logDebug(context, "data api.queryPullMessageLastHistory --- onSuccess data --- " + " $resultBean")
                    // A non-null unread message is stored and shown. A null one falls back to the
                    // local presets.
                    if(resultBean?.querySoulUnreadMessage != null) {
                        resultBean?.querySoulUnreadMessage?.let {
                            saveMessageResponse(it)
                            showBottomDialog(context)
                        }
                    } else {
                        // 空数据，使用预置的推进消息
                        getCmsPreMsgListFromLocal(context)
                    }
                }
            })

            LogUtil.logDebug(context, "data api.queryPullMessageLastHistory --- after")
        }

        /**
         * Shows one preset message picked from the cache that queryCmsPreMsgList writes. A missing
         * key makes Gson return null, and a parse error leaves list null. Either way a fixed
         * placeholder text is shown. An empty list shows nothing.
         */
        private fun getCmsPreMsgListFromLocal(context: Context) {
            LoggerUtil.debug("develop", "getCmsPreMsgListFromLocal s")
            val json = MMKV.mmkvWithID("SOUL_ENGINE").decodeString("key_cms_pre_msg_list")
            val gson = Gson()
            var list: ArrayList<HttpApiModel.CmsPreMessage>? = null;
            try {
                val listType = object : TypeToken<ArrayList<HttpApiModel.CmsPreMessage?>?>() {}.type
                list = gson.fromJson<ArrayList<HttpApiModel.CmsPreMessage>>(json, listType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LoggerUtil.debug("develop", "getCmsPreMsgListFromLocal list.size --- ${list?.size}")
            if(list == null) {
                saveMessageResponse(HttpApiModel.MessageResponse.create(subTitle = "亲爱的，好像您还没有收到消息，一会再来看看吧~"))
                showBottomDialog(context)
                return;
            }
            if(list.isEmpty()) {
                return
            }
            // The index is in [0, size). For example, a size of 3 gives 0, 1 or 2.
            val randomIndex: Int = Random.nextInt(list.size)
            val msg = list[randomIndex]
            val msgText = msg.msgText
            val headImgUrl = msg.ipHeadImgUrl
            // The type is set to "NO_ACTION" because preset messages carry only text and a head
            // image.
            val bean = HttpApiModel.MessageResponse.create(subTitle = msgText, headImgUrl = headImgUrl, type = "NO_ACTION")
            saveMessageResponse(bean)
            showBottomDialog(context)
        }

        /**
         * 查询弹窗数据
         */
        fun queryCmsPreMsgList(context: Context) {
            // MMKV is initialised here because the success callback below opens the "SOUL_ENGINE"
            // store.
            MMKV.initialize(context)
            LogUtil.logDebug(context, "queryCmsPreMsgList   获取CMS预置兜底信息   ")
            val api = MXNetServiceRouter.getInstance().getService(SoulEngineApi::class.java)
            applyMXNet(api.queryCmsPreMessages())
                .subscribe(object : MXNetObserver<Any?>() {
                    override fun onFailure(e: MXNetException) {
                        Log.e("develop", "api.queryCmsPreMsgList --- onFailed", e)
                    }

                    override fun onSuccess(data: Any?) {
                        // Because of type erasure, this cast checks only that data is an ArrayList
                        // and not the element type.
                        val list: ArrayList<HttpApiModel.CmsPreMessage>? = data as ArrayList<HttpApiModel.CmsPreMessage>?
                        list?.let {
                            // An empty list returns before encoding, so an earlier cached list is
                            // kept rather than cleared.
                            if(it.isEmpty()) {
                                return
                            }

                            // This index is used only for the log line. The random pick for
                            // display happens later in getCmsPreMsgListFromLocal.
                            val index = Random.nextInt(list.size)
                            LoggerUtil.error("develop", "api.queryCmsPreMsgList --- index = $index  data.size = ${list.size}msg = ${list[index]}")
                            val gson = Gson()
                            // The whole list is cached so that each later fallback can pick a
                            // fresh random entry.
                            val json = gson.toJson(list)
                            MMKV.mmkvWithID("SOUL_ENGINE").encode("key_cms_pre_msg_list", json)
                        }
                        LoggerUtil.error("develop", "api.queryCmsPreMsgList --- onSuccess data.size = " + list?.size)
                    }
                })
        }

        fun showBottomDialog(context: Context) {
            if(!SoulService.canShowSoulDialog()) {
                LogUtil.logDebug(context, "应用场景不允许弹窗")
                return
            }
            // The startType "start_type_by_user" separates this launch from the pull path in
            // queryPullMessage, which starts the dialog without a startType.
            SoulEngineBottomDialogActivityRouter.Builder().apply { startType("start_type_by_user") }.flags(Intent.FLAG_ACTIVITY_NEW_TASK).build().start(context)
        }

        /**
         * Every path writes the same "key_pull_message" key, so the last message saved wins.
         */
        fun saveMessageResponse(bean: HttpApiModel.MessageResponse) {
            val gson = Gson()
            val json = gson.toJson(bean)
            MMKV.mmkvWithID("SOUL_ENGINE").encode("key_pull_message", json)
        }
    }
}
