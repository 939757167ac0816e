package com.bridalix.live.core.stream.pull;

/**
 * @Description 直播中断事件
 */
public class LiveSuspendEvent {
}
