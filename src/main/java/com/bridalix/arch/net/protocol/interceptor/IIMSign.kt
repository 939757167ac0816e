/*
 * Interceptor plus IRouteService, declared apart from the IAbsSign family.
 */
package com.bridalix.arch.net.protocol.interceptor

import cn.altavik.android.rudolph.IRouteService
import okhttp3.Interceptor

interface IIMSign : Interceptor, IRouteService
