/*
 * Contract for a tracking event: a name, a flat map of its data, and a hook that receives page
 * args.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

interface IEvent {

    fun eventName(): String

    fun toMap(): Map<String, Any?>

    fun setPageArg(arg: MarkPageArgs?)

}
