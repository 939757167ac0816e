/*
 * Groups the user, room and message service implementations for the IM live SDK and forwards SDK
 * connection events to one registered listener. Each service is created once with this object and
 * returned as the same instance by its getter. addConnectListener stores the listener and installs
 * an SDK hook that reads the stored field when each event arrives, so a later registration changes
 * where future events go.
 */
package com.bridalix.live.core.im.impl.akc

import com.welrerio.im.core.protocol.IClient
import com.welrerio.im.live.IMLiveService
import com.bridalix.live.core.im.LiveIMConnectListener
import com.bridalix.live.core.im.service.ILiveIMMessageService
import com.bridalix.live.core.im.service.ILiveIMRoomService
import com.bridalix.live.core.im.service.ILiveIMService
import com.bridalix.live.core.im.service.ILiveIMUserService

internal class LiveIMServiceAKCImpl : ILiveIMService {
    
    private val userService = LiveIMUserServiceAKCImpl()
    private val roomService = LiveIMRoomServiceAKCImpl()
    private val messageService = LiveIMMessageServiceAKCImpl()
    /**
     * Only one listener is kept; each call to addConnectListener replaces the previous one.
     */
    private var connectListener: LiveIMConnectListener? = null
    
    override fun getUserService(): ILiveIMUserService {
        return userService
    }

    override fun getMessageService(): ILiveIMMessageService {
        return messageService
    }

    override fun getRoomService(): ILiveIMRoomService {
        return roomService
    }


    /**
     * Passing null clears the stored listener but leaves any hook already installed, so later
     * events reach no one.
     */
    override fun addConnectListener(listener: LiveIMConnectListener?) {
        connectListener = listener
        if (listener != null) {
            // runCatching hides any exception thrown while getting the SDK instance or setting the
            // listener, so a failed registration raises no error.
            runCatching {
                IMLiveService.getInstance().setConnectListener(object: IClient.OnConnectListener {
                    override fun onConnected(client: IClient?) {
                        // The field is read at event time rather than the captured parameter, so
                        // the hook follows whichever listener is current.
                        connectListener?.onConnected()
                    }

                    override fun onDisconnected(client: IClient?) {
                        connectListener?.onDisconnected()
                    }

                    // Connection failures and state changes are not forwarded to the listener.
                    override fun onFailed(client: IClient?, code: Int, error: String?) {

                    }

                    override fun stateChanged(client: IClient?, connState: Int, signState: Int, syncState: Int) {
                    }
                })
            }
        }

    }

}
