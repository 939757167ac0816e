/*
 * A routable service that collects start-up tasks and later runs them.
 */
package com.bridalix.x.splash.protocol

import cn.altavik.android.rudolph.IRouteService
import com.bridalix.x.splash.protocol.interf.ITask

interface IXSplashService :IRouteService {
    fun addTask(task:ITask)

    fun runTasks()
}
