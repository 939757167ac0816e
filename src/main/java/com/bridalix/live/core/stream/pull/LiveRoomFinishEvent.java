/*
 * Declares an empty event type whose only member is a no-argument constructor.
 */
package com.bridalix.live.core.stream.pull;

public class LiveRoomFinishEvent {
    public LiveRoomFinishEvent(){}
}
