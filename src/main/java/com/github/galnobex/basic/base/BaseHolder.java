/*
 * Minimal RecyclerView.ViewHolder that just wraps an inflated item view, with no extra state.
 */
package com.github.galnobex.basic.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

}
