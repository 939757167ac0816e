/*
 * Turns a source image URL and an integer size into another URL string.
 */
package com.bridalix.arch.imageloader.protocol

interface IMXCrop {

    fun cropUrl(sourceUrl: String, size: Int): String

}
