/*
 * Route-service contract with one method that reports an integer sensor reading.
 */
package com.bridalix.x.debug.protocol

import cn.altavik.android.rudolph.IRouteService

interface IXDebugService : IRouteService {

    /**
     * 上报传感器检测值
     */
    fun reportSensorValue(sensorValue: Int)

}
