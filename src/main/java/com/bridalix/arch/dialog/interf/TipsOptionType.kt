/*
 * Marker annotation kept at runtime, with an empty companion and no members.
 */
package com.bridalix.arch.dialog.interf

@Retention(AnnotationRetention.RUNTIME)
annotation class TipsOptionType {
    companion object
}
