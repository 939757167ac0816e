/*
 * Binds a phone-login screen's views to a PhoneLoginViewModel. Five observable fields on the view
 * model are tracked through registration slots 0 to 4, and each change sets one bit in dirtyFlags;
 * a new view model sets bit 0x20, and a full invalidation sets bit 0x40. executeBindings takes and
 * clears the bits under a lock, reads only the fields whose bits are set, and then writes only the
 * views those bits cover. Clicks go through small listener classes that hold the current view
 * model, while the send-code click is routed back into this class by source id.
 */
package com.bridalix.x.login.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.login.BR
import com.bridalix.x.login.R
import com.bridalix.x.login.generated.callback.OnClickListener
import com.bridalix.x.login.model.LoginModel
import com.bridalix.x.login.viewmodel.PhoneLoginViewModel
import com.bridalix.x.login.viewmodel.PrivacyPolicyCallback
import com.bridalix.x.login.viewmodel.RequestCodeObserver
import com.bridalix.x.login.viewmodel.RequestLoginObserver
import com.bridalix.x.login.viewmodel.UserProtocolCallback
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.widget.PhoneEditText

/**
 * The superclass receives the views at indices 3, 4, 7 and 8 to 13 of the mapped array, along with
 * a count of 5 observable slots that matches the five cases in onFieldChange. The remaining
 * indices 0, 1, 2, 5 and 6 are cast in init.
 */
class XlActivityPhoneLoginBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any>) : XlActivityPhoneLoginBinding(component, view, 5, os[13] as LinearLayoutCompat?, os[4] as CheckedTextView?, os[12] as EditText?, os[10] as PhoneEditText?, os[11] as LinearLayoutCompat?, os[9] as LinearLayoutCompat?, os[3] as TextView?, os[7] as TextView?, os[8] as TextView?), OnClickListener.Listener {
    /**
     * Bit set of pending view updates, read and written only inside synchronized(this). It starts
     * with all bits set, but init replaces it with 0x40 through invalidateAll before any binding
     * pass runs.
     */
    var dirtyFlags: Long = -1

    val rootLayout: ConstraintLayout
    val backIcon: ImageView
    val clearIcon: ImageView
    val userProtocolText: TextView
    val privacyPolicyText: TextView
    /**
     * Built once in init and attached to sendCodeText only on a pass with bit 0x40 set, so
     * replacing the view model does not replace this listener.
     */
    val mCallback2: View.OnClickListener?
    var userProtocolListener: OnClickListenerImpl? = null
    var requestLoginListener: OnClickListenerImpl1? = null
    var privacyPolicyListener: OnClickListenerImpl2? = null
    var backListener: OnClickListenerImpl3? = null
    var clearPhoneListener: OnClickListenerImpl4? = null

    /**
     * Maps 14 views from the inflated layout into the array used by the private constructor; the
     * ids in sViewsWithIds land at indices 8 to 13.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds))

    // Send-code button: shows a loading dialog and requests an SMS code for the entered phone
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // The view model is read at click time, so a click before setViewModel, or after it was
        // set to null, shows no dialog and sends nothing. sourceId is not checked because
        // mCallback2 is the only listener routed here.
        val viewModel = this.viewModel
        if (viewModel != null) {
            val dialog = LoadingDialog(MXApp.getCurrentActivity())
            dialog.show()
            val phone = viewModel.phoneNumber
            val observable = LoginModel.api.sendSmsCode(phone).compose(MXNetTransformer())
            observable.subscribe(RequestCodeObserver(dialog, viewModel))
        }
    }

    /**
     * Any set bit counts as pending, including the 0x40 left by invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing. Bit 0x40 is part of every mask tested in
            // executeBindings, so one full pass reads every field and sets every listener, which
            // makes the other bits redundant.
            dirtyFlags = 0x40
        }
        requestRebind()
    }

    /**
     * Maps a registration slot to its dirty bit: slot 0 (codeButtonText) to 0x1, 1 (agreed) to
     * 0x2, 2 (submitting) to 0x4, 3 (codeEnabled) to 0x8 and 4 (loggedIn) to 0x10. A true result
     * tells the base binding to schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                localFieldObj as ObservableField<*>?
                return onPhoneChanged(fieldId)
            }
            1 -> {
                localFieldObj as ObservableBoolean?
                return onAgreementCheckedChanged(fieldId)
            }
            2 -> {
                localFieldObj as ObservableBoolean?
                return onAgreeEnabledChanged(fieldId)
            }
            3 -> {
                localFieldObj as ObservableBoolean?
                return onSubmitEnabledChanged(fieldId)
            }
            4 -> {
                localFieldObj as ObservableBoolean?
                return onClearVisibleChanged(fieldId)
            }
        }
        // An unknown slot marks nothing dirty and asks for no rebind.
        return false
    }

    /**
     * Handles slot 0, which executeBindings registers to the view model's codeButtonText.
     */
    fun onPhoneChanged(fieldId: Int): Boolean {
        // Only a whole-field notification with id BR._all marks the field dirty; a change reported
        // under any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    fun onAgreementCheckedChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    fun onAgreeEnabledChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    /**
     * Example: codeEnabled flips, slot 3 arrives here, and dirtyFlags goes from 0 to 0x8. In
     * executeBindings, 0x8 and 0x68 is nonzero, so sendCodeText's enabled state and color are
     * refreshed. Since 0x8 and 0x61 is zero, its text is left alone.
     */
    fun onSubmitEnabledChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    /**
     * Slot 4 is registered to loggedIn, and its bit 0x10 drives clearIcon's visibility.
     */
    fun onClearVisibleChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x20 is in every read mask except the one for 0x40 alone. A new view model therefore
     * re-reads all five fields, re-registers each slot against the new object and rebinds every
     * click listener except sendCodeText's.
     */
    override fun setViewModel(ViewModel: PhoneLoginViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20
        }
        // Notifies property id 39, the same id setVariable accepts for this view model.
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    /**
     * Returns false for any id other than 39, so the caller can tell the variable does not belong
     * to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (39 == variableId) {
            setViewModel(variable as PhoneLoginViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Copies the bits and clears the field in one locked step. A change reported while views are
     * being updated then sets a fresh bit for another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var AgreementCheckedObservableViewModelCodeButtonText: ObservableField<String>? = null
        var JavaLangStringTrue: String? = null
        var JavaLangObjectNull: Drawable? = null
        var AgreementCheckedObservableViewModelAgreedBoolean = false
        var AgreementCheckedObservableViewModelCodeEnableInt = 0
        var AgreementCheckedObservableViewModelCodeEnableBoolean = false
        var AgreementCheckedObservableViewModelSubmitEnableBoolean = false
        var viewModel: PhoneLoginViewModel? = this.viewModel
        var CodeButtonTextObservableViewModelCodeEnableBoolean = false
        var clearIconVisibility = 0
        var AgreementCheckedObservableViewModelCodeEnableJavaLangObjectNull = 0
        var ViewModel_onUserProtocolClick: View.OnClickListener? = null
        var ViewModel_onRequestLogin: View.OnClickListener? = null
        var ViewModel_onPrivacyPolicyClick: View.OnClickListener? = null
        var ViewModel_onBack: View.OnClickListener? = null
        var ViewModel_onClearPhone: View.OnClickListener? = null
        // With an empty snapshot every local keeps its default, and every write below is skipped
        // as well, because each write mask lies inside 0x7f.
        if (dirtyFlags and 0x7fL != 0L) {
            // The button text is re-read on a codeButtonText change, a new view model or a full
            // invalidation.
            if (dirtyFlags and 0x61L != 0L) {
                AgreementCheckedObservableViewModelCodeButtonText = if (viewModel != null) viewModel!!.codeButtonText else null
                // Registering slot 0 again moves the observer onto the current view model's field.
                // With a null view model the slot is registered to null and the text becomes null.
                updateRegistration(0, AgreementCheckedObservableViewModelCodeButtonText)
                JavaLangStringTrue = if (AgreementCheckedObservableViewModelCodeButtonText != null) AgreementCheckedObservableViewModelCodeButtonText!!.get() else null
            }
            // Listeners are refreshed only by the view model bit or the full-invalidation bit;
            // field changes never touch them.
            if (dirtyFlags and 0x60L != 0L) {
                // With a null view model the five locals stay null, so the writes below detach
                // those five click listeners.
                if (viewModel != null) {
                    if (userProtocolListener == null) {
                        userProtocolListener = OnClickListenerImpl()
                        userProtocolListener!!.value = viewModel
                    } else {
                        userProtocolListener!!.value = viewModel
                    }
                    if (requestLoginListener == null) {
                        requestLoginListener = OnClickListenerImpl1()
                        requestLoginListener!!.value = viewModel
                    } else {
                        requestLoginListener!!.value = viewModel
                    }
                    if (privacyPolicyListener == null) {
                        privacyPolicyListener = OnClickListenerImpl2()
                        privacyPolicyListener!!.value = viewModel
                    } else {
                        privacyPolicyListener!!.value = viewModel
                    }
                    if (backListener == null) {
                        backListener = OnClickListenerImpl3()
                        backListener!!.value = viewModel
                    } else {
                        backListener!!.value = viewModel
                    }
                    if (clearPhoneListener == null) {
                        clearPhoneListener = OnClickListenerImpl4()
                        clearPhoneListener!!.value = viewModel
                    } else {
                        clearPhoneListener!!.value = viewModel
                    }
                    ViewModel_onUserProtocolClick = userProtocolListener
                    ViewModel_onRequestLogin = requestLoginListener
                    ViewModel_onPrivacyPolicyClick = privacyPolicyListener
                    ViewModel_onBack = backListener
                    ViewModel_onClearPhone = clearPhoneListener
                }
            }
            // agreed drives both the checked state and the start drawable. A null view model or a
            // null value reads as false and gives the unchecked drawable.
            if (dirtyFlags and 0x62L != 0L) {
                val AgreementCheckedObservableViewModelAgreed = if (viewModel != null) viewModel!!.agreed else null
                updateRegistration(1, AgreementCheckedObservableViewModelAgreed)
                AgreementCheckedObservableViewModelAgreedBoolean = AgreementCheckedObservableViewModelAgreed?.get()
                        ?: false
                if (dirtyFlags and 0x62L != 0L) {
                    dirtyFlags = if (AgreementCheckedObservableViewModelAgreedBoolean) dirtyFlags or 0x1000 else dirtyFlags or 0x800
                }
                // The drawable is resolved against agreeCheck's context.
                JavaLangObjectNull = AppCompatResources.getDrawable(agreeCheck.context, if (AgreementCheckedObservableViewModelAgreedBoolean) R.drawable.xr_ic_checked else R.drawable.xr_ic_unchecked)
            }
            // submitting's value goes straight into loginButton's enabled state, so a missing
            // value leaves the button disabled.
            if (dirtyFlags and 0x64L != 0L) {
                val AgreementCheckedObservableViewModelSubmitEnable = if (viewModel != null) viewModel!!.submitting else null
                updateRegistration(2, AgreementCheckedObservableViewModelSubmitEnable)
                AgreementCheckedObservableViewModelSubmitEnableBoolean = AgreementCheckedObservableViewModelSubmitEnable?.get()
                        ?: false
            }
            if (dirtyFlags and 0x68L != 0L) {
                val AgreementCheckedObservableViewModelCodeEnable = if (viewModel != null) viewModel!!.codeEnabled else null
                updateRegistration(3, AgreementCheckedObservableViewModelCodeEnable)
                AgreementCheckedObservableViewModelCodeEnableBoolean = AgreementCheckedObservableViewModelCodeEnable?.get()
                        ?: false
                if (dirtyFlags and 0x68L != 0L) {
                    dirtyFlags = if (AgreementCheckedObservableViewModelCodeEnableBoolean) dirtyFlags or 0x400 else dirtyFlags or 0x200
                }
                // true picks R.color.xr_333333 and false picks R.color.xr_999999; the resource is
                // then turned into a color int through sendCodeText.
                AgreementCheckedObservableViewModelCodeEnableInt = if (AgreementCheckedObservableViewModelCodeEnableBoolean) R.color.xr_333333 else R.color.xr_999999
                AgreementCheckedObservableViewModelCodeEnableJavaLangObjectNull = ViewDataBinding.getColorFromResource(sendCodeText, AgreementCheckedObservableViewModelCodeEnableInt)
            }
            // When loggedIn is true, clearIcon is shown. When it is false or missing, the icon is
            // set to GONE, so it takes no layout space.
            if (dirtyFlags and 0x70L != 0L) {
                val AgreementCheckedObservableViewModelLoggedIn = if (viewModel != null) viewModel!!.loggedIn else null
                updateRegistration(4, AgreementCheckedObservableViewModelLoggedIn)
                CodeButtonTextObservableViewModelCodeEnableBoolean = AgreementCheckedObservableViewModelLoggedIn?.get()
                        ?: false
                if (dirtyFlags and 0x70L != 0L) {
                    dirtyFlags = if (CodeButtonTextObservableViewModelCodeEnableBoolean) dirtyFlags or 0x100 else dirtyFlags or 0x80
                }
                clearIconVisibility = if (CodeButtonTextObservableViewModelCodeEnableBoolean) View.VISIBLE else View.GONE
            }
        }
        // Each write repeats its read mask, so a view changes only when its inputs were read in
        // this same pass.
        if (dirtyFlags and 0x62L != 0L) {
            agreeCheck.isChecked = AgreementCheckedObservableViewModelAgreedBoolean
            TextViewBindingAdapter.setDrawableStart(agreeCheck, JavaLangObjectNull)
        }
        if (dirtyFlags and 0x60L != 0L) {
            backIcon.setOnClickListener(ViewModel_onBack)
            clearIcon.setOnClickListener(ViewModel_onClearPhone)
            userProtocolText.setOnClickListener(ViewModel_onUserProtocolClick)
            privacyPolicyText.setOnClickListener(ViewModel_onPrivacyPolicyClick)
            loginButton.setOnClickListener(ViewModel_onRequestLogin)
        }
        if (dirtyFlags and 0x70L != 0L) {
            clearIcon.visibility = clearIconVisibility
        }
        if (dirtyFlags and 0x68L != 0L) {
            sendCodeText.isEnabled = AgreementCheckedObservableViewModelCodeEnableBoolean
            sendCodeText.setTextColor(AgreementCheckedObservableViewModelCodeEnableJavaLangObjectNull)
        }
        // Only the full-invalidation bit attaches the send-code listener, as happens from init and
        // any later invalidateAll.
        if (dirtyFlags and 0x40L != 0L) {
            sendCodeText.setOnClickListener(mCallback2)
        }
        if (dirtyFlags and 0x61L != 0L) {
            TextViewBindingAdapter.setText(sendCodeText, JavaLangStringTrue)
        }
        if (dirtyFlags and 0x64L != 0L) {
            loginButton.isEnabled = AgreementCheckedObservableViewModelSubmitEnableBoolean
        }
    }

    /**
     * value is never used; the click only passes a UserProtocolCallback built from the clicked
     * view to XApollo.get.
     */
    class OnClickListenerImpl : View.OnClickListener {
        lateinit var value: PhoneLoginViewModel

        override fun onClick(view: View) {
            XApollo.get(UserProtocolCallback(view))
        }

    }

    /**
     * Handles the login click, using the view model assigned by the latest binding pass.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        lateinit var value: PhoneLoginViewModel

        override fun onClick(view: View) {
            val viewModel = value
            // The dialog is shown before the request is built and is handed to
            // RequestLoginObserver together with the clicked view and the view model.
            val dialog = LoadingDialog(MXApp.getCurrentActivity())
            dialog.show()
            LoggerUtil.d("PhoneLoginViewModel", "onRequestLogin")
            // Hide the soft keyboard before logging in
            val systemService = view.context.getSystemService("input_method") as InputMethodManager?
            if (systemService != null) {
                systemService.hideSoftInputFromWindow(view.windowToken, 2)
            }
            // The phone number is saved to app settings before the request is subscribed, so it is
            // stored whatever the request returns.
            XAppSettingsRouter.getAppSettings().setLoginPhone(viewModel.phoneNumber)
            val phone = viewModel.phoneNumber
            val code = viewModel.verifyCode
            val observable = LoginModel.api.loginByPhone(phone, code).compose(MXNetTransformer())
            observable.subscribe(RequestLoginObserver(dialog, view, viewModel))
        }

    }

    /**
     * value is never used; the click only passes a PrivacyPolicyCallback built from the clicked
     * view to XApollo.get.
     */
    class OnClickListenerImpl2 : View.OnClickListener {
        lateinit var value: PhoneLoginViewModel

        override fun onClick(view: View) {
            XApollo.get(PrivacyPolicyCallback(view))
        }

    }

    /**
     * Delegates straight to the view model's onBack with the clicked view.
     */
    class OnClickListenerImpl3 : View.OnClickListener {
        lateinit var value: PhoneLoginViewModel

        override fun onClick(view: View) {
            value.onBack(view)
        }

    }

    class OnClickListenerImpl4 : View.OnClickListener {
        lateinit var value: PhoneLoginViewModel

        override fun onClick(view: View) {
            val viewModel = value
            // Clear the saved phone and hide the clear icon
            XAppSettingsRouter.getAppSettings().setLoginPhone("")
            // loggedIn is registration slot 4, so this set raises bit 0x10, and the next pass sets
            // clearIcon to GONE.
            viewModel.loggedIn.set(false)
        }

    }

    companion object {
        // Views with ids that have no bindings, mapped to their index in the bound views array
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            // The indices 8 to 13 here match the casts passed to the superclass constructor for
            // these views.
            put(R.id.txt_login_title, 8)
            put(R.id.llphone, 9)
            put(R.id.edt_phone, 10)
            put(R.id.ll_code, 11)
            put(R.id.edt_code, 12)
            put(R.id.cl_policy, 13)
        }

    }

    /**
     * Stores the views at indices 0, 1, 2, 5 and 6, then clears the tag of every bound view after
     * mapping.
     */
    init {
        agreeCheck.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        backIcon = os[1] as ImageView
        backIcon.tag = null
        clearIcon = os[2] as ImageView
        clearIcon.tag = null
        userProtocolText = os[5] as TextView
        userProtocolText.tag = null
        privacyPolicyText = os[6] as TextView
        privacyPolicyText.tag = null
        sendCodeText.tag = null
        loginButton.tag = null
        setRootTag(view)
        // Source id 1 is what _internalCallbackOnClick receives, and that method does not check
        // it.
        mCallback2 = OnClickListener(this, 1)
        // Schedules the first binding pass with only bit 0x40 set, which covers every read and
        // write.
        invalidateAll()
    }
}
