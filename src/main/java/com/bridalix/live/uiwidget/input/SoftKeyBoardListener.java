/*
 * Registers a KeyboardLayoutListener, built with this object, on the view tree of the activity's
 * decor view, so that it runs on every global layout pass. The callback interface reports keyboard
 * shown and hidden events with a height. The public listener field stays null until a caller
 * assigns it.
 */
package com.bridalix.live.uiwidget.input;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.live.comment.KeyboardLayoutListener;

public class SoftKeyBoardListener {
    public View decorView;
    public int keyboardHeight;
    public OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public SoftKeyBoardListener(FragmentActivity activity) {
        //获取activity的根视图
        decorView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }
}
