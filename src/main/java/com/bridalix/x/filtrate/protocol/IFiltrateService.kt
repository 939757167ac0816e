package com.bridalix.x.filtrate.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 * Route service whose single method hands its answer back asynchronously through the supplied
 * FiltrateRequestCallback.
 */
interface IFiltrateService : IRouteService {

    fun requestFiltrate(callBack: FiltrateRequestCallback)
}
