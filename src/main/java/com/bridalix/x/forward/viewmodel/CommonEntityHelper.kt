/*
 * Declares an internal class whose only member is an empty companion object.
 */
package com.bridalix.x.forward.viewmodel

internal class CommonEntityHelper {

    companion object

}
