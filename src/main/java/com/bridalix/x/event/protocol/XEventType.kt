/*
 * Source-retained annotation whose companion holds event source codes; only the hybrid source, 3,
 * is defined.
 */
package com.bridalix.x.event.protocol

/**
 * 事件来源
 *
 */

@Retention(AnnotationRetention.SOURCE)
annotation class XEventType {

    companion object {

        /**
         * Hybrid(JSBridge)
         */
        const val EVENT_SOURCE_HYBRID = 3

    }
}
