/*
 * Route-service contract that XCSService implements; it adds no members to IRouteService.
 */
package com.bridalix.x.cs.protocol

import cn.altavik.android.rudolph.IRouteService

interface IXCSService : IRouteService {
}
