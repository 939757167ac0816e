/*
 * Defines the intent extras key that the lifecycle callbacks read and log.
 */
package com.github.galnobex.managers

const val ROLLING_BACK_ID_KEY = "ROLLING_BACK_ID_KEY"
