package com.bridalix.live.core.stream.push;

/**
 * Push-side model; its push listener is LivePushModel$1.
 */
public class LivePushModel {
}
