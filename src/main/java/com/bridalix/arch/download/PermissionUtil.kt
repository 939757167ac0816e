/*
 * Holds only an empty marker interface and an empty companion object.
 */
package com.bridalix.arch.download

class PermissionUtil {

    interface PermissionCallbackListener

    companion object {
    }


}
