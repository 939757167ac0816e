package com.bridalix.live.address.ui.wheelview;

/** Told when a wheel starts and stops moving to another item. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
