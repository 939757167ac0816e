/*
 * Shows a phone number in 3-4-4 groups while the user types; the spaces exist only on screen.
 * After every edit, the watcher strips all spaces, rebuilds the groups with format and writes the
 * result back. The formatting flag stops that write from being formatted again.
 */
package com.bridalix.x.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number input shown as "138 0013 8000"; getPhoneText gives the digits without spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    /**
     * True while the watcher replaces the text, so the nested afterTextChanged call returns at
     * once.
     */
    private boolean formatting;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Removing the spaces first lets a deleted or moved space be fixed: "1380 013"
                // becomes "1380013", then "138 0013".
                String formatted = format(s.toString().replace(" ", ""));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    // Replacing the Editable fires afterTextChanged again, before this call
                    // returns.
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * The digits as typed, without the separating spaces.
     */
    public String getPhoneText() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }

    /**
     * Puts a space before index 3 and before index 7: "13800138000" gives "138 0013 8000". Beyond
     * 11 digits no more spaces are added, and an empty string stays empty.
     */
    static String format(String digits) {
        // The 2 extra characters are room for the two spaces.
        StringBuilder builder = new StringBuilder(digits.length() + 2);
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
