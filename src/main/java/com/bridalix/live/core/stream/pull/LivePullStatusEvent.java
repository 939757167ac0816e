package com.bridalix.live.core.stream.pull;

/**
 * @Description 拉流状态变更事件
 */
public class LivePullStatusEvent {

    /**
     * 拉流状态
     * @param status 拉流状态
     */
    public LivePullStatusEvent(int status) {}
}
