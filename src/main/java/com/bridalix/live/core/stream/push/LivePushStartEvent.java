/*
 * Declares an empty event type with no declared fields or methods.
 */
package com.bridalix.live.core.stream.push;

public class LivePushStartEvent {
}
