/*
 * Source-retained annotation for role constants, with an empty companion object.
 */
package com.bridalix.x.settings.protocol

/**
 * 角色常量
 */
@Retention(AnnotationRetention.SOURCE)
annotation class XRole {
    companion object
}
