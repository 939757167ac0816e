/*
 * Shows a progress view that advances by five on each call to progress.
 */
package com.bridalix.x.soul.engine.demo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ActivityMyProgressBinding

class MyProgressActivity : AppCompatActivity() {

    lateinit var binding: ActivityMyProgressBinding
    var progressValue = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_progress)
    }

    fun progress(view: View) {
        progressValue += 5
        //加消耗
        binding.progressView.setProgress(progressValue % 101)
    }
}
