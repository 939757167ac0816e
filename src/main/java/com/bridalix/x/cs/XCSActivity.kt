/*
 * Customer-service message screen reachable through the "/message" route. onCreate sets the
 * layout, and doAfterView binds the XCSViewModel from createViewModel into the layout binding. It
 * also sets the title text, hands the title view the network-error text view, and makes the back
 * image close the screen.
 */
package com.bridalix.x.cs

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.mvvm.MXActivity
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.x.cs.databinding.CsActivityMessageBinding

@Route("/message")
@Export
class XCSActivity : MXActivity<CsActivityMessageBinding, XCSViewModel>() {
    override fun createViewModel(): XCSViewModel {
        return XCSViewModel()
    }

    override fun doAfterView() {
        binding.setViewModel(viewModel)
        binding.titleText.setTitle("客服消息")

        binding.titleText.setNetworkErrorView(binding.networkErrorText)
        // Back simply finishes this activity; no result is set.
        binding.backImage.setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_activity_message)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
