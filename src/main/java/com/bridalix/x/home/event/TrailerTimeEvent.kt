/*
 * An event type built from a Boolean status that declares no fields or methods.
 */
package com.bridalix.x.home.event

/**
 * 筹备期 倒计时
 */
class TrailerTimeEvent {

    constructor(status: Boolean)

}
