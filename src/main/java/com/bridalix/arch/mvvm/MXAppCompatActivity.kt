/*
 * Pins the activity's font scale to 1 so that text ignores the system font size. getResources
 * resets the configuration to defaults whenever the scale differs from 1, and it prints and
 * ignores any exception. onConfigurationChanged runs that reset again before the superclass
 * handles a scaled configuration.
 */
package com.bridalix.arch.mvvm

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity

@SuppressLint("Registered")
open class MXAppCompatActivity : AppCompatActivity() {
    override fun getResources(): Resources {
        val resources = super.getResources()
        try {
            if (resources.configuration.fontScale != 1f) {
                val configuration = Configuration()
                configuration.setToDefaults()
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f)
            getResources()
        super.onConfigurationChanged(newConfig)
    }
}
