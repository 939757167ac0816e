/*
 * Open base for navigator providers; it adds nothing to AbsProvider.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider

open class MXNavigatorProvider : AbsProvider() {

}
