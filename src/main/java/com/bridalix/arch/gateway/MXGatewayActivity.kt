/*
 * An environment picker built entirely in code: one padded text row per ENVS entry, stacked in a
 * vertical LinearLayout inside a ScrollView. Each row reads the gateway from MXGatewayRouter and
 * applies its choice to that same gateway.
 */
package com.bridalix.arch.gateway

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.gateway.protocol.MXEnv
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter

/**
 * Environment picker (opened from the login title): one row per environment, the current one
 * marked; a tap switches the gateway to it and closes the picker.
 */
@Route("/com.bridalix.arch.gateway.mxgatewayactivity")
class MXGatewayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gateway = MXGatewayRouter.getGateway()
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        // The padding is 16 dp in pixels. For example, a density of 2.0 gives 32 px on every side
        // of each row.
        val padding = (16 * resources.displayMetrics.density).toInt()
        for ((env, name) in ENVS) {
            val row = TextView(this)
            // The check mark depends on getEnv at the moment the activity is created, so it does
            // not refresh while the picker stays open.
            row.text = if (env == gateway.getEnv()) "$name ✓" else name
            row.textSize = 16f
            row.setPadding(padding, padding, padding, padding)
            // Each listener captures the env of its own iteration. A tap writes that env to the
            // gateway and then closes the picker.
            row.setOnClickListener {
                gateway.setEnv(env)
                finish()
            }
            list.addView(row)
        }
        val scroll = ScrollView(this)
        scroll.addView(list)
        setContentView(scroll)
    }

    companion object {
        /**
         * Each entry pairs an env value with its label, and rows are shown in this order.
         */
        private val ENVS = listOf(
            MXEnv.ENV_DEV to "dev",
            MXEnv.ENV_TEST_1 to "test1",
            MXEnv.ENV_TEST_2 to "test2",
            MXEnv.ENV_PRE to "pre",
            MXEnv.ENV_RELEASE to "release",
            MXEnv.ENV_PRODUCT to "product",
            MXEnv.ENV_STABLE to "stable"
        )
    }
}
