/*
 * A splash service, routed at /splash/service, that keeps added tasks in a list and, on runTasks,
 * calls init on each task in the order it was added.
 */
package com.bridalix.x.splash.service

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.x.splash.protocol.IXSplashService
import com.bridalix.x.splash.protocol.interf.ITask

@Route("/splash/service")
@Export
class SolvoTixService: IXSplashService {
    /**
     * The route initialization hook does nothing.
     */
    override fun init(context: Bundle?) {

    }

    private val tasks = arrayListOf<ITask>()

    override fun addTask(task: ITask) {
        tasks.add(task);
    }

    override fun runTasks() {
        // Tasks are not cleared after running, so a second call runs each of them again; duplicate
        // additions also run twice.
        if (tasks.size > 0) {
            tasks.forEach {
                it.init()
            }
        }
    }
}
