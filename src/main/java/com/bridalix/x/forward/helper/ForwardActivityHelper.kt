/*
 * Fetches share information for an activity from the forward service, turns it into a LiveInfo and
 * hands it to a listener, or opens a ForwardDialogFragment with it. getActivityInfo builds a
 * NormalShare request and sends it with the query map from buildParams. Both carry one timestamp,
 * which is later handed back to the OnInfoListener as the share time. handleActivityModel and the
 * routed forwardActivity entry sit on top of getActivityInfo and reuse buildParams to rebuild the
 * dialog's parameters. They report outcomes both to the caller's listener and through
 * ForwardResultHelper.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.forward.ForwardDialogFragment
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.protocol.entity.ForwardModelResult
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.entity.normal.CarrierContext
import com.bridalix.x.forward.protocol.entity.normal.ContentContext
import com.bridalix.x.forward.protocol.entity.normal.EnvContext
import com.bridalix.x.forward.protocol.entity.normal.NormalShare
import com.bridalix.x.forward.protocol.entity.normal.PosterInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.listener.OnForwardModelListener
import com.bridalix.x.forward.protocol.option.activity.IForwardActivityOption
import com.bridalix.x.forward.protocol.option.activity.XActivityModelOption
import com.bridalix.x.forward.protocol.option.activity.XActivityPathOption
import com.bridalix.x.forward.protocol.option.activity.XActivityPosterOption
import com.bridalix.x.forward.protocol.option.activity.XActivityUrlBuildOption
import com.bridalix.x.forward.protocol.option.activity.XActivityViewOption
import com.bridalix.x.forward.protocol.result.activity.XActivityModelResult

object ForwardActivityHelper {
    /**
     * Ends by calling forwardInfo.onResult with the parsed LiveInfo on success and with null on
     * failure, so callers must handle a null LiveInfo; in both cases the time argument is the
     * request timestamp.
     */
    fun getActivityInfo(context: Context, option: IForwardActivityOption, forwardInfo: OnInfoListener<LiveInfo>) {
        val loadingDialog = LoadingDialog(context)
        // The loading dialog is shown only when errors are to be shown, but both network callbacks
        // dismiss it regardless.
        if (option.isShowError) {
            loadingDialog.show()
        }
        // 链接构建的请求时间戳
        val time = System.currentTimeMillis()
        val normalShare = NormalShare()
        val envContext = EnvContext()
        // The same millisecond value goes into createTime, into the t query parameter and back to
        // the listener, so a result can be matched to the request that produced it.
        envContext.createTime = time
        val carrierElement = arrayListOf<String>()

        // The carrier elements requested depend on the option's concrete type. A model option asks
        // for four, and path, poster and view options ask for the two poster kinds. A URL build
        // option asks for h5LINK and MINICARD, and any other option type leaves the list empty.
        if (option is XActivityModelOption) {
            carrierElement.add("h5POSTER")
            carrierElement.add("MINIPOSTER")
            carrierElement.add("LINKURL")
            carrierElement.add("h5LINK")
        } else if (option is XActivityPathOption || option is XActivityPosterOption || option is XActivityViewOption) {
            carrierElement.add("h5POSTER")
            carrierElement.add("MINIPOSTER")
        } else if (option is XActivityUrlBuildOption) {
            carrierElement.add("h5LINK")
            carrierElement.add("MINICARD")
        }
        val carrierContext = CarrierContext()
        carrierContext.carrierElements = carrierElement
        carrierContext.posterInfo = PosterInfo()
        val contentContext = ContentContext()
        // 内容类型
        contentContext.contentType = "ACTIVITY"
        // 内容id
        contentContext.contentId = option.activityId
        // Only non-empty fields are copied, so an option with activityId "A1" and everything else
        // blank yields just {activityId=A1}; the activity id is therefore sent both here and as
        // contentId.
        val contentExtra = hashMapOf<String, Any?>()
        if (!TextUtils.isEmpty(option.materialId)) {
            contentExtra["materialId"] = option.materialId
        }
        if (!TextUtils.isEmpty(option.soulMessageId)) {
            contentExtra["soulMessageId"] = option.soulMessageId
        }
        if (!TextUtils.isEmpty(option.materialMessageId)) {
            contentExtra["materialMessageId"] = option.materialMessageId
        }
        if (!TextUtils.isEmpty(option.activityId)) {
            contentExtra["activityId"] = option.activityId
        }
        if (!TextUtils.isEmpty(option.liveNo)) {
            contentExtra["liveNo"] = option.liveNo
        }
        if (!TextUtils.isEmpty(option.liveStatus)) {
            contentExtra["liveStatus"] = option.liveStatus
        }

        // 内容扩展信息
        contentContext.contentExtra = contentExtra

        normalShare.envContext = envContext
        normalShare.contentContext = contentContext
        normalShare.carrierContext = carrierContext
        // The NormalShare body carries the content and carrier contexts, while the query map from
        // buildParams carries the activity and live identifiers with the same timestamp.
        ForwardModel.requestShareInfo(normalShare, buildParams(time, option)).subscribe(object :
                MXNetObserver(context) {

            override fun onFailure(e: MXNetException) {
                loadingDialog.dismiss()
                // Failure still reaches the listener, after an optional toast, so the listener
                // runs on this path too, with a null LiveInfo.
                if (option.isShowError) {
                    ToastUtils.getInstance().showToast(e.message, Toast.LENGTH_SHORT, 0)
                }
                forwardInfo.onResult(time, null)
            }

            override fun onSuccess(data: Any?) {
                // The response body is cast to JsonObject and mapped straight onto LiveInfo with a
                // fresh Gson; a body of any other non-null type makes the cast throw.
                val resultJson = data as JsonObject?
                loadingDialog.dismiss()
                val liveInfo = Gson().fromJson(resultJson, LiveInfo::class.java)
                forwardInfo.onResult(time, liveInfo)
            }
        })
    }

    /**
     * Routed entry that forces error display on and delegates to handleActivityModel, which passes
     * its outcome on to ForwardResultHelper; with a null context it returns without doing anything.
     */
    @JvmStatic
    @Route("/forward/activity")
    fun forwardActivity(@Extra context: Context?, @Extra activityId: String?, @Extra liveNo: String?) {
        context ?: return
        val activityOption = XActivityModelOption().also {
            it.isShowError = true
            it.activityId = activityId
            it.liveNo = liveNo
        }

        handleActivityModel(context, activityOption, null)
    }

    /**
     * Builds the query map shared by the request and the dialog. activityNo and t are always
     * present, activityNo even when null, while liveNo, mId (from materialId) and liveStatus
     * appear only when non-empty. For example, activityId "A1", time 1000 and only liveStatus "2"
     * set give {activityNo=A1, t=1000, liveStatus=2}.
     */
    fun buildParams(time: Long, option: IForwardActivityOption): HashMap<String, Any?> {
        val param = hashMapOf<String, Any?>()
        param["activityNo"] = option.activityId
        param["t"] = time
        if (!TextUtils.isEmpty(option.liveNo)) {
            param["liveNo"] = option.liveNo
        }
        if (!TextUtils.isEmpty(option.materialId)) {
            param["mId"] = option.materialId
        }
        if (!TextUtils.isEmpty(option.liveStatus)) {
            param["liveStatus"] = option.liveStatus
        }
        return param
    }

    /**
     * Acts only on a FragmentActivity that is neither destroyed nor finishing, because the dialog
     * is shown through its fragment manager. For any other context nothing happens and the
     * listener is never called.
     */
    fun handleActivityModel(context: Context?, option: XActivityModelOption, listener: OnForwardListener<XActivityModelResult>?) {
        if (context is FragmentActivity && !context.isDestroyed && !context.isFinishing) {
            try {
                getActivityInfo(context, option, object : OnInfoListener<LiveInfo> {

                    override fun onResult(time: Long, liveInfo: LiveInfo?) {
                        val activity = context as FragmentActivity
                        if (activity.isDestroyed || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
                            return
                        }
                        // The LiveInfo, which is null after a failed request, is round-tripped
                        // through Gson and JsonParser into a JSON string for the jsonData
                        // parameter; a null LiveInfo becomes the text null.
                        val jsonObject = JsonParser().parse(Gson().toJson(liveInfo))

                        val params = buildParams(time, option).also {
                            it["jsonData"] = jsonObject.toString()
                        }

                        // The dialog gets the fixed value 2 and the parameter map. On success its
                        // result is copied into an XActivityModelResult, with missing URLs turned
                        // into empty strings and the request timestamp used as shareT. That result
                        // then goes to the caller and to ForwardResultHelper, in that order.
                        ForwardDialogFragment.newInstance(2, params, object : OnForwardModelListener {
                            override fun onSuccess(forwardModelResult: ForwardModelResult) {
                                XActivityModelResult().also {
                                    it.linkUrl = forwardModelResult.linkUrl ?: ""
                                    it.miniLinkUrl = forwardModelResult.miniUrl ?: ""
                                    it.linkType = forwardModelResult.linkType
                                    it.shareT = time
                                    it.sharePattern = forwardModelResult.sharePattern
                                    it.channel = forwardModelResult.channel
                                    it.data = liveInfo
                                    it.extra = forwardModelResult.extra
                                    listener?.onSuccess(1, it)
                                    ForwardResultHelper.dispatchResult(1, it)
                                }
                            }

                            // Dialog errors follow the same order as success: first the caller's
                            // listener, then ForwardResultHelper.
                            override fun onError(throwable: Throwable, prevResult: Any?) {
                                listener?.onError(throwable, prevResult)
                                ForwardResultHelper.dispatchError(throwable, prevResult)
                            }
                        }).show((context as FragmentActivity).supportFragmentManager, "")
                    }
                })
            } catch (e: Exception) {
                // Only exceptions raised while this call is still running land here; they are
                // printed and the listener is not told about them.
                e.printStackTrace()
            }
        }
    }
}
