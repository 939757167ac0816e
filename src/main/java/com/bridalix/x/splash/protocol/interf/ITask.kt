/*
 * One start-up unit of work, run by the splash service through init.
 */
package com.bridalix.x.splash.protocol.interf

interface ITask {
    fun init()
}
