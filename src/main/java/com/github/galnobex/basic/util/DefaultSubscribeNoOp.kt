/*
 * Supplies a Kotlin function taking a Disposable that does nothing when called.
 */
package com.github.galnobex.basic.util

import io.reactivex.disposables.Disposable

internal val DEFAULT_SUBSCRIBE_NO_OP: (Disposable) -> Unit = {}
