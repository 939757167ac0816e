/*
 * Empty singleton object that declares no members.
 */
package com.bridalix.x.home.sdk.live

object XLiveInit
