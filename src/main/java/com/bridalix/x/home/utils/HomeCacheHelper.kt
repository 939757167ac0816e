/*
 * Process-wide mutable map of keyed lists, shared through the companion object.
 */
package com.bridalix.x.home.utils

class HomeCacheHelper {
    companion object{
        val homeMap: MutableMap<String,ArrayList<Any>> = HashMap()
    }

}
