/*
 * Sends one fixed evaluation of a message to the backend when a view is clicked. It reads the
 * tenant and user ids from app settings and the participant type from PullMessageViewmodel. It
 * puts them in an ordered parameter map next to a GraphQL-style mutation string and sends both as
 * an MXBFFRequest through SoulEngineApi. The response is composed with MXMainSchedulerTransformer
 * and passed to an EvaluateSoulMessageTestObserver that holds the activity.
 */
package app.ui.listener

import android.view.View
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXMainSchedulerTransformer
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.repository.api.SoulEngineApi
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.viewmodel.EvaluateSoulMessageTestObserver
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel

class EvaluateMessageClickListener(private val activity: SoulDebugActivity): View.OnClickListener {
    override fun onClick(view: View) {
        val api = MXNetServiceRouter.getInstance().getService(SoulEngineApi::class.java)
        val params = LinkedHashMap<String, Any>()

        val tenantId = XAppSettingsRouter.getAppSettings().tenantId
        val participantId = XAppSettingsRouter.getAppSettings().userId
        var participantType = PullMessageViewmodel.getParticipantType()

        LoggerUtil.log("develop", "token = *** tenantId = $tenantId   participantId = $participantId");

        params["participantId"] = participantId
        params["participantType"] = participantType
        params["tenantId"] = tenantId
        // The message id and the score are fixed, so every click evaluates the same message with a
        // score of 1.
        params["messageId"] = "989048593045345"
        params["evaluateScore"] = 1

        // Each dollar sign is escaped so Kotlin does not interpolate it, and the variable names
        // declared here must stay in step with the keys put into params above.
        val query = "mutation evaluateSoulMessage(\$tenantId: String!," +
                "\$participantId: String!," +
                "\$participantType: String!," +
                "\$messageId: String, \$evaluateScore: Int)" +
                "{evaluateSoulMessage(tenantId: \$tenantId," +
                "participantId: \$participantId," +
                "participantType: \$participantType," +
                "messageId: \$messageId, " +
                "evaluateScore: \$evaluateScore)" +
                "{code,message,success}}"
        // The result of subscribe is not stored, so the request cannot be cancelled from here.
        api.queryJsonObject(MXBFFRequest(params, query))
                .compose(MXMainSchedulerTransformer())
                .subscribe(EvaluateSoulMessageTestObserver(activity))
    }
}
