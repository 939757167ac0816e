/*
 * Ignores clicks that arrive within 500 ms of the last accepted one. lastClickTime is static, so
 * every instance shares the window: a second button tapped 300 ms later is ignored.
 */
package com.bridalix.android.library.kit.widget;

import android.view.View;

@Deprecated
public abstract class OnSingleClickListener implements View.OnClickListener {

    public abstract void onSingleClick(View v);

    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            onSingleClick(v);
        }
    }
}
