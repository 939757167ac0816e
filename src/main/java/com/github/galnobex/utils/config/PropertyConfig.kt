package com.github.galnobex.utils.config

import java.util.Properties

class PropertyConfig private constructor() {

    /**
     * The app's properties, assigned by the Application at start; empty until then (every key
     * reads as absent, not production).
     */
    var mProps: Properties = Properties()
    var enabled = true

    companion object {

        val instance: PropertyConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PropertyConfig()
        }
    }

    val isProduct: Boolean
        get() {
            // Only the exact string "true" counts as production. A missing key or any other value
            // is not production.
            when (mProps.getProperty("isProduct", "false")) {
                "true" -> return true
                "false" -> return false
                else -> return false
            }
        }

}
