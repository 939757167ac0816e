/*
 * Is the pull-to-refresh header, its content inflated into itself when it is created.
 */
package com.github.galnobex.basic.fix_container.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.galnobex.basic.R;

/**
 * The pull-to-refresh header (view_pull_to_refresh_header: arrow, hint, progress).
 */
public class RecyclerHeaderView extends FrameLayout {
    public RecyclerHeaderView(Context context) {
        super(context);
        // attachToRoot true: the layout's views become children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh_header, this, true);
    }
}
