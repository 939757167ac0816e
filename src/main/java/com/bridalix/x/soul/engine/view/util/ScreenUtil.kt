/*
 * Defines a class whose companion object has no members.
 */
package com.bridalix.x.soul.engine.view.util

class ScreenUtil {
    companion object{
    }
}
