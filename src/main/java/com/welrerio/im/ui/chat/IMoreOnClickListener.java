/*
 * Callback for a click on a "more" panel entry, passing its Widgets.
 */
package com.welrerio.im.ui.chat;

import com.welrerio.im.akc.api.response.smart.Widgets;

public interface IMoreOnClickListener {
    public void onMoreClick(Widgets widgets);
}
