package com.bridalix.x.widget.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each list position once, the first time it is on screen after a scroll stops (exposure
 * tracking); a subclass gets onItemExposed(recyclerView, position).
 */
public abstract class OnExposeScrollListener extends RecyclerView.OnScrollListener {
    private final Set<Integer> exposed = new HashSet<>();

    /** The item at adapterPosition was seen for the first time. */
    public abstract void onItemExposed(RecyclerView recyclerView, int adapterPosition);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        for (int position = Math.max(first, 0); position <= last; position++) {
            if (exposed.add(position)) {
                onItemExposed(recyclerView, position);
            }
        }
    }
}
