/*
 * View model for the lottery detail dialog shown before the draw is announced. bind fills the
 * layout from a LiveLotteryDetailEntity and sets button margins. When the entity has tasks, bind
 * also builds a TaskAdapter and moves the like-animation container to line up with the like task
 * row. joinLottery and updateTaskProgress send requests through LiveController's live service, and
 * their observers update detailEntity and the binding or report back through callbacks. A positive
 * likeCount is reported once, in release. The animation flags and videoState are read and written
 * by the SVGA parse completion classes in this package.
 */
package com.bridalix.live.lottery.viewmodel.lottery

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.helper.applyMXNetChecked
import app.helper.newArrayMapOf
import app.lottery.task.TaskBuyClickListener
import app.lottery.task.TaskForwardClickListener
import app.lottery.task.TaskLikeClickListener
import app.lottery.task.TaskStatusCallback
import app.lottery.task.TaskSubmitClickListener
import com.google.gson.JsonElement
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.SafeConvertUtils
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.barrage.protocol.MXLotteryCallBack
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity
import com.bridalix.live.lottery.R
import com.bridalix.live.lottery.databinding.LotteryDialogDetailNotAnnounceBinding
import com.bridalix.live.lottery.databinding.LotteryDialogTaskItemBinding
import com.bridalix.live.lottery.lottery.LiveLotteryDialog
import com.bridalix.live.lottery.yg.LiveEGuan
import com.opensource.svgaplayer.SVGAParser

/**
 * activity supplies resources and dp conversion and is checked for destruction before join results
 * touch the UI. callBack may be null and is only invoked with ?.
 */
class LiveLotteryNotAnnounceVM(
    @JvmField var activity: Activity,
    @JvmField var detailEntity:LiveLotteryDetailEntity,
    @JvmField var liveDetail: LiveDetailEntity,
    @JvmField var dialog: LiveLotteryDialog,
    @JvmField var callBack: MXLotteryCallBack?
) : BaseLiveLotteryStatusVM<LotteryDialogDetailNotAnnounceBinding>(activity) {

    companion object {
        /**
         * Task key of the like task. The same key is sent in the progress update and searched for
         * in bind to place the animation container.
         */
        const val KEY_LIVE_LIKE = "2010"
    }

    /**
     * Assigned only in bind, and only when the task list is non-empty; otherwise it stays null.
     */
    @JvmField var adapter: TaskAdapter? = null
    //动画解析类
    @JvmField var svgaParser: SVGAParser? = null
    //点赞数量
    @JvmField var likeCount = 0
    /*
     * 请求点赞动画回调(进场动画)
     */
    @JvmField var enterAnimating = false
    /*
     * 请求点赞动画回调(闲聊动画)
     */
    @JvmField var idleAnimating = false
    /*
     * 1:闲聊动画,2:进场动画
     */
    @JvmField var videoState = 1
    /**
     * 参与
     */
    fun joinLottery() {
        // The join request names the live room by liveNo and the lottery by rewardId.
        val body = ArrayMap<String, Any>()
        body["liveNo"] = liveDetail.liveNo
        body["rewardId"] = detailEntity.rewardId
        applyMXNetChecked(
            LiveController.instance.liveService.joinLottery(body),
            "mLiveService.joinLottery(body)\n            .compose(MXNetTransformer())"
        )
            .subscribe(object : MXNetObserver<JsonElement>() {
                override fun onSuccess(obj: JsonElement?) {
                    // Results that arrive after the activity is destroyed are dropped, so no
                    // toast, entity change or onJoinDone call happens then.
                    if (activity?.isDestroyed == false) {
                        ToastUtils.getInstance().show("已参与", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                        // hasJoin is set before rebinding and updateMargins, so the join button's
                        // bottom margin shrinks from 18dp to 6dp.
                        detailEntity.hasJoin = true
                        binding.setDetailEntity(detailEntity)
                        updateMargins(detailEntity)
                        callBack?.onLotteryEnd()
                        onJoinDone()
                    }
                }

                override fun onFailure(error: MXNetException) {
                    if (activity?.isDestroyed == false) {
                        ToastUtils.getInstance().show(error.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                        onJoinDone()
                    }
                }
            })
    }

    /**
     * Called after a join request finishes, whether it succeeded or failed, but only while the
     * activity is still alive.
     */
    fun onJoinDone() {

    }

    override fun getLayoutResId(): Int = R.layout.lottery_dialog_detail_not_announce

    /**
     * Likes are sent only when at least one was counted. The request result is passed to a
     * TaskStatusCallback built on this view model.
     */
    override fun release() {
        if (likeCount > 0 && detailEntity != null) {
            updateTaskProgress(likeCount, detailEntity.rewardId, TaskStatusCallback(this@LiveLotteryNotAnnounceVM))
        }
    }

    override fun bind(entity: LiveLotteryDetailEntity) {
        // The new entity replaces detailEntity before anything else, so later join and progress
        // requests use its rewardId.
        this.detailEntity = entity
        binding.setDetailEntity(entity)
        binding.setViewModel(this)
        updateMargins(entity)
        // With an empty or missing task list, no layout manager or adapter is set and the
        // container's translation is left as it was.
        if (!AkCollectionUtils.isCollectionEmpty(entity.taskList)) {
            binding.rvTasks.layoutManager = ConsistencyLinearLayoutManager(activity.applicationContext)
            binding.rvTasks.addItemDecoration(LinearOnlyInsideItemDecoration(activity.applicationContext, 16f, 1))
            adapter = TaskAdapter(activity)
            binding.rvTasks.adapter = adapter
            adapter!!.setData(entity.taskList)
            // The offset is reset first, so the value below is computed from zero and does not add
            // to an earlier one.
            binding.flLikeAnimContainer.translationY= 0f
            //处理点赞抽奖动画
            if (videoState >= 0) {
                // num ends as the index of the first task whose key is the like key, or -1 if
                // there is none.
                var num = -1
                for (i in 0 until entity.taskList.size) {
                    if (TextUtils.equals(entity.taskList[i].taskKey, KEY_LIVE_LIKE)){
                        num = i
                        break
                    }
                }
                // Offset is -23dp plus 40dp for each row above the like task. With the like task
                // at index 2, that is -23 + 80 = 57dp downward. With no like task, num is -1,
                // giving -23 - 40 = -63dp, so the container moves above the list. Each term is
                // converted to pixels separately.
                binding.flLikeAnimContainer.translationY = (-ScreenUtil.dpToPx(activity, 23f)).toFloat() + ScreenUtil.dpToPx(activity, 40f * num)
            }
        }
    }

    /**
     * A null entity leaves the margins unchanged. The top margin of the button row is 16dp with no
     * tasks and 24dp with tasks. The margin objects are changed in place on the existing layout
     * params.
     */
    fun updateMargins(entity: LiveLotteryDetailEntity?) {
        entity ?: return
        val btnLP = binding.btnJoin.layoutParams as ViewGroup.MarginLayoutParams
        btnLP.bottomMargin = ScreenUtil.dpToPx(activity, if (entity.hasJoin) 6f else 18f)
        val llLP = binding.llButtons.layoutParams as ViewGroup.MarginLayoutParams
        llLP.topMargin =
            ScreenUtil.dpToPx(activity, if (AkCollectionUtils.isCollectionEmpty(entity.taskList)) 16f else 24f)
    }

    /**
     * Binds each task row by its taskKey. Each known key sets its own button label (a completed
     * label when taskStatus is true), progress text and click listener. A row with any other key
     * only gets setTaskEntity.
     */
    inner class TaskAdapter(activity: Activity) :
        SimpleViewModelAdapter<LiveLotteryTaskEntity, LotteryDialogTaskItemBinding>(
            activity
        ) {
        /**
         * Holds the clamped like count of the like row bound most recently; each bind of that row
         * overwrites it.
         */
        @JvmField var currentAwesome = 0

        @JvmField val viewModel: LiveLotteryNotAnnounceVM = this@LiveLotteryNotAnnounceVM
        override fun getLayoutId(): Int = R.layout.lottery_dialog_task_item
        override fun onBindViewHolder(holder: SimpleViewModelViewHolder<LotteryDialogTaskItemBinding>, position: Int) {
            val entity = getItem(position)
            holder.binding.setTaskEntity(entity)
            if (TextUtils.equals("2020", entity.taskKey)) {
                holder.binding.tvTaskName.setText( if (entity.taskStatus) R.string.lottery_has_complete else R.string.lottery_fdt_send)
                // The send-comment progress text is formatted with taskValue.
                holder.binding.tvTaskProgress.text = activity.resources.getString(R.string.lottery_task_send_comment, entity.taskValue)
                holder.binding.tvTaskName.setOnClickListener(TaskBuyClickListener(this, entity, holder))
            } else if (TextUtils.equals(KEY_LIVE_LIKE, entity.taskKey)) {
                // The value goes through its string form, then Float, then Int, so "12.0" and
                // "12.7" both give 12. A null value or text that cannot be parsed gives 0.
                currentAwesome = if (entity.taskCurrentValue == null) 0 else try {
                    entity.taskCurrentValue.toString().toFloat().toInt()
                } catch (e: Exception) {
                    0
                }
                val target = SafeConvertUtils.toInt(entity.taskValue)
                // The shown count is capped at the target, so current 15 with target 10 shows 10.
                currentAwesome = minOf(currentAwesome, target)
                holder.binding.tvTaskName.setText( if (entity.taskStatus) R.string.lottery_has_complete else R.string.lottery_like)
                holder.binding.tvTaskProgress.text = buildAwesomeText(entity, currentAwesome)
                holder.binding.tvTaskName.setOnClickListener(
                    TaskLikeClickListener(
                        this,
                        entity,
                        holder
                    )
                )
            } else if (TextUtils.equals("2040", entity.taskKey)) {
                // These rows show taskDesc as given, with no count.
                holder.binding.tvTaskProgress.text = entity.taskDesc
                holder.binding.tvTaskName.setText( if (entity.taskStatus) R.string.lottery_has_complete else R.string.lottery_go_shopping)
                holder.binding.tvTaskName.setOnClickListener(TaskSubmitClickListener(this, entity))
            } else if (TextUtils.equals("2030", entity.taskKey) || TextUtils.equals("2050", entity.taskKey)) {
                holder.binding.tvTaskProgress.text = entity.taskDesc
                holder.binding.tvTaskName.setText( if (entity.taskStatus) R.string.lottery_has_complete else R.string.lottery_go_share)
                holder.binding.tvTaskName.setOnClickListener(TaskForwardClickListener(this, entity))
            }
        }

        /**
         * The prefix is formatted with the target and the current count, and the suffix with the
         * target. Only the current count's digits are coloured.
         */
        fun buildAwesomeText(entity: LiveLotteryTaskEntity, currentAwesome: Int): CharSequence {
            val taskAwesome = SafeConvertUtils.toInt(entity.taskValue)
            val prefix = activity.resources.getString(
                R.string.lottery_task_awesome_prefix,
                taskAwesome,
                currentAwesome
            )
            val suffix = activity.resources.getString(R.string.lottery_task_awesome_suffix, taskAwesome)
            val awesome = prefix + suffix
            //设置点赞颜色
            val spannedAwesome = SpannableString(awesome)
            // The span starts at the last match of the current count's digits inside the prefix,
            // so a digit appearing earlier in the prefix is not coloured. With current 3, it
            // covers the last "3" in the prefix.
            val start =  prefix.lastIndexOf(currentAwesome.toString())
            spannedAwesome.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity,R.color.lottery_color_FFE127)),
                start,
                start+ currentAwesome.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannedAwesome
        }

        /**
         * Sends a btn_click tracking event with fixed page, module and button labels, the live
         * number, and rewardId as item_id.
         */
        fun reportCommentClick() {
            if (liveDetail != null) {
                val params = newArrayMapOf("page_name", "直播中")
                params["live_no"] = liveDetail.liveNo
                params["module"] = "抽奖弹窗"
                params["btn_name"] = "评论"
                params["btn_text"] = "评论"
                params["item_id"] = detailEntity.rewardId
                LiveEGuan.track("btn_click", params as Map<String, Any>)
            }
        }
    }


    /**
     * 点赞
     * num 累计点赞数
     * rewardId :抽奖ID
     */
    fun updateTaskProgress(num: Int, rewardId: String,callback: ValueCallback<Boolean>?) {
        //更新抽奖任务进度
        val body = ArrayMap<String, Any>()
        // num is the total like count, taskType is the fixed value 10, and bizIds is a one-element
        // array holding rewardId.
        body["liveNo"] = liveDetail.liveNo
        body["num"] = num
        body["taskKey"] = KEY_LIVE_LIKE
        body["taskType"] = 10
        body["bizIds"] = arrayOf(rewardId)
        // The callback receives true on success. On failure it receives false after the error
        // toast is shown.
        applyMXNetChecked(
            LiveController.instance.liveService.lotteryUpdateTaskProcess(body),
            "mLiveService.lotteryUpdateTaskProcess(body)\n            .compose(MXNetTransformer())"
        )
                .subscribe(object : MXNetObserver<JsonElement>() {
                    override fun onSuccess(obj: JsonElement?) {
                        callback?.onResult(true)
                    }

                    override fun onFailure(error: MXNetException) {
                        ToastUtils.getInstance().show(error.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                        callback?.onResult(false)
                    }
                })
        //点赞参数
        val params = ArrayMap<String, Any>()
        // This second request is sent independently of the first, whatever the first one's result.
        // Its success and failure are both ignored.
        params["liveNo"] = liveDetail.liveNo
        params["awesomeNumber"] = num
        applyMXNetChecked(
            LiveController.instance.liveService.updateAwesomeData(params),
            "mLiveService.updateAwesomeData(params)\n            .compose(MXNetTransformer())"
        )
            .subscribe(object : MXNetObserver<JsonElement>() {
                override fun onSuccess(obj: JsonElement?) {
                }
                override fun onFailure(error: MXNetException) {
                }
            })
    }

}
