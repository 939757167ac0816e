/*
 * Subclasses supply the gift id, user id and stay-time setters; the base keeps the row index,
 * count and refresh time behind the GiftIdentify accessors, and compareTo and clone work on those
 * fields.
 */
package com.bridalix.live.uiwidget.atmosphere.gift.bean;

import com.bridalix.live.uiwidget.atmosphere.gift.GiftIdentify;

/**
 * What every gift shown in the gift layout carries besides its own fields: its row, count and last
 * refresh time; gifts order by refresh time.
 */
public abstract class BaseGiftBean implements GiftIdentify, Cloneable {
    private int currentIndex;
    private int giftCount;
    private long latestRefreshTime;

    public abstract void setTheGiftId(String giftId);

    public abstract String getTheUserId();

    public abstract void setTheUserId(String userId);

    public abstract void setTheGiftStay(long stayTime);

    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTheGiftCount() {
        return giftCount;
    }

    public void setTheGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    @Override
    public int compareTo(GiftIdentify other) {
        // Ascending by refresh time: 1000 against 2000 gives a negative result, so the older gift
        // sorts first; a null other gives 1, placing this bean after it.
        return other == null ? 1 : Long.compare(latestRefreshTime, other.getTheLatestRefreshTime());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so any reference fields a subclass adds stay
        // shared with the copy.
        return super.clone();
    }
}
