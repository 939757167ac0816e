/*
 * Delivers the Uri of a saved item, which may be null.
 */
package com.bridalix.arch.media.protocol.listener

import android.net.Uri

interface OnSaveListener {

    fun onSaved(uri: Uri?)

}
