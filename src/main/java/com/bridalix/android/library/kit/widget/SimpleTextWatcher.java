/*
 * Implements TextWatcher with an empty afterTextChanged, while beforeTextChanged and onTextChanged
 * pass this watcher and their arguments to TextWatcherHelper. A subclass that overrides either one
 * without calling super skips that call.
 */
package com.bridalix.android.library.kit.widget;

import android.text.Editable;
import android.text.TextWatcher;

import ui.watcher.helpers.TextWatcherHelper;

/**
 * TextWatcher whose callbacks do nothing; subclasses override the ones they need.
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcherHelper.beforeTextChanged(this, s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextWatcherHelper.onTextChanged(this, s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
