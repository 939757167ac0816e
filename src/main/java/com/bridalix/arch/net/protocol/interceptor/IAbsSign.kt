/*
 * Combines OkHttp's Interceptor and IRouteService into one base type.
 */
package com.bridalix.arch.net.protocol.interceptor

import cn.altavik.android.rudolph.IRouteService
import okhttp3.Interceptor

interface IAbsSign : Interceptor, IRouteService
