package com.bridalix.live.core.stream.push;

/**
 * @Description 推流状态变更事件
 */
public class LivePushStatusEvent {
}
