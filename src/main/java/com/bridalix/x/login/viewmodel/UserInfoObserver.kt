/*
 * Delivers the detailed user to the view model's LiveData. If the detail request fails, the error
 * is logged and the basic user from login is posted instead, so observers get a user either way.
 */
package com.bridalix.x.login.viewmodel

import android.util.Log

import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.login.model.entity.UserInfo
import com.bridalix.x.login.protocol.IUserInfo

class UserInfoObserver internal constructor(private val viewModel: PhoneLoginViewModel,private val userInfo: UserInfo) : MXSimpleObserver<IUserInfo>() {
    override fun onError(e: Throwable) {
        Log.e("PhoneLoginViewModel", "getUserInfo, failed!", e)
        viewModel.userInfo.postValue(userInfo)
    }

    override fun onNext(t: IUserInfo) {
        LoggerUtil.d("PhoneLoginViewModel", "getUserInfo, succeed!")
        viewModel.userInfo.postValue(t)
    }

}
