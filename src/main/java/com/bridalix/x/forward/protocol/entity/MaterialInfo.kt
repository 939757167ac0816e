/*
 * Wraps an optional share link for a piece of material and starts with no link.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

/**
 * 素材信息
 */
@Keep
class MaterialInfo {

    var linkInfo:BaseShareLink? = null

}
