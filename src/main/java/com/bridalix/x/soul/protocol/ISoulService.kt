/*
 * Routable service contract with one setup call and one release call.
 */
package com.bridalix.x.soul.protocol

import cn.altavik.android.rudolph.IRouteService

interface ISoulService : IRouteService {
    fun initSoul()

    fun releaseSoul()
}
