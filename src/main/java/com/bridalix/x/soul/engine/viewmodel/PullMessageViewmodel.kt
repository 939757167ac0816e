/*
 * Holds observable state for pulled soul-engine messages and sends a rating for a single message.
 * The instance side exposes LiveData and an ObservableField per message category. It also has
 * checkEmptyList, which raises the shared empty-state flag. The companion side needs no ViewModel
 * instance: evaluateSoulMessage2 reads tenant and user from app settings, maps the login type
 * through getParticipantType, and posts a GraphQL mutation whose result is only logged.
 */
package com.bridalix.x.soul.engine.viewmodel

import android.content.Context
import android.util.Log
import app.helper.applyMXNet
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.repository.api.SoulEngineApi
import com.bridalix.x.soul.engine.view.util.LogUtil

class PullMessageViewmodel : ViewModel() {
    val emptyStateLiveData = MutableLiveData<Boolean>()
    val evaluateResultLiveData = MutableLiveData<String>()
    val tipText = ObservableField<String>()
    val messageTextLiveData = MutableLiveData<String>()
    val  errorLiveData = MutableLiveData<String>()
    val  consumerMessageListLiveData = MutableLiveData<ArrayList<MessageType>>()
    val  sellerMessageListLiveData = MutableLiveData<ArrayList<MessageType>>()
    val  distributorMessageListLiveData = MutableLiveData<ArrayList<MessageType>>()
    val  activityMessageListLiveData = MutableLiveData<ArrayList<MessageType>>()
    val  productMessageListLiveData = MutableLiveData<ArrayList<MessageType>>()
    val messageResponseLiveData = MutableLiveData<HttpApiModel.MessageResponse>()

    /**
     * Null and empty lists both count as empty. The flag is only ever raised here and never
     * cleared back to false. Because this assigns LiveData.value, it must run on the main thread.
     * The return value lets callers stop before rendering: checkEmptyList(null) sets the flag and
     * returns true.
     */
    fun checkEmptyList(list: List<*>?): Boolean {
        val isEmpty = list.isNullOrEmpty()
        if (isEmpty) emptyStateLiveData.value = true
        return isEmpty
    }

    companion object {
        /**
         * Nothing is returned and no LiveData is updated, so callers cannot learn whether the
         * rating succeeded. The context is used only for the success log. evaluateScore and
         * messageId are sent unchanged as the mutation's Int and String variables.
         */
        fun evaluateSoulMessage2(context: Context, evaluateScore: Int, messageId:String) {
            val api = MXNetServiceRouter.getInstance().getService(SoulEngineApi::class.java)
            var participantType = getParticipantType()
            val variables = LinkedHashMap<String, Any?>()
            val graphql =
                    ("mutation evaluateSoulMessage(\$tenantId: String!,\$participantId: String!,\$participantType: String!,\$messageId: String, \$evaluateScore: Int)" +
                            "{"
                            + "evaluateSoulMessage(tenantId: \$tenantId,participantId: \$participantId,participantType: \$participantType,messageId: \$messageId, evaluateScore: \$evaluateScore)" +
                            "{code,message,success}"
                            + "}")


            // Tenant and user are read from settings at call time, so a rating always goes out
            // under whoever is logged in when it is sent.
            val tenantId = XAppSettingsRouter.getAppSettings().tenantId
            val participantId = XAppSettingsRouter.getAppSettings().userId
            participantType = getParticipantType()


            LoggerUtil.debug("develop","tenantId = " + tenantId + "   participantId = " + participantId)
            variables["participantId"] = participantId
            variables["participantType"] = participantType
            variables["tenantId"] = tenantId
            variables["messageId"] = messageId
            variables["evaluateScore"] = evaluateScore


            val request = MXBFFRequest(variables, graphql)

            applyMXNet(api.queryJsonObject(request))
                    .subscribe(object : MXNetObserver<JsonObject>() {
                        override fun onSuccess(data: JsonObject?) {
                            LogUtil.logDebug(context, "api.gquery --- onSuccess  $data")
                        }

                        override fun onFailure(e: MXNetException) {
                            Log.e("develop", "api.gquery --- onFailed", e)
                        }
                    });
        }

        /**
         * Login type 1 maps to CONSUMER and 2 maps to SELLER. Every other value, including 0 or
         * any unknown code, falls through to DISTRIBUTOR. QueryHistoryMessageViewmodel repeats
         * this mapping inline, so both must change together.
         */
        fun getParticipantType(): String {
            return when (XAppSettingsRouter.getAppSettings().loginType) {
                1 -> "CONSUMER"
                2 -> "SELLER"
                else -> "DISTRIBUTOR"
            }
        }

    }

}
