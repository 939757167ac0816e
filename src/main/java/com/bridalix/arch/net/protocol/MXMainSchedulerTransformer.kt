package com.bridalix.arch.net.protocol

import com.bridalix.arch.net.protocol.rx.MXNetTransformer

/**
 * Requests on io, results on the main thread (the schedule of [MXNetTransformer]).
 */
class MXMainSchedulerTransformer<T> : MXNetTransformer<T>()
