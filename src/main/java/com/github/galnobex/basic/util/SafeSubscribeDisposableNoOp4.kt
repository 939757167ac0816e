/*
 * Supplies a Kotlin function taking a Disposable that does nothing when called.
 */
package com.github.galnobex.basic.util

import io.reactivex.disposables.Disposable

internal val SAFE_SUBSCRIBE_DISPOSABLE_NO_OP_4 : (Disposable) -> Unit = {}
