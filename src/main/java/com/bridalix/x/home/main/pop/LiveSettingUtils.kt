/*
 * An empty singleton with no members or behaviour of its own.
 */
package com.bridalix.x.home.main.pop

object LiveSettingUtils
