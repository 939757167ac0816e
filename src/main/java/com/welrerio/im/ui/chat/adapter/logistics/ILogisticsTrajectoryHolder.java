/*
 * Gives a trajectory row its root view and setters for its time and content text.
 */
package com.welrerio.im.ui.chat.adapter.logistics;

import android.view.View;

public interface ILogisticsTrajectoryHolder {

    View getConvertView();

    void setTime(String time);

    void setContent(String content);
}
