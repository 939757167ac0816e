/*
 * Text field that shows a clear icon as its right compound drawable and empties its text when the
 * icon is tapped. Focus changes and text changes both call setClearIconVisible, so the icon
 * appears only while the field is focused and holds text, and never when needClearDrawable is
 * false. onTouchEvent hit-tests the icon on finger lift, clears the text and notifies the optional
 * ClearClickListener.
 */
package com.bridalix.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bridalix.arch.utils.DisplayUtils;

/**
 * @description: 带清除键的EditText控件
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {


    public Drawable clearIcon;
    public ClearClickListener clearClickListener;

    /**
     * 正在输入  true  未输入 false
     */
    public boolean focused;

    /**
     * 一些特殊输入框可能不需要显示右侧清除按钮
     */
    public boolean needClearDrawable = true;


    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);

        // If reading the attributes fails, needClearDrawable keeps its default of true.
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.xw_ClearEditText,
                    0, 0);
            needClearDrawable = a.getBoolean(R.styleable.xw_ClearEditText_xw_needClearDrawable, true);
            a.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A right drawable set in XML is kept as the icon; otherwise the built-in delete icon is
        // loaded. Either one is sized to 18dp square, because setCompoundDrawables draws with the
        // drawable's existing bounds.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.xw_icon_delete_et);
        }

        clearIcon.setBounds(0, 0, DisplayUtils.dp2px(getContext(), 18.0f), DisplayUtils.dp2px(getContext(), 18.0f));

        setClearIconVisible(false);
        // The view registers itself as its own focus listener, so a caller who replaces that
        // listener stops the icon from following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP &&
                getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int icTopPadding = getCompoundDrawables()[2].getBounds().height();
            // The touch must land in the right drawable's column, between the total right padding
            // edge and the plain right padding, and inside a band as tall as the icon, centered
            // vertically. With a 48px field and an 18px icon, vPadding is 15, so y must fall
            // between 15 and 33.
            int vPadding = (getHeight() - icTopPadding) / 2;
            boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight()) &&
                    (x < getWidth() - getPaddingRight());
            boolean isInnerHeight = y > vPadding && y < vPadding + icTopPadding;


            if (isInnerWidth && isInnerHeight) {
                // Clearing the text fires onTextChanged, which hides the icon when focused; the
                // event still reaches super below.
                setText("");
                if (null != clearClickListener) {
                    clearClickListener.onClear();
                }

            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置删除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible && needClearDrawable ? clearIcon : null;

        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    public void setClearClickListener(ClearClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }


    public interface ClearClickListener{
        void onClear();
    }
}
