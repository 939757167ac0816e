package com.bridalix.x.filtrate.protocol

/**
 * Declares no methods, so any implementation can be passed in.
 */
interface FiltrateRequestCallback
