/*
 * Binds an XSendView.ViewModel to the send bar. The view model and its three observables
 * (muteStatus, inputText, hintText) each own a bit in mDirtyFlags, and setters or observable
 * callbacks set those bits and request a rebind. executeBindings then takes and clears the bits,
 * and updates only the views whose inputs changed. Clicks go through three small listener classes
 * that hold the current view model, plus one generated callback that forwards to onClick4.
 */
package com.bridalix.x.home.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.R
import com.bridalix.x.home.generated.callback.OnClickListener
import com.bridalix.x.home.widget.XSendCDialog
import com.bridalix.x.home.widget.XSendView

/**
 * The 3 passed up is the number of observable slots, used as local ids 0 to 2 in
 * updateRegistration and onFieldChange. Array slots 5 and 6 come from sViewsWithIds.
 */
class XhSendViewBindingImpl private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : XhSendViewBinding(component, root, 3,
        bindings[5] as ConstraintLayout?, bindings[1] as ImageView?, bindings[6] as LinearLayoutCompat?, bindings[0] as ConstraintLayout?, bindings[3] as TextView?, bindings[4] as AppCompatTextView?, bindings[2] as TextView?),
        OnClickListener.Listener {

    /**
     * mapBindings fills a 7-slot array from the layout, and the private constructor casts that
     * array into the view fields.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds))

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are read and zeroed in one locked step, so a change that lands during this
        // pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.mViewModel
        var viewModelNotMuteStatus = false
        var dismissClickListener: OnClickListenerImpl? = null
        var showDialogClickListener: OnClickListenerImpl1? = null
        var confirmClickListener: OnClickListenerImpl2? = null
        var viewModelInputText: CharSequence? = null
        var viewModelHint: String? = null

        if ((dirtyFlags and 0x1fL) != 0L) {
            // The listener objects are created once and kept in fields, and only their value is
            // repointed. With a null view model all three stay null, so the later
            // setOnClickListener calls remove the click handlers.
            if ((dirtyFlags and 0x18L) != 0L && viewModel != null) {
                dismissClickListener = mDismissClickListener
                if (dismissClickListener == null) {
                    dismissClickListener = OnClickListenerImpl()
                    mDismissClickListener = dismissClickListener
                }
                dismissClickListener.value = viewModel
                showDialogClickListener = mShowDialogClickListener
                if (showDialogClickListener == null) {
                    showDialogClickListener = OnClickListenerImpl1()
                    mShowDialogClickListener = showDialogClickListener
                }
                showDialogClickListener.value = viewModel
                confirmClickListener = mConfirmClickListener
                if (confirmClickListener == null) {
                    confirmClickListener = OnClickListenerImpl2()
                    mConfirmClickListener = confirmClickListener
                }
                confirmClickListener.value = viewModel
            }

            if ((dirtyFlags and 0x19L) != 0L) {
                val muteStatus: ObservableBoolean? = viewModel?.muteStatus
                // Registering at slot 0 makes later muteStatus changes arrive in onFieldChange
                // with localFieldId 0, which sets bit 0x1.
                updateRegistration(0, muteStatus)
                if (muteStatus != null) {
                    viewModelNotMuteStatus = muteStatus.get()
                }
                // The value is negated after the read, so a null view model or null muteStatus
                // gives true and leaves tvText and tvCount enabled.
                viewModelNotMuteStatus = !viewModelNotMuteStatus
            }

            if ((dirtyFlags and 0x1aL) != 0L) {
                val inputText: ObservableField<CharSequence>? = viewModel?.inputText
                updateRegistration(1, inputText)
                viewModelInputText = inputText?.get()
            }

            if ((dirtyFlags and 0x1cL) != 0L) {
                val hintText: ObservableField<String>? = viewModel?.hintText
                updateRegistration(2, hintText)
                viewModelHint = hintText?.get()
            }
        }

        if ((dirtyFlags and 0x18L) != 0L) {
            // tvSend gets the dismiss handler, tvCount the dialog opener and ivIcon the confirm
            // handler.
            tvSend.setOnClickListener(dismissClickListener)
            tvCount.setOnClickListener(showDialogClickListener)
            ivIcon.setOnClickListener(confirmClickListener)
        }

        if ((dirtyFlags and 0x19L) != 0L) {
            tvText.isEnabled = viewModelNotMuteStatus
            tvCount.isEnabled = viewModelNotMuteStatus
        }

        if ((dirtyFlags and 0x10L) != 0L) {
            // mCallback never changes and looks up the view model only at click time, so it is
            // attached only on a full refresh (0x10).
            tvText.setOnClickListener(mCallback)
        }

        if ((dirtyFlags and 0x1cL) != 0L) {
            tvCount.hint = viewModelHint
        }

        if ((dirtyFlags and 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(tvCount, viewModelInputText)
        }
    }

    /**
     * Only reached through mCallback, whose source id is 1, so sourceId is not checked. A null
     * view model makes the click do nothing.
     */
    override fun onItemClick(sourceId: Int, callbackArg: View?) {
        val viewModel = this.mViewModel
        viewModel?.send()
    }

    /**
     * Every mask in executeBindings includes bit 0x8, so a new view model rebinds listeners and
     * all three observables.
     */
    override fun setViewModel(viewModel: XSendView.ViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        // 44: binding id of the viewModel variable
        notifyPropertyChanged(44)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true
            else false
        }
    }

    /**
     * Only fieldId 0 sets bit 0x4 and returns true. Any other id leaves the flags alone and
     * returns false, so no rebind follows.
     */
    fun onChangeViewModelHint(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false;
    }

    /**
     * Same pattern as the hint handler, but it sets bit 0x1 for muteStatus.
     */
    fun onChangeViewModelEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false;
    }

    /**
     * Same pattern, but it sets bit 0x2 for inputText.
     */
    fun onChangeViewModelText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false;
    }

    /**
     * This replaces the flags with 0x10 rather than adding to them. Every tested mask includes
     * 0x10, so one pass rebuilds every view and attaches mCallback.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(
            localFieldId: Int,
            any: Any?,
            fieldId: Int
    ): Boolean {
        // The slot numbers match the updateRegistration calls: 0 muteStatus, 1 inputText, 2
        // hintText.
        when (localFieldId) {
            0 -> return onChangeViewModelEnabled(fieldId)
            1 -> return onChangeViewModelText(fieldId)
            2 -> return onChangeViewModelHint(fieldId)
        }
        return false
    }

    /**
     * Returns false for any id other than 44, so the caller knows the variable was not taken.
     */
    override fun setVariable(variableId: Int, anyVariable: Any?): Boolean {
        var b = true
        when (variableId) {
            44 -> setViewModel(anyVariable as XSendView.ViewModel?)
            else -> b = false
        }
        return b
    }


    class OnClickListenerImpl2 : View.OnClickListener {
        @JvmField
        var value: XSendView.ViewModel? = null

        override fun onClick(view: View) {
            // The !! holds because executeBindings assigns value before it attaches this listener
            // to ivIcon.
            value!!.onConfirmClick(view)
        }
    }

    class OnClickListenerImpl1 : View.OnClickListener {
        @JvmField
        var value: XSendView.ViewModel? = null

        override fun onClick(view: View) {
            val viewModel = value!!
            LoggerUtil.instance.i("XSendView", "showDialog")
            // 弹窗只创建一次，之后复用
            if (viewModel.dialog == null) {
                // The dialog uses the clicked view's context and is stored on the view model, so
                // it outlives this listener.
                val context: Context = view.context
                viewModel.dialog = XSendCDialog(context, viewModel)
            }
            viewModel.dialog?.show()
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        @JvmField
        var value: XSendView.ViewModel? = null

        override fun onClick(view: View) {
            value!!.onDismissClick(view)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            // These views have no bound expressions, so they take slots 5 and 6: the
            // ConstraintLayout and the LinearLayoutCompat passed to the superclass.
            sViewsWithIds!!.put(R.id.input_view, 5)
            sViewsWithIds!!.put(R.id.ll_edt, 6)
        }
    }

    @JvmField
    var mDismissClickListener: OnClickListenerImpl? = null
    @JvmField
    var mShowDialogClickListener: OnClickListenerImpl1? = null
    @JvmField
    var mConfirmClickListener: OnClickListenerImpl2? = null

    // 0x1 muteStatus, 0x2 inputText, 0x4 hintText, 0x8 viewModel, 0x10 全部刷新
    @JvmField
    var mDirtyFlags: Long = -0x1
    @JvmField
    val mCallback: View.OnClickListener?
    init {
        // Clears the view tags that mapBindings used to find these views, then tags the root with
        // this binding.
        ivIcon.setTag(null)
        clContent.setTag(null)
        tvText.setTag(null)
        tvSend.setTag(null)
        tvCount.setTag(null)
        setRootTag(root)
        // listeners
        mCallback = OnClickListener(this, 1)
        // mDirtyFlags starts with every bit set. This call narrows it to 0x10, which still selects
        // every branch for the first pass.
        invalidateAll()
    }
}
