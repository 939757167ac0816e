/*
 * Builds a share sheet anchored to the bottom of the screen. The constructor picks the channel
 * list and popup height from the share's sharePattern and, for posters, from posterTemplate.
 * onCreate runs after that: it inflates the layout and binds the prepared list to a ShareAdapter
 * in the grid. It also wires cancel and item clicks to listeners that receive this dialog. For a
 * SharePoster it posts a PosterShowRunnable 200 ms later. Dismissing the dialog also dismisses any
 * childDialog.
 */
package com.bridalix.arch.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView

import app.share.PosterShowRunnable
import app.share.ShareCancelClickListener
import app.share.ShareItemClickListener

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.share.adapter.ShareAdapter
import com.bridalix.arch.share.adapter.ShareAdapter.Data
import com.bridalix.arch.share.protocol.AbsShare
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.SharePoster
import com.bridalix.arch.utils.DisplayUtils

class ShareDialog(context: Context, shareInfo: AbsShare?, shareResultCallBack: ShareResultCallBack?) :
    Dialog(context, R.style.share_MyDialog) {
    /**
     * Channel entries for the grid, filled only in init. Their ids 1 to 5 match the labels
     * ShareService.getChannelName returns for the same numbers.
     */
    private val shareItems = arrayListOf<Data>()
    lateinit var rootLayout: LinearLayout
    lateinit var gridView: GridView
    lateinit var cancelView: TextView
    var shareInfo: AbsShare? = null
    var resultCallBack: ShareResultCallBack? = null
    var childDialog: Dialog? = null
    /**
     * Pixel height, first set to 270 dp converted and then overwritten per pattern. In onCreate it
     * is only checked for non-null before posting the poster runnable, and it is never null after
     * init.
     */
    var popupHeight: Int? = null
    var mContext: Context

    init {
        popupHeight = DisplayUtils.dpf2px(MXApp.getContext(), 270f)
        mContext = context
        shareInfo?.run {
            this@ShareDialog.shareInfo = this
        }
        resultCallBack = shareResultCallBack
        shareItems.clear()
        // 根据分享类型决定弹窗高度与分享渠道，其他类型不添加渠道
        when (shareInfo?.sharePattern) {
            // Three entries, ids 1 to 3, in the shorter 186 dp popup.
            2 -> {
                popupHeight = DisplayUtils.dpf2px(MXApp.getContext(), 186f)
                shareItems.add(Data(1, R.drawable.share_ic_wechat, "微信好友/群"))
                shareItems.add(
                    Data(
                        2,
                        R.drawable.share_ic_circle_of_friends,
                        "微信朋友圈"
                    )
                )
                shareItems.add(Data(3, R.drawable.share_ic_collection, "微信收藏"))
            }
            4 -> {
                // Pattern 4 must come with a SharePoster; any other AbsShare makes this cast throw
                // out of the constructor.
                when ((shareInfo as SharePoster).posterTemplate) {
                    // Template 2 gets only ids 1 and 2 at 186 dp; any other template gets all five
                    // entries at 270 dp, the same as pattern 1.
                    2 -> {
                        popupHeight = DisplayUtils.dpf2px(MXApp.getContext(), 186f)
                        shareItems.add(Data(1, R.drawable.share_ic_wechat, "微信好友/群"))
                        shareItems.add(
                            Data(
                                2,
                                R.drawable.share_ic_circle_of_friends,
                                "微信朋友圈"
                            )
                        )
                    }
                    else -> {
                        popupHeight = DisplayUtils.dpf2px(MXApp.getContext(), 270f)
                        shareItems.add(Data(1, R.drawable.share_ic_wechat, "微信好友/群"))
                        shareItems.add(
                            Data(
                                2,
                                R.drawable.share_ic_circle_of_friends,
                                "微信朋友圈"
                            )
                        )
                        shareItems.add(Data(3, R.drawable.share_ic_collection, "微信收藏"))
                        shareItems.add(Data(4, R.drawable.share_ic_download, "保存图片"))
                        shareItems.add(Data(5, R.drawable.share_ic_more, "更多"))
                    }
                }
            }
            1 -> {
                popupHeight = DisplayUtils.dpf2px(MXApp.getContext(), 270f)
                shareItems.add(Data(1, R.drawable.share_ic_wechat, "微信好友/群"))
                shareItems.add(
                    Data(
                        2,
                        R.drawable.share_ic_circle_of_friends,
                        "微信朋友圈"
                    )
                )
                shareItems.add(Data(3, R.drawable.share_ic_collection, "微信收藏"))
                shareItems.add(Data(4, R.drawable.share_ic_download, "保存图片"))
                shareItems.add(Data(5, R.drawable.share_ic_more, "更多"))
            }
        }
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * Closes this dialog first, then any child dialog, so the dismiss in DismissOnSuccessCallBack
     * closes both.
     */
    override fun dismiss() {
        super.dismiss()
        childDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog_bg_layout)
        rootLayout = findViewById(R.id.rootLayout)
        gridView = findViewById(R.id.gridView)
        cancelView = findViewById(R.id.tv_cancel)
        rootLayout.visibility = View.GONE
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_dialogWindowAnim)
        // Full width and content height, pinned to the bottom by the gravity set above.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        rootLayout.visibility = View.VISIBLE
        // The adapter holds this same shareItems list object, so the grid shows exactly what init
        // built.
        val adapter = ShareAdapter(mContext, shareItems)
        gridView.adapter = adapter
        // 点击取消
        cancelView.setOnClickListener(ShareCancelClickListener(this))
        // 分享
        gridView.setOnItemClickListener(ShareItemClickListener(adapter, this))

        //显示海报
        shareInfo.let {
            // Only posters get the delayed preview. The no-argument Handler posts to the looper of
            // the thread running onCreate.
            if (it is SharePoster) {
                popupHeight?.run { Handler().postDelayed(PosterShowRunnable(this@ShareDialog, it), 200) }
            }
        }
    }
}
