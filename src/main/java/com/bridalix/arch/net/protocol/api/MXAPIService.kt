package com.bridalix.arch.net.protocol.api

/**
 * 统一的标识接口。
 */
interface MXAPIService
