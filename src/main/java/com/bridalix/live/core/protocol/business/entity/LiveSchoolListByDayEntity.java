/*
 * Groups school lives for a day into a day list and an ended list, plus a tag list. Each list
 * starts empty.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveSchoolListByDayEntity{

    public ArrayList<LiveSchoolEntity> dayList = new ArrayList<>();
    public ArrayList<LiveSchoolEntity> endList = new ArrayList<>();
    public ArrayList<LiveDetailTagEntity> tagsList = new ArrayList<>();
}
