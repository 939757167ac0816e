/*
 * Holds one shared logger, fetched from LoggerRouter by init; until init runs, logger is null.
 */
package com.bridalix.x.log

import com.welrerio.log.protocol.ILogger
import com.welrerio.log.protocol.router.LoggerRouter
import com.bridalix.arch.utils.LoggerUtil

class XLog {

    companion object : LoggerUtil.ILogger {

        @JvmStatic
        fun init() {
            logger = LoggerRouter.getLogger()
            // When the router returns null, logger stays null and the ?. call skips setDebug.
            logger?.setDebug(false)
        }

        @JvmField
        var logger: ILogger? = null
    }
}
