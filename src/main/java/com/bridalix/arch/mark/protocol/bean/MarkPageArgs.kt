/*
 * Holds one page's name, code and description plus a link to the args of the page shown before it,
 * so an event can report both the current and the previous page.
 */
package com.bridalix.arch.mark.protocol.bean

import androidx.annotation.Keep

import com.bridalix.arch.mark.protocol.bean.annotaion.Page

@Keep
class MarkPageArgs {

    constructor()

    constructor(pn: String) {
        pageName = pn
    }

    /**
     * A null annotation leaves all three fields null; otherwise name, code and desc are copied as
     * they are, including empty defaults.
     */
    constructor(annotation: Page?) {
        annotation?.let {
            pageName = it.name
            pageCode = it.code
            pageDesc = it.desc
        }
    }

    var pageName: String? = null
    var pageCode: String? = null
    var pageDesc: String? = null

    var previousView: MarkPageArgs? = null

    /**
     * The string is the name and the previous page's name joined by a slash, e.g. "home/list", or
     * "home/null" when there is no previous view.
     */
    override fun toString(): String {
        return "$pageName/${previousView?.pageName}"
    }
}
