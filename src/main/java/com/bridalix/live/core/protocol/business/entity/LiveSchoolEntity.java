/*
 * Holds one school live session: title, cover, timing, counters, tags and the appointment state.
 * The three _is methods sort the integer liveStatus into not started, live or finished.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import com.bridalix.live.core.protocol.common.LiveConstant;

import java.util.ArrayList;

@Keep
public class LiveSchoolEntity {
    public String liveTitle;
    public String coverUrl;
    public long actualBeginTime;
    public long actualEndTime;
    @LiveConstant.LiveStatus
    public int liveStatus;
    public String liveNo;
    public int totalViewingCount;
    public boolean isAppointment;
    public int awesomeCount;

    public String teacher;

    public String descText;

    public ArrayList<String> tagList;

    public long planBeginTime;
    public String propagandaVideoUrl;
    public String propagandaVideoCoverUrl;
    public int appointmentNum;
    /** 是否有给后端埋点曝光过 */
    public boolean _hasExposed;

    /**
     * Status 10 means not started. A status outside 10 to 80, such as 0 or 35, makes all three
     * checks false.
     */
    public boolean _isNotBegin() {
        return liveStatus == 10;
    }

    public boolean _isLiving() {
        return liveStatus == 20;
    }

    /**
     * Any of the six codes 30, 40, 50, 60, 70 or 80 counts as finished.
     */
    public boolean _isFinish() {
        return liveStatus == 30
                || liveStatus == 40
                || liveStatus == 50
                || liveStatus == 60
                || liveStatus == 70
                || liveStatus == 80;
    }
}
