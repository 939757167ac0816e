/*
 * Notified of a forward change, with a callback for reporting the result.
 */
package com.bridalix.x.nortetra.call

interface TitleForwardChangeListener{

    fun onForwardChange(forwardChangeCallBack: TitleForwardChangeCallBack?)

}
