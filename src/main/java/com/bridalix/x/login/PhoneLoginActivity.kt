/*
 * Runs phone-number and code login at route "/login/phone". The activity watches both input
 * fields. Each text change copies the inputs into PhoneLoginViewModel and recomputes the loggedIn,
 * submitting and codeEnabled flags, which drive the layout through its binding. Login results
 * reach LoginResultObserver through the userInfo LiveData.
 */
package com.bridalix.x.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.Observable

import app.login.LoginActionClickListener
import app.login.LoginResultObserver
import app.login.LoginToggleClickListener

import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mvvm.MXActivity
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.x.login.databinding.XlActivityPhoneLoginBinding
import com.bridalix.x.login.viewmodel.PhoneLoginViewModel
import com.bridalix.x.settings.protocol.XAppSettingsRouter

@Route("/login/phone")
@Page(name = "手机号登录")
class PhoneLoginActivity : MXActivity<XlActivityPhoneLoginBinding, PhoneLoginViewModel>(), TextWatcher {

    override fun createViewModel(): PhoneLoginViewModel = PhoneLoginViewModel()

    @SuppressLint("SetTextI18n")
    override fun doAfterView() {
        binding.setViewModel(viewModel)
        // Both fields share this one watcher, so an edit in either one reruns refreshButtonState.
        binding.phoneInput.addTextChangedListener(this)
        binding.codeInput.addTextChangedListener(this)
        // The watcher is attached first, so prefilling the saved phone number already triggers
        // refreshButtonState and sets the initial flags.
        binding.phoneInput.setText(XAppSettingsRouter.getAppSettings().getLoginPhone())
        binding.agreeCheck.setOnClickListener(LoginToggleClickListener(this))
        viewModel.userInfo.observe(this, LoginResultObserver(this))
        viewModel.loggedIn.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a false value clears the phone field. refreshButtonState sets loggedIn to
                // false only when the phone text is empty.
                if (!viewModel.loggedIn.get()) {
                    binding.phoneInput.setText("")
                }
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        refreshButtonState()
    }

    override fun afterTextChanged(content: Editable) {
    }

    /**
     * Example: an 11-character phone text, code "1234" and agreed true make submitting true. With
     * counting true, codeEnabled becomes false.
     */
    fun refreshButtonState() {
        viewModel.phoneNumber = binding.phoneInput.getPhoneText()
        viewModel.verifyCode = binding.codeInput.text.toString()
        val phoneText = binding.phoneInput.getPhoneText()
        // The length must be exactly 11; 10 or 12 characters disable both submit and code request.
        val phoneLength = phoneText?.length == 11
        val codeEnabled = !binding.codeInput.text.isNullOrBlank()
        viewModel.loggedIn.set(phoneText.isNotEmpty())
        viewModel.submitting.set(viewModel.agreed.get() && phoneLength && codeEnabled)
        // Disabled while counting is true, whatever the phone length.
        viewModel.codeEnabled.set(!viewModel.counting && phoneLength)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBar(this, false, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xl_activity_phone_login)

        val pageData = PageData(this)
        pageData.pageName = "手机号登录"
        Mark.getInstance().markPage(this, pageData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watchers are removed in onDestroy, after super.onDestroy returns.
        binding.phoneInput.removeTextChangedListener(this)
        binding.codeInput.removeTextChangedListener(this)
        binding.agreeCheck.setOnClickListener(LoginActionClickListener(this))
    }

    companion object {
        const val defaultCode = 0
    }
}
