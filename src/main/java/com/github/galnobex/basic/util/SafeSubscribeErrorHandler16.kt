/*
 * Adapts ON_ERROR_DTO_MISSING to a Kotlin function type and forwards each ErrorDTO to it.
 */
package com.github.galnobex.basic.util

import com.github.galnobex.basic.base.exception.ErrorDTO

internal val SAFE_SUBSCRIBE_ERROR_HANDLER_16 : (ErrorDTO) -> Unit = { ON_ERROR_DTO_MISSING.accept(it) }
