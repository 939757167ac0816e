/*
 * Adapts RxJava's RequestMax consumer to a function type, requesting Long.MAX_VALUE items on each
 * Subscription.
 */
package com.github.galnobex.basic.util

import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import org.reactivestreams.Subscription

internal val SAFE_SUBSCRIBE_REQUEST_HANDLER_34 : (Subscription) -> Unit = { FlowableInternalHelper.RequestMax.INSTANCE.accept(it) }
