/*
 * Wraps one trajectory row, finding its lt_time and lt_content text views once at construction so
 * that rebinding a recycled row only sets text.
 */
package com.welrerio.im.ui.chat.adapter.logistics;

import android.view.View;
import android.widget.TextView;

import com.welrerio.im.ui.R;

public class LogisticsTrajectoryHolder implements ILogisticsTrajectoryHolder {

    private View convertView;
    private TextView lt_time;
    private TextView lt_content;

    /**
     * The given view must contain both lt_time and lt_content, since the setters call setText on
     * the found views without a null check.
     */
    public LogisticsTrajectoryHolder(View convertView) {
        this.convertView = convertView;
        lt_time = convertView.findViewById(R.id.lt_time);
        lt_content = convertView.findViewById(R.id.lt_content);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setTime(String time) {
        this.lt_time.setText(time);
    }

    @Override
    public void setContent(String content) {
        this.lt_content.setText(content);
    }
}
