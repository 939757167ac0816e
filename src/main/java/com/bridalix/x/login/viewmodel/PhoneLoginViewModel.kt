/*
 * Holds the bindable state of the phone login screen: the code button label and enabled flag, the
 * submitting, agreement and logged-in flags, the entered phone number and code, and a LiveData
 * that UserInfoObserver fills with the user. A 60-second countdown drives the code button:
 * RequestCodeObserver starts it after a code is sent, and onFinish restores the label and
 * re-enables the button.
 */
package com.bridalix.x.login.viewmodel

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.x.login.R
import com.bridalix.x.login.protocol.IUserInfo

class PhoneLoginViewModel : MXViewModel() {

    internal val sendCodeText: String = MXApp.getContext().getString(R.string.xl_code_send)

    var codeButtonText: ObservableField<String> = ObservableField(sendCodeText)
    var codeEnabled: ObservableBoolean = ObservableBoolean(false)
    var counting: Boolean = false
    var submitting: ObservableBoolean = ObservableBoolean(false)
    var userInfo : MutableLiveData<IUserInfo> = MutableLiveData<IUserInfo>()

    var agreed: ObservableBoolean = ObservableBoolean(false)
    var loggedIn: ObservableBoolean = ObservableBoolean(false)

    internal var phoneNumber: String? = null
    internal var verifyCode: String? = null

    /**
     * Ticks once a second for 60 seconds; with 45,300 ms left, onTick shows "45s", because integer
     * division drops the remainder.
     */
    var codeTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {

        override fun onFinish() {
            codeButtonText.set(sendCodeText)
            counting = false
            codeEnabled.set(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            codeButtonText.set("${millisUntilFinished / 1000}s")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the countdown so no more ticks set fields on a view model that has been cleared.
        codeTimer.cancel()
    }

    fun onBack(view: View) {
        val context = view.context
        if (context is Activity) {
            context.finish()
        }
    }

    companion object {

    }

}
