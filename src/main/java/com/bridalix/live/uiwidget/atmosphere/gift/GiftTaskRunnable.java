/*
 * Wraps a gift task so it can be handed to anything that takes a Runnable, such as a thread or an
 * executor.
 */
package com.bridalix.live.uiwidget.atmosphere.gift;

public class GiftTaskRunnable implements Runnable {
    public final GiftTaskInterface task;

    public GiftTaskRunnable(GiftTaskInterface task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null task makes run do nothing instead of throwing.
        if (task != null) {
            task.execute();
        }
    }
}
