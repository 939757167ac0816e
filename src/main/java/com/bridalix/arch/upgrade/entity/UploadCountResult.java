package com.bridalix.arch.upgrade.entity;

import androidx.annotation.Keep;

/**
 * Reply to an upgrade-count report: the counts the server now holds for the version.
 */
@Keep
public class UploadCountResult {
    private int updateCount;
    private int totalCount;

    public int getUpdateCount() {
        return updateCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
