/*
 * Handles a tap on an activity card's forward button. After a fast-repeat guard it starts the
 * forward flow, marks the card as forwarded and redraws it, reports FORWARD feedback, and then
 * sends a resource-click tracking event. The adapter's page name picks the source of the message
 * id and page description: the latest pulled response on the bottom dialog, or the HistoryConfig
 * in the activity's tag on the history page. activityRef holds the HttpApiModel.ScheduleActivity
 * that is also shared with ActivityForwardResultListener.
 */
package app.message.adapter.click

import android.text.TextUtils
import android.view.View
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.view.adapter.ActivityForwardResultListener
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import kotlin.jvm.internal.Ref

class ForwardClickListener(val activityRef: Ref.ObjectRef<Any>, val adapter: MessageAdapter, val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {

        // activity is the Ref's own element, so the actionResult change below is also visible
        // through activityRef.
        val activity = activityRef.element as HttpApiModel.ScheduleActivity

        // A fast repeat tap skips everything, including feedback and tracking, so a double tap
        // starts one forward.
        if (!FastRepeatClickUtils.isFastRepeatClick(view)) {
            // The result listener receives the adapter, the view and the same Ref, cast to its
            // element type.
            ForwardServiceRouter.getService().forwardActivity(
                view.context, true, activity.activityNo, "",
                @Suppress("UNCHECKED_CAST")
                ActivityForwardResultListener(adapter, view, activityRef as Ref.ObjectRef<HttpApiModel.ScheduleActivity>)
            )

            LogUtil.logDebug(view.context, "binding.btForword historyActivityForwordTrack ${adapter.pageName}")
            // Mutating the shared activity and then notifying only this position rebinds that row
            // from the changed object.
            activity.actionResult = "已转发"
            adapter.notifyItemChanged(position)


            // On the bottom dialog the id comes from the latest pulled response, or "" if none has
            // loaded yet. Other pages take it from activity.tag's HistoryConfig, or "" when the tag is null.
            var messageId: String =
                if (TextUtils.equals("page_bottom_dialog", adapter!!.pageName)) {
                    val viewModel: PullMessageViewmodel = adapter.msgViewmodel as PullMessageViewmodel
                    val messageResponse = viewModel?.messageResponseLiveData?.value
                  messageResponse?.messageId?:""
                } else {
                    val config = activity.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                    config?.messageId ?: ""


                }
            val activityNo = activity!!.activityNo
            // Feedback is sent on every non-repeated tap, even when messageId is empty; a null
            // activityNo is sent as an empty string.
            ApiHelper.messageFeedback(messageId, "ACTIVITY","FORWARD",activityNo ?: "")


            // Only the history page and the bottom dialog are tracked; any other page name gets
            // feedback but no tracking event.
            if (TextUtils.equals("page_history_message", adapter!!.pageName)) {
                ///历史消息用户点击转发按钮神策

                val Context = view.context
                val obj = activity

                val tag = obj.tag
                // With no HistoryConfig in the tag, the code logs a debug line and tracks no
                // event.
                if (tag == null) {
                    LogUtil.logDebug(Context, "config == null")
                } else {
                    val config = tag as QueryHistoryMessageViewmodel.HistoryConfig
                    // The base keys are built read-only and then copied into a mutable map so the
                    // activity fields can be added.
                    var hashMap = mapOf<String, String?>("page_name" to "灵魂引擎历史消息", "page_desc" to config.title, "btn_name" to "转发",
                        "resource_type" to "推荐活动卡片",
                        "soul_message_id" to config.messageId,
                        "soul_message_type" to "ACTIVITY",
                        "btn_text" to "转发赚钱"
                    ).toMutableMap()
                    // Both the trademark and activity keys reuse activityNo and brandName.
                    hashMap.put("trademark_id", obj.activityNo)
                    hashMap.put("trademark_name", obj.brandName)
                    hashMap.put("activity_id", obj.activityNo)
                    hashMap.put("activity_name", obj.brandName)
                    // resource_rank is 1-based: position 0 is sent as "1" and position 4 as "5".
                    hashMap.put("resource_rank", "" + (position + 1))
                    val trackEvent = ResourceClickEvent(Context)
                    trackEvent.attach(hashMap)
                    Mark.getInstance().track(Context, trackEvent)
                }


            } else if (TextUtils.equals("page_bottom_dialog", adapter!!.pageName)) {
                val viewModel: PullMessageViewmodel = adapter.msgViewmodel as PullMessageViewmodel
                val messageResponse = viewModel?.messageResponseLiveData?.value

                // Before any response has loaded, page_desc and soul_message_id fall back to empty
                // strings.
                var hashMap = mapOf<String, String?>(
                    "page_name" to "灵魂瀑布流",
                    "page_desc" to (messageResponse?.subTitle ?: ""),
                    "resource_type" to "推荐活动卡片",
                    "btn_name" to "转发",
                    "soul_message_id" to (messageResponse?.messageId
                        ?: ""), "soul_message_type" to "ACTIVITY",
                    "btn_text" to "转发赚钱"
                ).toMutableMap()

                hashMap.put("trademark_id", activity.activityNo)
                hashMap.put("trademark_name", activity.brandName)
                hashMap.put("activity_id", activity.activityNo)
                hashMap.put("activity_name", activity.brandName)
                // The same 1-based rank applies here: position 2 is sent as "3".
                hashMap.put("resource_rank", "" + (position + 1))

                val trackEvent = ResourceClickEvent(view.context)
                trackEvent.attach(hashMap)
                Mark.getInstance().track(view.context, trackEvent)
            }
        }
    }

}
