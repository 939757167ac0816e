/*
 * Declares an interface whose only requirement is a read-only image path string.
 */
package com.velvovio.ui.interf

/**
 * 海报View接口
 */
interface PosterView {

    val imagePath: String
}
