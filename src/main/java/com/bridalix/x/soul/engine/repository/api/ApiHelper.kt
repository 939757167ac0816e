/*
 * Builds the soulMessageFeedback mutation and sends it without returning anything to the caller.
 * buildMessageFeedbackRequest combines the caller's four values with the tenant, user and login
 * type read from app settings into a variables map, and pairs that map with the query text.
 * messageFeedback passes that request to SoulEngineApi.queryMessageFeedback, obtained from
 * MXNetServiceRouter, wraps the observable with applyMXNet and subscribes an observer that only
 * logs. The two companion methods share no state, so each call reads the settings afresh.
 */
package com.bridalix.x.soul.engine.repository.api

import android.util.Log
import app.helper.applyMXNet
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class ApiHelper {

    class BFFRequest {
        class SoulMessageFeedback {
            class ActionType {
                companion object
            }

            class ActionObject {
                companion object
            }
        }
    }

    companion object {
        /**
         * Does no network work, so the returned request can be inspected or sent elsewhere.
         * Missing tenant or user ids do not stop the build; they are sent as empty strings.
         */
        fun buildMessageFeedbackRequest(
            messageId: String,
            actionObject: String,
            actionType: String,
            actionObjectId: String
        ): MXBFFRequest {
            val variablesMap: MutableMap<String, Any> = mutableMapOf()
            val tenantId = XAppSettingsRouter.getAppSettings().tenantId ?: ""
            val participantId = XAppSettingsRouter.getAppSettings().userId ?: ""
            // Example: loginType 2 gives "SELLER", while 3 and any value outside 1 to 3, such as
            // 0, both give "DISTRIBUTOR".
            val participantType = when (XAppSettingsRouter.getAppSettings().loginType) {
                1 -> "CONSUMER"
                2 -> "SELLER"
                3 -> "DISTRIBUTOR"
                else -> {
                    "DISTRIBUTOR"
                }
            }

            // Each key must match a $-variable name in the query text below, or the server
            // receives no value for that variable.
            variablesMap["tenantId"] = tenantId
            variablesMap["messageId"] = messageId
            variablesMap["participantId"] = participantId
            variablesMap["participantType"] = participantType
            variablesMap["actionObject"] = actionObject
            variablesMap["actionType"] = actionType
            variablesMap["actionObjectId"] = actionObjectId

            // The query declares actionObjectId as the only optional variable; all the others are
            // non-null String!, which the empty strings from settings still satisfy. The response
            // selects code, message and success.
            return  MXBFFRequest(
                variables = variablesMap,
                query = "mutation soulMessageFeedback(" +
                        "\$tenantId: String!," +
                        "\$messageId: String!," +
                        "\$participantId: String!," +
                        "\$participantType: String!," +
                        "\$actionObject: String!," +
                        "\$actionType: String!," +
                        "\$actionObjectId: String" +
                        "){" +
                        "soulMessageFeedback(" +
                        "tenantId: \$tenantId," +
                        "messageId: \$messageId," +
                        "participantId: \$participantId," +
                        "participantType: \$participantType," +
                        "actionObject: \$actionObject," +
                        "actionType: \$actionType," +
                        "actionObjectId: \$actionObjectId" +
                        "){" +
                        "code " +
                        "message " +
                        "success" +
                        "}" +
                        "}",
            )
        }

        /**
         * Fire-and-forget: nothing is returned to the caller, and errors reach only the log.
         */
        fun messageFeedback(
            messageId: String,
            actionObject: String,
            actionType: String,
            actionObjectId: String
        ) {
            applyMXNet(MXNetServiceRouter.getInstance()
                .getService(SoulEngineApi::class.java)
                .queryMessageFeedback(
                    buildMessageFeedbackRequest(
                        messageId,
                        actionObject,
                        actionType,
                        actionObjectId
                    )
                ))
                .subscribe(
                    object : MXNetObserver<JsonObject>() {
                        // Failures are logged and dropped, with no retry.
                        override fun onFailure(e: MXNetException) {
                            Log.e("develop", "api.soulMessageFeedback --- onFailed", e)
                        }

                        // t may be null, in which case the log shows "null".
                        override fun onSuccess(t: JsonObject?) {
                            LoggerUtil.log(
                                "develop",
                                "api.soulMessageFeedback --- onSuccess  ${t?.toString()}"
                            )
                        }
                    }
                )
        }
    }
}
