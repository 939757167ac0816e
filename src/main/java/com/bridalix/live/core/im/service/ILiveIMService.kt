/*
 * Groups the user, message and room services behind one entry point, along with connection
 * listeners.
 */
package com.bridalix.live.core.im.service

import com.bridalix.live.core.im.LiveIMConnectListener

interface ILiveIMService {
    fun addConnectListener(listener: LiveIMConnectListener?)

    fun getUserService(): ILiveIMUserService

    fun getMessageService(): ILiveIMMessageService

    fun getRoomService(): ILiveIMRoomService
}
