/*
 * Shows a bottom-anchored dialog filled from a message response cached as JSON in MMKV.
 * onCreateDialog inflates the data-bound layout and registers one observer per LiveData on the
 * activity-scoped view model. It then decodes the cached message and reports a page-view event
 * whose extra fields depend on the message type. Last, it pushes the message and a list chosen by
 * type into that view model, where the registered observers pick them up. Any dismissal goes
 * through close, which also finishes the host activity unless skipClose was set for that one
 * close.
 */
package com.bridalix.x.soul.engine.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dialog.bottom.listeners.CouponShareListObserver
import dialog.bottom.listeners.DialogHeightListener
import dialog.bottom.listeners.MaterialListObserver
import dialog.bottom.listeners.EmptyDataObserver
import dialog.bottom.listeners.HistoryMessageClickListener
import dialog.bottom.listeners.ActivityListObserver
import dialog.bottom.listeners.HeadImageObserver
import dialog.bottom.listeners.VenueListObserver
import dialog.bottom.listeners.DismissClickListener
import dialog.bottom.listeners.TypeChangeObserver
import dialog.bottom.listeners.ProductListObserver
import dialog.bottom.listeners.DismissListener

import cn.altavik.android.rudolph.annotations.Route

import com.google.gson.Gson
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.BottomDialogBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.tencent.mmkv.MMKV

/**
 * 灵魂瀑布流
 */
@Route
@Page(name = "灵魂瀑布流")
class BottomDialogFragment() : DialogFragment() {

    /**
     * Runs on every dismissal, including a cancel by back press or an outside touch, so close then
     * decides whether the host activity finishes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        LogUtil.logDebug(requireContext(), "---onDismiss---")
        super.onDismiss(dialog)
        close()
    }

    /**
     * Assigned only in onCreateDialog, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomDialogBinding

    /**
     * Scoped to the host activity, so its LiveData values are shared with that activity and
     * outlive this dialog.
     */
    val viewModel by activityViewModels<PullMessageViewmodel>()
    /**
     * When true, the next close dismisses without finishing the activity and then clears itself.
     */
    var skipClose: Boolean = false

    /**
     * Sets up a vertical list backed by MessageAdapter and the shared view model, and attaches
     * DialogHeightListener to the list's layout passes. Each call adds another such listener.
     */
    fun setupList(list: RecyclerView, data: ArrayList<MessageType>) {

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        list.layoutManager = layoutManager
        list.adapter = MessageAdapter("page_bottom_dialog", viewModel, data)
        val listener = DialogHeightListener(this@BottomDialogFragment, list)
        list.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }


    /**
     * onCreateDialog uses this only in its log line.
     */
    var startType: String? = ""

    /**
     * The value is kept only in the field, not in the arguments Bundle, so a fragment the system
     * recreates through the no-arg constructor starts with "" again.
     */
    constructor(startType: String?) : this() {
        this.startType = startType
    }


    /**
     * Builds a plain Dialog around the bound layout instead of a fragment view, so all setup, data
     * loading and tracking run here each time the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        LogUtil.logDebug(requireContext(), "BottomDialogFragment startType --- $startType")
        // Inflated with no parent, so the size comes from the setLayout call on the window below.
        binding = DataBindingUtil.inflate<BottomDialogBinding>(LayoutInflater.from(requireContext()), R.layout.bottom_dialog, null, false)
        // Gives the layout's binding expressions access to the view model, for example tipText,
        // which is set further down.
        binding.setPullMessageViewmodel(viewModel)
        //创建dialog对象
        val dialog = Dialog(requireContext())
        dialog.setContentView(binding.root)
        val window = dialog.window
        //底部显示
        window?.setGravity(Gravity.BOTTOM)
        //背景透明
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.dialog_menu_animStyle)
        // Full width and only as tall as the content, so together with Gravity.BOTTOM the dialog
        // sits at the bottom edge.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        //数据监听的更新一律在这里面执行
        binding.apply {
            viewModel.apply {


                // Each LiveData gets its own observer type, owned by this fragment. They receive
                // values only once the fragment is started, so the values set later in this method
                // still reach them.
                emptyStateLiveData.observe(this@BottomDialogFragment, EmptyDataObserver(this@BottomDialogFragment))
                evaluateResultLiveData.observe(this@BottomDialogFragment, TypeChangeObserver(this@BottomDialogFragment))
                messageTextLiveData.observe(this@BottomDialogFragment, HeadImageObserver(this@BottomDialogFragment, this@BottomDialogFragment.binding))
                consumerMessageListLiveData.observe(this@BottomDialogFragment, ProductListObserver(this@BottomDialogFragment, this@BottomDialogFragment.binding))
                sellerMessageListLiveData.observe(this@BottomDialogFragment, ActivityListObserver(this@BottomDialogFragment, this@BottomDialogFragment.binding))
                distributorMessageListLiveData.observe(this@BottomDialogFragment, MaterialListObserver(this@BottomDialogFragment, this@BottomDialogFragment.binding))
                activityMessageListLiveData.observe(this@BottomDialogFragment, CouponShareListObserver(this@BottomDialogFragment, this@BottomDialogFragment.binding))
                productMessageListLiveData.observe(this@BottomDialogFragment, VenueListObserver(this@BottomDialogFragment, this@BottomDialogFragment.binding))

                //初始化数据  从本地取
                LoggerUtil.debug("develop", "getPullMessageFromLocal")
                // If the key is absent, decodeString gives null and Gson.fromJson returns null for
                // null input. Then nothing below runs: no tracking, no values, and the layout
                // stays unfilled.
                val json = MMKV.mmkvWithID("SOUL_ENGINE").decodeString("key_pull_message")
                val gson = Gson()
                // Malformed JSON makes Gson throw. The exception is printed and handled like a
                // missing cache entry.
                val response = try {
                    gson.fromJson(json, HttpApiModel.MessageResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                LoggerUtil.debug("develop", "getPullMessageResponseFromLocal message --- $response")
                response?.let { message ->
                    LogUtil.logDebug(requireContext(), "灵魂瀑布流埋点上报")
                    // page_name, soul_message_id and soul_message_type are always sent. The other
                    // keys are added only for the matching type, and only when that type's list is
                    // non-empty.
                    val pageDataMap = mutableMapOf<String, Any?>()
                    pageDataMap["page_name"] = "灵魂瀑布流"
                    pageDataMap["soul_message_id"] = message.messageId
                    pageDataMap["soul_message_type"] = message.type

                    // Example: for type "ACTIVITY" with a non-empty activityList, trademark_id is
                    // activityList[0].brandNo and trademark_name is its brandName. For "PRODUCT",
                    // trademark_id is productList[0].activityNo and trademark_name is its
                    // brandName.
                    val productType = "PRODUCT"
                    if (productType == message.type) {
                        if (message.productList != null && message.productList!!.isNotEmpty()) {
                            pageDataMap["trademark_id"] = message.productList?.get(0)?.activityNo
                        }
                    } else {
                        val activityType = "ACTIVITY"
                        if (activityType == message.type) {
                            if (message.activityList != null && message.activityList!!.isNotEmpty()) {
                                pageDataMap["trademark_id"] = message.activityList?.get(0)?.brandNo
                            }
                        }
                    }

                    if (productType == message.type) {
                        if (message.productList != null && message.productList!!.isNotEmpty()) {
                            pageDataMap["trademark_name"] = message.productList?.get(0)?.brandName
                        }

                    } else {
                        val activityType = "ACTIVITY"
                        if (activityType == message.type) {
                            if (message.activityList != null && message.activityList!!.isNotEmpty()) {
                                pageDataMap["trademark_name"] = message.activityList?.get(0)?.brandName
                            }
                        }
                    }

                    // For "ACTIVITY", activity_id comes from activityNo and activity_name from
                    // brandName of the first activity.
                    val activityType = "ACTIVITY"
                    if (activityType == message.type) {
                        if (message.activityList != null && message.activityList!!.isNotEmpty()) {

                            pageDataMap["activity_id"] = message.activityList?.get(0)?.activityNo
                            pageDataMap["activity_name"] = message.activityList?.get(0)?.brandName
                        }
                    }
                    val productType2 = "PRODUCT"
                    if (productType2 == message.type) {
                        if (message.productList != null && message.productList!!.isNotEmpty()) {

                            pageDataMap["product_id"] = message.productList?.get(0)?.productNo
                            pageDataMap["product_name"] = message.productList?.get(0)?.productName
                        }
                    }
                    val venueType = "VENUE"
                    if (venueType == message.type) {
                        if (message.venueList != null && message.venueList!!.isNotEmpty()) {

                            pageDataMap["market_id"] = message.venueList?.get(0)?.id
                            pageDataMap["market_name"] = message.venueList?.get(0)?.name
                            pageDataMap["market_type"] = message.venueList?.get(0)?.type
                        }
                    }

                    // No emptiness check here: when liveDetail is null, both keys are stored with
                    // null values.
                    val lineReplayType = "LIVE_REPLAY"
                    if (lineReplayType == message.type) {

                        pageDataMap["live_no"] = message.liveDetail?.liveNo
                        pageDataMap["live_name"] = message.liveDetail?.liveTitle
                    }

                    val couponType = "COUPON_SHARE"
                    if (couponType == message.type) {
                        if (message.couponList != null && message.couponList!!.isNotEmpty()) {

                            pageDataMap["coupons_id"] = message.couponList?.get(0)?.couponId
                            pageDataMap["coupons_name"] = message.couponList?.get(0)?.name
                            pageDataMap["coupons_type"] = message.couponList?.get(0)?.type
                        }
                    }


                    // The page event is reported before any LiveData is updated, using only the
                    // fields gathered above.
                    val pageData = PageData(requireContext())
                    pageData.attach(pageDataMap)

                    Mark.getInstance().trackPage(requireContext(), pageData)

                    // From here on the view model drives the UI. errorLiveData is written only
                    // when materialUrl is non-empty, so an earlier value stays otherwise.
                    messageResponseLiveData.value = message
                    evaluateResultLiveData.value = message.type
                    tipText.set(message.subTitle)

                    messageTextLiveData.value = message.headImgUrl
                    if (!TextUtils.isEmpty(message.materialUrl)) {
                        errorLiveData.value = message.materialUrl
                    }

                    // Each branch adds an Appraise item built from the whole message at the end of
                    // the list, then posts the list to the LiveData for that type. Any other type,
                    // such as LIVE_REPLAY, posts no list.
                    when (message.type) {
                        "PRODUCT" -> {
                            // When checkEmptyList returns true, return@let leaves the let block
                            // and no list is posted.
                            if (checkEmptyList(message.productList)) return@let
                            // The cast keeps the response's own list object, so adding Appraise
                            // also changes message.productList, which is already held by
                            // messageResponseLiveData.
                            val productList = (message.productList ?: return@let) as ArrayList<MessageType> // 取出传递参数
                            productList.add(HttpApiModel.Appraise(message))
                            consumerMessageListLiveData.value = productList
                        }
                        "ACTIVITY" -> {
                            LoggerUtil.debug("develop", "--- MessageType.ACTIVITY ---")
                            if (checkEmptyList(message.activityList)) return@let
                            val activityList = (message.activityList ?: return@let) as ArrayList<MessageType> // 取出传递参数
                            activityList.add(HttpApiModel.Appraise(message))
                            sellerMessageListLiveData.value = activityList
                        }
                        "MATERIAL" -> {
                            LoggerUtil.debug("develop", "--- MessageType.MATERIAL ---")
                            if (checkEmptyList(message.materialList)) return@let
                            val materialList = (message.materialList ?: return@let) as ArrayList<MessageType> // 取出传递参数
                            materialList.add(HttpApiModel.Appraise(message))
                            distributorMessageListLiveData.value = materialList
                        }

                        "COUPON_SHARE" -> {
                            LoggerUtil.debug("develop", "--- MessageType.COUPON_SHARE ---")
                            if (checkEmptyList(message.couponList)) return@let
                            val couponList = (message.couponList ?: return@let) as ArrayList<MessageType> // 取出传递参数
                            couponList.add(HttpApiModel.Appraise(message))
                            activityMessageListLiveData.value = couponList
                        }
                        "VENUE", "HOT_SALE" -> {
                            LoggerUtil.debug("develop", "--- MessageType.VENUE ---")

                            if (checkEmptyList(message.venueList)) return@let
                            val venueItemList = message.venueList ?: return@let // 取出传递参数
                            val venueList = ArrayList<MessageType>()
                            venueList.add(HttpApiModel.Venue.fromVenueItems(venueItemList))
                            venueList.add(HttpApiModel.Appraise(message))
                            productMessageListLiveData.value = venueList
                        }
                    }
                }
            }
        }
        binding.apply {

            // The left icon dismisses through DismissClickListener. The title gets the binding so
            // HistoryMessageClickListener can work with the views.
            leftIcon.setOnClickListener(DismissClickListener(this@BottomDialogFragment))
            titleText.setOnClickListener(HistoryMessageClickListener(this@BottomDialogFragment, this))
        }

        // Back press and outside touches cancel the dialog. The cancel leads to onDismiss and
        // close, which finishes the activity unless skipClose is set.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        dialog.setOnDismissListener(DismissListener(this@BottomDialogFragment))

        // dimAmount 0.3 darkens the activity behind the dialog. The attributes are assigned back
        // to the window so the change takes effect.
        val dialogWindow = dialog.window!!
        val lp = dialogWindow.attributes
        //设置背景灰度，数字是0到1，1时完全不透明，数字越小越透明
        lp.dimAmount = 0.3f
        dialog.window!!.attributes = lp

        return dialog
    }

    /**
     * Dismisses, then finishes the host activity unless skipClose is set or the activity is
     * already finishing. requireActivity throws if the fragment is no longer attached.
     */
    fun close() {
        dismiss()
        LoggerUtil.debug("develop", "close---requireActivity().isFinishing = ${requireActivity().isFinishing}")
        if (!skipClose) {
            if (requireActivity().isFinishing) {
                LoggerUtil.debug("develop", "close---requireActivity() 宿主activity正在关闭，不执行关闭动作")
            } else {
                requireActivity().finish()
            }
        } else {
            // The skip applies to one close only, so a later dismissal finishes the activity
            // again.
            skipClose = false
        }
    }


    companion object {

        const val DEFAULT_CODE = 0
    }

}
