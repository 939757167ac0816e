/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.bridalix.x.home.main.view.manager

class HomeMaterialManager {

    companion object

}
