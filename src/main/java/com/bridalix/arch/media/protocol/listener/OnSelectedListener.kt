/*
 * Hands over selected media files together with a list of path strings.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.protocol.files.MXMediaFile

interface OnSelectedListener {
    
    fun onSelected2(uriList: List<MXMediaFile>, pathList: List<String>)

}
