/*
 * A layout that shows one status view at a time, keyed by an integer code. switchToView swaps in
 * the given view, records the code and notifies statusChangedListener; clearStatus resets the code
 * to 0. When container is set, this layout attaches itself to it and detaches itself from it;
 * otherwise it toggles its own visibility.
 */
package com.bridalix.ui.statusview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

class MXStatusView @JvmOverloads constructor
    (context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs, -1) {

    // 0 means no status, 1 empty, 2 no network, and 100 or more a caller-defined code; the
    // starting value comes from the status XML attribute.
    var status: Int = 0
        private set
    var statusChangedListener: OnStatusChangedListener? = null

    // When set, switchToView adds this layout to it and clearStatus removes it again, keeping the
    // child view.
    var container : ViewGroup? = null

    init {
        var typeArray : TypedArray? = null
        context?.let {
            typeArray = context.obtainStyledAttributes(attrs, R.styleable.MXStatusView)
        }
        typeArray?.let {
            //初始化值
            status = it.getInt(R.styleable.MXStatusView_status, 0)
            typeArray?.recycle()
        }
    }

    /**
     * 显示状态view
     * @param status 设置的状态，必须大于或等于 100
     * @param view 需要展示的视图
     */
    fun showStatus(status: Int, view: View) {
        // Codes below 100 are kept for the built-in states, so showStatus(50, v) throws before
        // anything changes.
        if (status < 100) {
            throw IllegalArgumentException("参数 status 必须大于或等于 100")
        }
        switchToView(status,view)
    }

    /**
     * 显示空页面
     */
    fun showEmptyView(view :View) {
        switchToView(1,view)
    }

    /**
     * 显示无网络页面
     */
    fun showNoNetworkView(view :View) {
        switchToView(2,view)
    }


    /**
     * 清除状态视图
     */
    fun clearStatus() {
        // With a container, this layout only leaves it, keeping its child and visibility; without
        // one, the child is removed and the layout becomes GONE.
        val containerView: ViewGroup? = container
        if (containerView != null) {
            containerView.removeView(this)
        } else {
            removeAllViews()
            visibility = GONE
        }

        status = 0
        statusChangedListener?.onStatusChanged(status)
    }

    fun switchToView(status: Int, view:View) {
        // A repeated code returns early even for a different view: showEmptyView(a) then
        // showEmptyView(b) keeps a and sends no notification.
        if (this.status == status) {
            return
        }
        removeAllViews()
        // The view fills this layout.
        view.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val containerView: ViewGroup? = container
        // With a container, this view itself is added to it unless it is already attached there;
        // the passed view always goes into this layout.
        if (containerView != null) {
            if (parent !== containerView) containerView.addView(this)
        }
        this.addView(view,0)
        this.status = status
        visibility = VISIBLE
        statusChangedListener?.onStatusChanged(status)
    }

}
