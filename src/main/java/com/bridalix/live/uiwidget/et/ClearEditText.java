/*
 * An edit text that shows a clear icon in the right compound-drawable slot only while it has focus
 * and holds text. When a tap lifts inside that icon, it empties itself. The constructor picks the
 * icon, hides it and registers the view as its own focus and text listener. onFocusChange stores
 * hasFocus, which onTextChanged then checks, and both go through setClearIconVisible, which also
 * reports the current text to the ContentListener.
 */
package com.bridalix.live.uiwidget.et;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bridalix.live.uiwidget.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;
    public boolean hasFocus;
    public ContentListener contentListener;

    public interface ContentListener {
        void onContentChanged(String text, boolean isEmpty);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Index 2 is the right slot, so an icon set in XML takes priority over the bundled
        // default.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.uw_ic_grey_clear);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon would have empty bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // contentListener is still null at this point, so hiding the icon here triggers no
        // callback.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
        if (contentListener != null) {
            // isEmpty reflects the current text, independent of icon visibility.
            contentListener.onContentChanged(getText().toString(), getText().length() == 0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Without focus, text changes such as setText from code leave the icon as it was.
        if (hasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // The gap between total and plain right padding is the drawable column. With width
                // 300, total padding 60 and padding 10, x from 241 to 289 is accepted. With the
                // icon hidden, both paddings match and no x qualifies.
                boolean isInnerWidth = x > getWidth() - getTotalPaddingRight() && (x < getWidth() - getPaddingRight());
                Rect rect = clearIcon.getBounds();
                int height = rect.height();
                int y = (int) event.getY();
                // Assumes the icon is vertically centred: a view height of 100 and an icon height
                // of 40 give distance 30, accepting y from 31 to 69.
                int distance = (getHeight() - height) / 2;
                boolean isInnerHeight = y > distance && y < (distance + height);

                if (isInnerHeight && isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon while focused; the event
                    // still reaches super below.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }
}
