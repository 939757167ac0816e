package com.github.galnobex.basicpic

import com.github.galnobex.net.retrofit.ABaseController
import com.github.galnobex.utils.kt.RDLogger

/**
 * Adds no members of its own beyond ABaseController and RDLogger.
 */
class IconController : ABaseController(), RDLogger
