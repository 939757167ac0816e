package com.bridalix.x.home.event

/**
 * 重新请求直播间
 */
class RequestLiveRoomEvent {
}
