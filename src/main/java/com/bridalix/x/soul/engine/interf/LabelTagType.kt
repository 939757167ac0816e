/*
 * Parameterless annotation kept at runtime so reflection can read it; its companion object is
 * empty.
 */
package com.bridalix.x.soul.engine.interf

@Retention(AnnotationRetention.RUNTIME)
annotation class LabelTagType {
    companion object
}
