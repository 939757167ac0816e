/*
 * Shows the login entry screen at route "/login". It hands a LoginViewModel to the layout's
 * binding, then records the page visit with Mark under the same name as its @Page annotation.
 */
package com.bridalix.x.login

import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mvvm.MXActivity
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.x.login.databinding.XlActivityLoginBinding
import com.bridalix.x.login.viewmodel.LoginViewModel

@Route("/login")
@Page(name =  "登录")
@Export
class LoginActivity : MXActivity<XlActivityLoginBinding, LoginViewModel>() {

    override fun createViewModel(): LoginViewModel = LoginViewModel()

    /**
     * The binding is an XlActivityLoginBinding only while the content view is xl_activity_login.
     */
    override fun doAfterView() {
        binding.setViewModel(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the status bar style is in place before the base activity
        // builds anything.
        StatusBarUtil.setStatusBar(this,false, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xl_activity_login)

        // The page name set here repeats the @Page name, so the recorded visit and the annotation
        // stay aligned.
        val pageData = PageData(this)
        pageData.pageName = "登录"
        Mark.getInstance().markPage(this,pageData)
    }
}
