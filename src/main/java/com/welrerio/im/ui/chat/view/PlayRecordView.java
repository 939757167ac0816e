package com.welrerio.im.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The speaker mark of a voice message; activated while the message plays. The received side's
 * mark faces the other way.
 */
public class PlayRecordView extends AppCompatImageView {

    public PlayRecordView(Context context) {
        super(context);
    }

    public PlayRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlay(boolean received) {
        setScaleX(received ? 1f : -1f);
        setActivated(true);
    }

    public void stopPlay(boolean received) {
        setScaleX(received ? 1f : -1f);
        setActivated(false);
    }
}
