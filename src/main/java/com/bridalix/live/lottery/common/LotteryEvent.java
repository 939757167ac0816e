/*
 * Carries one enabled flag, set by the constructor and still public and writable afterwards.
 */
package com.bridalix.live.lottery.common;

public class LotteryEvent {
    public boolean enabled;

    public LotteryEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
