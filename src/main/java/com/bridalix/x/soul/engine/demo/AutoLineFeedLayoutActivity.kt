/*
 * Sets up a data-bound screen and gives its two buttons separate click listeners that share one
 * mutable binding holder and one mutable integer counter, so both listeners see the same state.
 */
package com.bridalix.x.soul.engine.demo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ActivityAutoLineFeedLayoutBinding
import soul.demo.AddBindingTextViewClickListener
import soul.demo.AddTextViewClickListener
import kotlin.jvm.internal.Ref

class AutoLineFeedLayoutActivity : AppCompatActivity() {

    companion object {
        const val defaultMode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 两个按钮共用同一个 binding 和计数
        val binding = Ref.ObjectRef<ActivityAutoLineFeedLayoutBinding>()
        binding.element = DataBindingUtil.setContentView(
                this, R.layout.activity_auto_line_feed_layout)
        // IntRef starts at zero, and handing the same box to both listeners lets a count kept by
        // one be seen by the other.
        val clickCount = Ref.IntRef()
        binding.element.addButton
                .setOnClickListener(AddBindingTextViewClickListener(this, clickCount, binding))
        binding.element.addButton02
                .setOnClickListener(AddTextViewClickListener(this, clickCount, binding))
    }
}
