/*
 * Watches layout passes of the decor view held by a SoftKeyBoardListener and infers keyboard show
 * and hide from changes in the visible window height. That listener's keyboardHeight field holds
 * the last accepted visible height, not a keyboard height, and zero means nothing has been
 * recorded yet, so the first pass only stores the height.
 */
package app.live.comment;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.bridalix.live.uiwidget.input.SoftKeyBoardListener;

/**
 * desc   : 键盘变化
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SoftKeyBoardListener listener;

    public KeyboardLayoutListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }

    @Override public final void onGlobalLayout() {
        SoftKeyBoardListener listener = this.listener;

        Rect rect = new Rect();
        listener.decorView.getWindowVisibleDisplayFrame(rect);
        // 获取当前窗口可视区域的大小
        int visibleHeight = rect.height();
        if (listener.keyboardHeight != 0) {
            if (listener.keyboardHeight == visibleHeight) {
                return;
            }
            // 可视区域高度减少超过200时，判定软键盘显示
            if (listener.keyboardHeight - visibleHeight > 200) {
                int decrease = listener.keyboardHeight - visibleHeight;
                if (listener.listener != null) {
                    SoftKeyBoardListener.OnSoftKeyBoardChangeListener changeListener = listener.listener;
                    changeListener.onKeyboardShown(decrease);
                }
            } else {
                // 可视区域高度增加超过200时，判定软键盘隐藏
                int increase = visibleHeight - listener.keyboardHeight;
                // A change of 200 pixels or less in either direction returns here without updating
                // keyboardHeight, so the baseline stays put: from 1920 to 1800 the decrease is 120
                // and the increase is -120, neither counts, and 1920 is kept.
                if (increase <= 200) {
                    return;
                }
                if (listener.listener != null) {
                    SoftKeyBoardListener.OnSoftKeyBoardChangeListener changeListener = listener.listener;
                    changeListener.onKeyboardHidden(increase);
                }
            }
        }
        // Reached on the first pass and after each reported show or hide; for example, going from
        // 1920 to 1100 reports onKeyboardShown(820) and stores 1100, and going back to 1920 then
        // reports onKeyboardHidden(820).
        listener.keyboardHeight = visibleHeight;
    }
}
