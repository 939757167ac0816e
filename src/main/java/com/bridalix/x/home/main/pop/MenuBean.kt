/*
 * Holds one menu item's id, icon resource, label and selected flag, all of them mutable.
 */
package com.bridalix.x.home.main.pop

class MenuBean constructor(
    var resourceId: String = "",
    var imageResource: Int = 0,
    var menuName: String = "",
    var selected: Boolean = false
) {
    companion object
}
