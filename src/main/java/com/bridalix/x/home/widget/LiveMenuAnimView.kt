/*
 * Hosts the live-room function menu: a menu button that slides a list open or shut, and two items,
 * clear screen and leave message, whose clicks are passed to an OnMenuItemClickListener. Two flags
 * drive onClick: clearScreen decides whether the menu button leaves clear-screen mode or toggles
 * the list, and menuExpanded decides whether a toggle expands or collapses. The host sets these
 * flags through setClearScreen, setMenuIcon and setMenuExpand, since an item click reports to the
 * listener but never sets clearScreen itself.
 */
package com.bridalix.x.home.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bridalix.x.home.R
import com.bridalix.x.home.utils.AnimUtils

/**
 * @desc      直播功能菜单的展开/收起动画
 */
class LiveMenuAnimView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, -1), View.OnClickListener {

    /**
     * Set once in init to the list container; the expand branch dereferences it with !!.
     */
    var expandView: View? = null
    lateinit var ivMenuIcon: ImageView
    lateinit var ivLeaveIcon: ImageView
    lateinit var tvLeaveMsg: TextView

    private var menuExpanded: Boolean = false
    private var clearScreen: Boolean = false

    private var onMenuItemClickListener: OnMenuItemClickListener? = null

    init {
        // Clears any existing children so the inflated menu becomes the only child.
        removeAllViews()
        // Inflated with no parent, so the root's XML layout params are dropped and addView
        // supplies ConstraintLayout defaults.
        val view = View.inflate(getContext(), R.layout.xh_view_live_menu, null)
        expandView = view.findViewById(R.id.menu_list_content)
        view.findViewById<View>(R.id.menu_btn).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_clear_screen).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_clear_screen).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_leave_message).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_leave_message).setOnClickListener(this)
        ivMenuIcon = view.findViewById(R.id.iv_menu_ic)
        ivLeaveIcon = view.findViewById(R.id.iv_leave_message)
        tvLeaveMsg = view.findViewById(R.id.tv_leave_message)
        addView(view)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.menu_btn -> {
                // In clear-screen mode the button only reports true and switches back to the
                // normal icon, leaving menuExpanded unchanged, so the next tap toggles the list.
                if (clearScreen) {
                    onMenuItemClickListener?.onMenuBtnClick(clearScreen)
                    setMenuIcon(false)
                } else {
                    if (!menuExpanded) {
                        // 展开菜单：尺寸从 0 到 168dp，同时渐显
                        val menuView = expandView!!
                        // Converts 168dp to pixels, rounding to nearest: at density 3.0, 168*3+0.5
                        // = 504.5 becomes 504.
                        val expandSize = (168f * getContext().resources.displayMetrics.density + 0.5f).toInt()
                        menuView.visibility = View.VISIBLE
                        val sizeAnimator: ValueAnimator = AnimUtils.createExpandAnimator(menuView, 0, expandSize)
                        // With three values the fade reaches full opacity halfway through and then
                        // holds.
                        val alphaAnimator = ObjectAnimator.ofFloat(menuView, "alpha", 0f, 1f, 1f)
                        val animatorSet = AnimatorSet()
                        animatorSet.play(sizeAnimator).with(alphaAnimator)
                        // The set's duration overrides both children, so size and fade each run
                        // 300 ms.
                        animatorSet.duration = 300L
                        animatorSet.start()
                    } else {
                        AnimUtils.collapse(expandView)
                    }
                    // Flipped after either animation starts, so the next tap picks the other
                    // branch.
                    menuExpanded = !menuExpanded
                    // This path always reports false, since clear-screen mode was ruled out above.
                    onMenuItemClickListener?.onMenuBtnClick(false)
                }
            }
            // Collapses whatever the current state, then marks the list closed so the next menu
            // tap expands it.
            R.id.iv_clear_screen, R.id.tv_clear_screen -> {
                AnimUtils.collapse(expandView)
                onMenuItemClickListener?.onClearScreenClick()
                menuExpanded = false
            }
            R.id.iv_leave_message, R.id.tv_leave_message -> {
                AnimUtils.collapse(expandView)
                onMenuItemClickListener?.onLeaveMessageClick()
                menuExpanded = false
            }
        }
    }

    /**
     * Changes only the flag, unlike setMenuIcon, which also swaps the icon.
     */
    fun setClearScreen(clearScreen: Boolean) {
        this.clearScreen = clearScreen
    }

    /**
     * Updates only the flag with no animation; the next menu tap reads it to choose expand or
     * collapse.
     */
    fun setMenuExpand(expand: Boolean) {
        menuExpanded = expand
    }

    fun setOnMenuItemClickListener(l: OnMenuItemClickListener) {
        onMenuItemClickListener = l
    }

    fun setMenuIcon(clearScreen: Boolean) {
        this.clearScreen = clearScreen
        if (clearScreen) {
            ivMenuIcon.setImageResource(R.drawable.xh_menu_clear_screen)
        } else {
            ivMenuIcon.setImageResource(R.drawable.xr_more_point)
        }
    }

    /**
     * Changes only how the item looks; its clicks still reach the listener either way.
     */
    fun setLeaveMsgBg(canComment: Boolean) {
        if (canComment) {
            ivLeaveIcon.setImageResource(R.drawable.xr_leave_msg)
            tvLeaveMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.xr_FFFFFF))
        } else {
            ivLeaveIcon.setImageResource(R.drawable.xh_leave_msg_gray)
            tvLeaveMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.xr_DADADA))
        }
    }

    interface OnMenuItemClickListener {
        fun onLeaveMessageClick()
        fun onClearScreenClick()
        fun onMenuBtnClick(isClearScreen: Boolean)
    }
}
