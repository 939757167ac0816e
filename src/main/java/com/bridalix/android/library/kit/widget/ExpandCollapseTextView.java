/*
 * Shows text that, in the collapsed state, is cut so that its last line plus an appended suffix
 * fits the line width. setText stores the full text and buffer type, then getNewTextByConfig
 * measures that text at the current width and hands the result, shortened or not, to the
 * superclass. The width comes from the view's existing layout, or else from the view width minus
 * horizontal padding. With neither, the full text is shown unchanged. A nested movement method
 * tracks which TouchableSpan is under the finger and keeps it selected and marked pressed while
 * the touch stays on it.
 */
package com.bridalix.android.library.kit.widget;

import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

public class ExpandCollapseTextView extends AppCompatTextView {

    /**
     * Width in pixels used to lay out the text. Each setText refreshes it from the current layout,
     * or derives it from the view width.
     */
    public int layoutWidth;
    /**
     * Full text as last passed to setText; the view may display a shortened copy of it.
     */
    public CharSequence text;
    /**
     * Layout used for line measurements. In the collapsed state, getNewTextByConfig replaces it
     * with a DynamicLayout of the full text.
     */
    public Layout layout;
    public TextView.BufferType bufferType;
    public TextPaint paint;

    /**
     * Compared with STATE_COLLAPSED; any other value makes setText show the full text.
     */
    public int expandState;
    public OnExpandListener expandListener;
    /**
     * Line count of the full text at layoutWidth. It is reset to -1 before each measurement.
     */
    public int lineCount;

    public static final int STATE_COLLAPSED = 0;

    public interface OnExpandListener {
    }

    public static void toggle(ExpandCollapseTextView view) {
        throw null;
    }

    /**
     * Returns the full text when it is empty, cannot be measured or is not collapsed. Otherwise it
     * returns a prefix ending inside the last laid-out line, with trailing newlines removed and
     * the suffix appended.
     */
    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(this.text)) {
            return this.text;
        }

        // The view's own layout is null before the first layout pass, so its width is used only
        // when it exists.
        layout = getLayout();
        if (layout != null) {
            layoutWidth = layout.getWidth();
        }

        // Before the first layout getWidth is 0 and nothing can be measured, so the text is
        // returned as is; a later setText can still cut it.
        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                return this.text;
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        this.paint = getPaint();
        lineCount = -1;

        if (expandState == STATE_COLLAPSED) {
            // Lays out the full text at layoutWidth with spacing multiplier 1 and no extra spacing
            // to find the line breaks. From here on getValidLayout returns this layout.
            layout = new DynamicLayout(text, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            lineCount = layout.getLineCount();

            // An empty layout has no last line to cut.
            if (lineCount <= 0) {
                return this.text;
            } else {
                // 测量原始文本收起时的字体个数
                int endIndex = getValidLayout().getLineEnd(lineCount - 1);
                // Starts from the end of the last line, moved back by the suffix length only when
                // that still leaves part of the line.
                int startIndex = getValidLayout().getLineStart(lineCount - 1); // 该行的文本起始坐标
                int trimmedEnd = endIndex - getSuffixLength(null);
                if (trimmedEnd > startIndex) {
                    endIndex = trimmedEnd;
                }

                // 计算收起文本末尾应增减的字数
                int lineWidth = getValidLayout().getWidth();
                double contentWidth = paint.measureText(text.subSequence(startIndex, endIndex).toString());
                // Free space left on the last line, rounded to the nearest pixel. For example, a
                // 300 px line holding 212.6 px of text leaves 300 - 213 = 87.
                int collapseWidth = lineWidth - (int) (contentWidth + 0.5);
                float suffixWidth = paint.measureText("" + "");

                // When the free space exceeds the suffix width, characters after endIndex are
                // added one at a time; otherwise characters before endIndex are dropped until
                // enough room is freed.
                if (collapseWidth > suffixWidth) {
                    int extraTextCount = 0;
                    int extraWidth = 0;
                    // Exits once the added run is too wide, and endIndex keeps one character fewer
                    // than the last count. With a gap of 87, a suffixWidth of 40 and runs
                    // measuring 15, 31 and 52 px, the loop stops at count 3 (87 > 92 is false) and
                    // keeps 2.
                    while (collapseWidth > suffixWidth + extraWidth) {
                        extraTextCount++;
                        // Stops when the text runs out, which leaves endIndex at text.length().
                        if (endIndex + extraTextCount > text.length()) {
                            break;
                        }
                        extraWidth = (int) (paint.measureText(text.subSequence(endIndex, endIndex + extraTextCount).toString()) + 0.5);
                    }
                    endIndex = endIndex + extraTextCount - 1;
                } else {
                    int extraTextCount = 0;
                    int extraWidth = 0;
                    // Grows the freed space by dropping characters from the end of the line until
                    // it covers the suffix, stopping once it would reach the line start.
                    while (extraWidth + collapseWidth < suffixWidth) {
                        extraTextCount--;
                        if (endIndex + extraTextCount <= startIndex) {
                            break;
                        }
                        extraWidth = (int) (paint.measureText(text.subSequence(endIndex + extraTextCount, endIndex).toString()) + 0.5);
                    }
                    endIndex = endIndex + extraTextCount;
                }

                String collapsedText = text.subSequence(0, endIndex).toString();
                // Trailing newlines are stripped so the suffix follows visible text instead of
                // starting a new line.
                while (collapsedText.endsWith("\n")) {
                    collapsedText = collapsedText.substring(0, collapsedText.length() - 1);
                }
                return new SpannableStringBuilder(collapsedText).append("" + "");
            }
        }
        return this.text;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Must be stored before measuring, since getNewTextByConfig reads this.text.
        this.text = text;
        bufferType = type;
        CharSequence newText = getNewTextByConfig();
        // The superclass receives the displayed version; the full text stays in this.text.
        super.setText(newText, type);
    }

    /**
     * Prefers the measuring layout set in getNewTextByConfig and falls back to the view's own
     * layout.
     */
    private Layout getValidLayout() {
        return layout != null ? layout : getLayout();
    }

    /**
     * Returns 0 for any argument, so the trim in getNewTextByConfig leaves endIndex unchanged.
     */
    public final int getSuffixLength(String suffix) {
        return 0;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public class ExpandableClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            toggle(null);
            throw null;
        }
    }

    public class TouchableSpan extends ClickableSpan {
        /**
         * Set while a touch that began on this span stays on it; LinkTouchMovementMethod clears
         * it.
         */
        public boolean pressed = false;

        @Override
        public void onClick(View widget) {
            int state = STATE_COLLAPSED;
            Objects.requireNonNull(null);
            throw null;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            throw null;
        }
    }

    /**
     * On DOWN it records and selects the touched span. A MOVE onto a different span or off all
     * spans drops it. UP or any other action reaches LinkMovementMethod only if a span is still
     * pressed, and then the selection is cleared.
     */
    public class LinkTouchMovementMethod extends LinkMovementMethod {
        /**
         * Span pressed by the current gesture, or null.
         */
        public TouchableSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findTouchedSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.pressed = true;
                    // Selecting the span's range highlights it while it is pressed.
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TouchableSpan touchedSpan = findTouchedSpan(widget, buffer, event);
                // Moving off the pressed span cancels the press, so a later release elsewhere is
                // not passed to LinkMovementMethod.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.pressed = false;
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                if (pressedSpan != null) {
                    pressedSpan.pressed = false;
                    // Only a release still on the pressed span reaches LinkMovementMethod, which
                    // can dispatch the span's click.
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            // Every event is reported as consumed.
            return true;
        }

        /**
         * Maps the touch point to a character offset and returns the first TouchableSpan covering
         * it, or null. For example, a touch at x 120 with 16 px total left padding and scrollX 0
         * gives a layout x of 104.
         */
        public final TouchableSpan findTouchedSpan(TextView widget, Spannable buffer,
                                                   MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            TouchableSpan[] link = buffer.getSpans(off, off, TouchableSpan.class);
            TouchableSpan touchedSpan = null;
            // When spans overlap, the first one returned by getSpans wins.
            if (link.length > 0) {
                touchedSpan = link[0];
            }
            return touchedSpan;
        }
    }

    protected ExpandCollapseTextView() {
        super(null);
    }

    public static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            throw null;
        }
    }
}
