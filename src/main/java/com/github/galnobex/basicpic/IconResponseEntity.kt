package com.github.galnobex.basicpic

/**
 * The file service's answer to an upload: the address of the stored file.
 */
class IconResponseEntity {
    var url: String? = null
}
