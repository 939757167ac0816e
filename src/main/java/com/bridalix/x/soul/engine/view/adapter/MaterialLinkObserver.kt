/*
 * Handles the response of a material link-info request by opening a bottom share dialog, then
 * reports a share tracking event once the dialog returns a forward result. Material, description
 * and fragment manager come through Ref.ObjectRef holders, so each is read from its element when a
 * callback runs, not when the observer is built. onSuccess builds the dialog from the material's
 * name and desc, the description and the returned link URL. The dialog's IForwardResult callback
 * then picks the event fields by the adapter's pageName. A null response or a failed request opens
 * no dialog and tracks nothing.
 */
package com.bridalix.x.soul.engine.view.adapter

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.view.fragment.BottomShareDialogFragment
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * 素材链接信息请求回调：成功后弹出分享弹窗，转发结果按页面来源上报分享埋点
 */
class MaterialLinkObserver(
    private val materialRef: Ref.ObjectRef<HttpApiModel.Material>,
    private val descriptionRef: Ref.ObjectRef<String>,
    private val fragmentManagerRef: Ref.ObjectRef<FragmentManager>,
    private val adapter: MessageAdapter,
    private val holder: RecyclerView.ViewHolder,
) : MXNetObserver<HttpApiModel.MateriaLinkInfo?>() {
    override fun onSuccess(data: HttpApiModel.MateriaLinkInfo?) {
        // A null response skips the dialog, so no forward result and no tracking can follow.
        if (data != null) {
            // The dialog is shown on the FragmentManager held in fragmentManagerRef under the tag
            // ShareBottomDialogFragment, and the refs are read at the moment the response arrives.
            BottomShareDialogFragment(
                materialRef.element.name,
                materialRef.element.desc,
                descriptionRef.element,
                data.linkInfo.linkUrl, object : IForwardResult {
                    // Runs later, when the dialog reports a forward. It reads each Ref's element
                    // again at that point and builds the event from what they hold then.
                    override fun onForwardResult(forwardResult: ForwardResult) {
                        // Only these two page names produce an event. Any other pageName, null
                        // included, makes TextUtils.equals false in both checks, so nothing is
                        // tracked.
                        if (TextUtils.equals("page_bottom_dialog", adapter.pageName)) {
                            // The cast requires the adapter's msgViewmodel to be a
                            // PullMessageViewmodel on this page, or it throws. If the LiveData
                            // holds no value, the safe calls below leave pageDesc and
                            // soulMessageId null.
                            val messageResponse =
                                (adapter.msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                            val eventShareEvent = ShareEvent(holder.itemView.context)
                            eventShareEvent.pageName = "灵魂瀑布流"
                            eventShareEvent.pageDesc = messageResponse?.subTitle
                            eventShareEvent.shareType = "素材"
                            eventShareEvent.shareMethod = "链接"
                            eventShareEvent.shareSetting = "示例商店H5"
                            eventShareEvent.shareTime = forwardResult.shareT
                            eventShareEvent.shareUrl = forwardResult.linkUrl
                            eventShareEvent.soulMessageId = messageResponse?.messageId
                            eventShareEvent.soulMessageType = "MATERIAL"
                            eventShareEvent.materialId = materialRef.element.materialNo
                            eventShareEvent.materialName = materialRef.element.name
                            // The numeric material type is sent as text, so type 3 becomes "3".
                            eventShareEvent.materialType = materialRef.element.type.toString()
                            // The channel name comes from the position the forward result reports,
                            // through the shared track helper.
                            eventShareEvent.shareChannel =
                                SoulEngineTrackShareEvent.getShareChannelName(
                                    forwardResult.position
                                )
                            val param = materialRef.element.materialCommodityRelationDTOS
                            // Unlike the history branch, this branch copies no relation ids into
                            // the event. A null entry in the list throws before the track call, so
                            // no event is sent.
                            if (param != null && !param.isEmpty()) {
                                for (data in param) {
                                    Objects.requireNonNull(data)
                                }
                            }
                            Mark.getInstance().track(holder.itemView.context, eventShareEvent)
                        } else if (TextUtils.equals("page_history_message", adapter.pageName)) {
                            // On the history page the material's tag must be a HistoryConfig. A
                            // null tag or another type throws here, and no event is sent.
                            val config =
                                materialRef.element.tag as QueryHistoryMessageViewmodel.HistoryConfig
                            val eventShareEvent = ShareEvent(holder.itemView.context)
                            eventShareEvent.pageName = "灵魂引擎历史消息"
                            eventShareEvent.pageDesc = config.title
                            eventShareEvent.shareType = "素材"
                            eventShareEvent.shareMethod = "海报"
                            eventShareEvent.shareSetting = "示例商店H5"
                            eventShareEvent.shareTime = forwardResult.shareT
                            eventShareEvent.shareUrl = forwardResult.linkUrl
                            eventShareEvent.soulMessageId = config.messageId
                            eventShareEvent.soulMessageType = "MATERIAL"
                            eventShareEvent.materialId = materialRef.element.materialNo
                            eventShareEvent.materialName = materialRef.element.name
                            eventShareEvent.materialType = materialRef.element.type.toString()
                            eventShareEvent.shareChannel =
                                SoulEngineTrackShareEvent.getShareChannelName(
                                    forwardResult.position
                                )
                            // Adds the button text and name as extra key-value pairs alongside the
                            // event's fields.
                            eventShareEvent.attach("btn_text" to "转发", "btn_name" to "转发")
                            val param = materialRef.element.materialCommodityRelationDTOS
                            if (param != null && !param.isEmpty()) {
                                // Each flag makes its field assignment run at most once, however
                                // many relations there are, so the field holds the first
                                // relation's id. Only the field matching the material type (1 to
                                // 4) is touched, and any other type leaves all four alone.
                                var productId = false
                                var trademarkId = false
                                var activityId = false
                                var marketId = false
                                for (data in param) {
                                    Objects.requireNonNull(data)
                                    // Example: type 2 with relation objectIds [11, 12] sets
                                    // trademarkId to "11" and ignores 12. A null objectId still
                                    // sets the flag, leaving the field null.
                                    if (materialRef.element.type == 1 && !productId) {
                                        eventShareEvent.productId = data.objectId?.toString()
                                        productId = true
                                    }
                                    if (materialRef.element.type == 2 && !trademarkId) {
                                        eventShareEvent.trademarkId = data.objectId?.toString()
                                        trademarkId = true
                                    }
                                    if (materialRef.element.type == 3 && !activityId) {
                                        eventShareEvent.activityId = data.objectId?.toString()
                                        activityId = true
                                    }
                                    if (materialRef.element.type == 4 && !marketId) {
                                        eventShareEvent.marketId = data.objectId?.toString()
                                        marketId = true
                                    }
                                }
                            }
                            // Sends the finished event with the list item's context, as the feed
                            // branch does.
                            Mark.getInstance().track(holder.itemView.context, eventShareEvent)
                        }
                    }
                }).show(fragmentManagerRef.element, "ShareBottomDialogFragment")
        }
    }

    /**
     * A failure is only logged under the tag develop, and the user sees no dialog.
     */
    override fun onFailure(e: MXNetException) {
        Log.e("develop", "api.materialLinkInfo --- onFailed", e)
    }
}
