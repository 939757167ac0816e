/*
 * Binds the share bottom dialog's layout to a BottomShareDialogFragment.ClickHandle. The
 * constructor maps nine views from the root into a bindings array and hands them to the
 * superclass. setClickHandle and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings later reads and clears those bits under the same lock. On each rebind the handle
 * is stored in two reused listener objects, which are attached to layoutPrimary and
 * layoutSecondary, so a click always calls share on the handle that was bound last.
 */
package com.bridalix.x.soul.engine.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.view.fragment.BottomShareDialogFragment

class ShareBottomDialogBindingImpl : ShareBottomDialogBinding {
    val rootLayout: LinearLayoutCompat
    /**
     * Bit 0x1 means the click handle changed and 0x2 means everything is invalid. The starting
     * value of -1 makes hasPendingBindings report true until the first executeBindings.
     */
    var mDirtyFlags: Long = -1

    @Nullable
    var shareClickListener: OnClickListenerImpl? = null

    @Nullable
    var posterClickListener: OnClickListenerImpl1? = null


    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /**
     * Slots 0 to 2 hold the root and the two clickable layouts; slots 3 to 8 come from the ids
     * registered in sViewsWithIds.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        0
        , bindings[2] as LinearLayoutCompat,
        bindings[1] as LinearLayoutCompat
        ,
        bindings[8] as TextView,
        bindings[7] as AppCompatImageView,
        bindings[6] as AppCompatImageView,
        bindings[3] as AppCompatImageView,
        bindings[5] as TextView,
        bindings[4] as TextView
    ) {
        // Clears the tags that mapBindings used to find these views.
        layoutPrimary.setTag(null)
        layoutSecondary.setTag(null)
        rootLayout = bindings[0] as LinearLayoutCompat

        rootLayout.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the value rather than OR-ing into it, so any pending 0x1 bit is dropped;
            // executeBindings tests the mask 0x3, which still covers it.
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, fieldValue: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        // 5 is the only variable id this binding accepts; any other id returns false and leaves
        // the binding unchanged.
        if (5 == variableId) {
            setClickHandle(variable as BottomShareDialogFragment.ClickHandle?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setClickHandle(
        @Nullable clickHandle: BottomShareDialogFragment.ClickHandle?
    ) {
        this.clickHandle = clickHandle
        synchronized(this) {
            // Example: on a fresh binding the flags are 0x2 after invalidateAll, and this makes
            // them 0x3; either bit alone is enough to trigger the rebind work.
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var shareClickListenerAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        var posterClickListenerAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
        var dirtyFlags: Long = 0
        // The flags are copied and zeroed under the lock, so a setClickHandle that runs during the
        // rebind sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val clickHandle: BottomShareDialogFragment.ClickHandle? = this.clickHandle
        if (dirtyFlags and 0x3L != 0L) {
            // The listener objects are created once and reused; only their value is swapped when
            // the handle changes.
            if (clickHandle != null) {


                if (shareClickListener === null) {
                    shareClickListener = OnClickListenerImpl()
                }

                shareClickListenerAndroidViewViewOnClickListener = shareClickListener
                shareClickListenerAndroidViewViewOnClickListener!!.value = clickHandle


                if (posterClickListener === null) {
                    posterClickListener = OnClickListenerImpl1()
                }

                posterClickListenerAndroidViewViewOnClickListener = posterClickListener
                posterClickListenerAndroidViewViewOnClickListener!!.value = clickHandle
            }
        }
        // With a null handle, both locals are still null here, so the existing click listeners are
        // removed from the two layouts.
        if (dirtyFlags and 0x3L != 0L) {
            layoutPrimary.setOnClickListener(shareClickListenerAndroidViewViewOnClickListener)
            layoutSecondary.setOnClickListener(
                posterClickListenerAndroidViewViewOnClickListener
            )
        }
    }

    companion object {
        /**
         * Maps view ids to their slots in the bindings array.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.share_icon, 3)
            sViewsWithIds.put(R.id.tv_title, 4)
            sViewsWithIds.put(R.id.tv_sub_title, 5)
            sViewsWithIds.put(R.id.icon_wechat, 6)
            sViewsWithIds.put(R.id.icon_moments, 7)
            sViewsWithIds.put(R.id.button_cancel, 8)
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        var value: BottomShareDialogFragment.ClickHandle? = null

        /**
         * Reads the fragment's share fields at click time rather than at bind time, so the latest
         * values are sent; the last argument is 2, where the other listener passes 1.
         */
        override fun onClick(arg0: View) {
            val clickHandle = value!!
            // the handle is an inner class; its owning fragment holds the share content
            val fragment = clickHandle.fragment
            clickHandle.share(
                arg0.context,
                fragment.shareTitle,
                fragment.subTitle,
                fragment.logoUrl,
                fragment.link,
                2
            )
        }
    }

    class OnClickListenerImpl1 : View.OnClickListener {
        var value: BottomShareDialogFragment.ClickHandle? = null

        /**
         * Shares fixed content that does not depend on the fragment; only the context comes from
         * the clicked view.
         */
        override fun onClick(arg0: View) {
            value!!.share(
                arg0.context,
                "爆品",
                "精选品牌爆品",
                "https://images.example/822b40b64e0906f3b89b9ddcea6662a4.jpeg",
                "http://shop.example/api/shortCode?c=Ab3f3A",
                1
            )
        }
    }
}
