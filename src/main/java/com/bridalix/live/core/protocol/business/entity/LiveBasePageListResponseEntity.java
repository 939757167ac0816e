/*
 * Generic page of results holding paging counters and the item list. The list starts empty, and
 * getList swaps a null list for a new empty one, so the getter never returns null.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveBasePageListResponseEntity<T> {

    private long currentPage;
    private long totalSize;
    private long totalPage;
    private boolean hasNext;
    private List<T> list;

    {
        list = new ArrayList<>();
    }

    public long getCurrentPage() {
        return currentPage;
    }

    @NonNull
    public List<T> getList() {
        // Covers setList(null): it creates and stores an empty list, so later calls get that same
        // instance.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
