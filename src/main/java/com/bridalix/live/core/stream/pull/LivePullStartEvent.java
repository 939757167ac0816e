package com.bridalix.live.core.stream.pull;

/**
 * Event type for a pull start; the constructor takes whether pulling has begun.
 */
public class LivePullStartEvent {

    /**
     * 拉流启动事件
     * @param isStart 拉流是否开始
     */
    public LivePullStartEvent(boolean isStart){}
}
