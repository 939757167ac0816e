/*
 * Declares SystemBackgroundUtils as a singleton object with no state or methods.
 */
package com.bridalix.arch.utils

object SystemBackgroundUtils
