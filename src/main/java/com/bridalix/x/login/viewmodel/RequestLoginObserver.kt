/*
 * Handles the login response. A non-null user is stored through the login service, and then a
 * detail request is subscribed with UserInfoObserver, which posts the result to the view model. A
 * null user gets a failure toast. On failure the dialog is closed and the error code picks the
 * reaction: one code shows a dialog leading to registration, another a dialog that only dismisses,
 * and any other code a toast.
 */
package com.bridalix.x.login.viewmodel

import android.view.View
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.login.ui.dialog.listener.DismissClickListener
import login.dialog.GetUserInfoClickListener

import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.login.model.entity.UserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.widget.ConfirmDialog
import com.bridalix.x.widget.R

class RequestLoginObserver internal constructor(private val dialog: LoadingDialog, private val view: View, private val viewModel: PhoneLoginViewModel) : MXNetObserver<UserInfo?>(viewModel) {

    override fun onSuccess(user: UserInfo?) {
        dialog.dismiss()
        if (user != null) {
            // Saved, and the login listeners told, before the detail request, so the basic user is
            // stored even if that request fails.
            LoginServiceRouter.getLoginService().updateUserInfo(user)
            LoggerUtil.d("PhoneLoginViewModel", "getUserInfo")
            LoginServiceRouter.getLoginService().fetchUserInfo(user).subscribe(UserInfoObserver(viewModel, user))
        } else {
            ToastUtils.getInstance().showToast("登录失败!", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
        }
    }

    override fun onFailure(e: MXNetException) {
        dialog.dismiss()
        // A confirm dialog is used here instead of a toast so the user can go on to registration;
        // its button runs GetUserInfoClickListener, which receives the view model and view.
        if ("300001" == e.code){// 用户未注册
            val dialogFragment = ConfirmDialog()
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.xw_NoTitleDialogTheme)
            dialogFragment.content = e.message
            val confirmListener = GetUserInfoClickListener(viewModel, view)
            dialogFragment.confirmText = "去注册"
            dialogFragment.confirmListener = confirmListener
            // The dialog is shown through the activity's support fragment manager with tag
            // "login", so view.context must be a FragmentActivity.
            dialogFragment.show((view.context as FragmentActivity).supportFragmentManager, "login")
        } else if ("300002" == e.code) {
            val dialogFragment = ConfirmDialog()
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.xw_NoTitleDialogTheme)
            dialogFragment.content = e.message
            val confirmListener = DismissClickListener.INSTANCE
            dialogFragment.confirmText = "我知道了"
            dialogFragment.confirmListener = confirmListener
            dialogFragment.show((view.context as FragmentActivity).supportFragmentManager, "login")
        } else {
            ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
        }
    }


}
