/*
 * Shows the remaining time as text, rebuilt from the millis left on each tick of a one-second
 * CountDownTimer. setRemainingTime first cancels any running timer through stop and shows the
 * start value. It then either ends at once or starts a new timer, whose onFinish shows zero and
 * calls the end listener. config can be replaced at any time and applies from the next show.
 * Detaching from the window cancels the timer.
 */
package com.velvovio.ui.cdv;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left ("1天 02:03:04", parts per its DynamicConfig), ticking each second, and
 * tells its listener when it reaches zero.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onCountdownEnd(CountdownView cv);
    }

    private DynamicConfig config = new DynamicConfig.Builder().build();
    private OnCountdownEndListener endListener;
    private CountDownTimer timer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDynamicConfig(DynamicConfig config) {
        this.config = config;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    /** Starts counting down from millis (anew if already running). */
    public void setRemainingTime(long millis) {
        stop();
        show(millis);
        // Zero or negative time shows all zeros and fires the end listener at once, without
        // creating a timer.
        if (millis <= 0) {
            end();
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
                end();
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void end() {
        if (endListener != null) endListener.onCountdownEnd(this);
    }

    private void show(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        // With days shown, hours wrap at 24. For example, 93784 s gives days 1 and hours 2, shown
        // as 1天 02:03:04. Without days, hours run on to 26.
        long hours = config.showDay ? seconds % 86400 / 3600 : seconds / 3600;
        String sep = config.showDivisionDot ? ":" : " ";
        StringBuilder text = new StringBuilder();
        if (config.showDay && days > 0) text.append(days).append("天 ");
        text.append(String.format(Locale.US, "%02d", hours));
        if (config.showMinute) text.append(sep).append(String.format(Locale.US, "%02d", seconds % 3600 / 60));
        if (config.showSecond) text.append(sep).append(String.format(Locale.US, "%02d", seconds % 60));
        setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
