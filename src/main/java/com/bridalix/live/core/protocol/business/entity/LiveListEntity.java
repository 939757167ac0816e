/*
 * One page of live sessions: the items, the page number and the total count, exposed through plain
 * getters and setters with no checks.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveListEntity {

    /**
     * May be null; getList returns the same reference that setList stored.
     */
    private List<LiveDetailEntity> list;
    private int pageNum;
    private int totalSize;

    public List<LiveDetailEntity> getList() {
        return list;
    }

    public void setList(List<LiveDetailEntity> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

}
