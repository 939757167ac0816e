/*
 * Shows activity_soul_engine_no_homepage and does no other setup. It carries the same @Route and
 * @Export annotations as the homepage activity.
 */
package com.bridalix.x.soul.engine.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.x.soul.engine.R

@Route
@Export
class SoulEngineNoHomepageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soul_engine_no_homepage)
    }
}
