/*
 * Binds LoginViewModel to the login layout. A dirty-flag word tracks pending work: bit 0x1 means
 * the gatewayValue field changed, 0x2 means a new view model was set, and 0x4 means everything was
 * invalidated. executeBindings reads and clears the flags under the lock. On 0x2 or 0x4 it
 * rebuilds the three click listeners. On any bit it re-registers the gatewayValue observer and
 * refreshes the title text.
 */
package com.bridalix.x.login.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.gateway.protocol.router.MXGatewayActivityRouter
import com.bridalix.x.login.PhoneLoginActivityRouter
import com.bridalix.x.login.R
import com.bridalix.x.login.viewmodel.LoginViewModel
import com.bridalix.x.login.viewmodel.RegisterResultCallback

import java.util.Objects

class XlActivityLoginBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any>
) : XlActivityLoginBinding(bindingComponent, root, 1, bindings[4] as ImageView, bindings[1] as TextView, bindings[2] as TextView, bindings[3] as TextView) {

    /**
     * Five binding slots are mapped. Slots 1 to 3 are the tagged TextViews, and slot 4 is the
     * iv_login ImageView found through sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    /**
     * Starts with every bit set, so hasPendingBindings is true before init runs.
     */
    var mDirtyFlags: Long = -1L
    var phoneLoginListener: OnClickListenerImpl? = null
    var gatewayListener: OnClickListenerImpl1? = null
    var registerListener: OnClickListenerImpl2? = null

    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    override fun setViewModel(viewModel: LoginViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Uses the same variable id that setVariable matches, so both routes set the view model.
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        mDirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x4 alone passes both the 0x7 and 0x6 masks, so no
            // update is skipped.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                (obj as ObservableField<*>).run { onChangeViewModelGatewayValue(fieldId) }
            }
            else -> false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (39 == variableId) {
            setViewModel(value as LoginViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun onChangeViewModelGatewayValue(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                // Sets only 0x1. Since 0x1 and 0x6 is 0, a text change refreshes the title but
                // leaves the click listeners alone.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    public override fun executeBindings() {
        var dirtyFlags: Long
        var phoneLoginListener: OnClickListenerImpl? = null
        var gatewayListener: OnClickListenerImpl1? = null
        var registerListener: OnClickListenerImpl2? = null

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }

        var viewModelGatewayValue: String? = null

        val viewModel = this.viewModel
        if ((dirtyFlags and 0x7L) != 0x0L) {
            // If the view model is null, the listeners stay null and the setOnClickListener calls
            // below clear the clicks.
            if ((dirtyFlags and 0x6L) != 0x0L && viewModel != null) {
                // The listener objects are created once and reused. Only their value is replaced
                // when the view model changes.
                phoneLoginListener = this.phoneLoginListener
                if (phoneLoginListener == null) {
                    phoneLoginListener = OnClickListenerImpl()
                    this.phoneLoginListener = phoneLoginListener
                }
                phoneLoginListener.value = viewModel

                gatewayListener = this.gatewayListener
                if (gatewayListener == null) {
                    gatewayListener = OnClickListenerImpl1()
                    this.gatewayListener = gatewayListener
                }
                gatewayListener.value = viewModel

                registerListener = this.registerListener
                if (registerListener == null) {
                    registerListener = OnClickListenerImpl2()
                    this.registerListener = registerListener
                }
                registerListener.value = viewModel
            }

            val viewModelGatewayValue2 = viewModel?.gatewayValue
            // Re-registering on every pass moves observation to the current view model's field, or
            // drops it when that field is null.
            updateRegistration(0x0, viewModelGatewayValue2)
            if (viewModelGatewayValue2 != null) {
                viewModelGatewayValue = viewModelGatewayValue2.get()
            }
        }

        if ((dirtyFlags and 0x6L) != 0x0L) {
            loginTitle.setOnClickListener(gatewayListener)
            registerText.setOnClickListener(phoneLoginListener)
            agreementText.setOnClickListener(registerListener)
        }

        if ((dirtyFlags and 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(loginTitle, viewModelGatewayValue)
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        var value: LoginViewModel? = null

        override fun onClick(view: View) {
            // Throws if no view model was bound. The value itself is not otherwise read.
            Objects.requireNonNull(this.value)
            val intent = PhoneLoginActivityRouter.Builder().build()
            intent.start(view.context)
        }
    }

    class OnClickListenerImpl1 : View.OnClickListener {
        var value: LoginViewModel? = null

        override fun onClick(view: View) {
            Objects.requireNonNull(this.value)
            val intent = MXGatewayActivityRouter.Builder().build()
            intent.start(view.context)
        }
    }

    class OnClickListenerImpl2 : View.OnClickListener {
        var value: LoginViewModel? = null

        override fun onClick(view: View) {
            Objects.requireNonNull(this.value)
            // The dialog is shown on whatever activity MXApp reports as current, and is passed
            // with the clicked view to RegisterResultCallback.
            val loading = LoadingDialog(MXApp.getCurrentActivity())
            loading.show()
            XApollo.get(RegisterResultCallback(loading, view))
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.iv_login, 4)
        }
    }

    init {
        val mboundView0 = rootLayout
        mboundView0.tag = null
        loginTitle.tag = null
        registerText.tag = null
        agreementText.tag = null
        // Nulling the view tags and setting the root tag happens before invalidateAll, which
        // schedules the first executeBindings.
        setRootTag(root)
        invalidateAll()
    }
}
