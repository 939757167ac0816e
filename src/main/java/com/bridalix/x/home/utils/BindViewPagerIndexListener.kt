/*
 * A shared no-op callback that accepts an Int index and ignores it.
 */
package com.bridalix.x.home.utils

val BindViewPagerIndexListener = { _: Int -> }
