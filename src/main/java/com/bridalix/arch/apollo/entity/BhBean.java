/*
 * Serializable bag of public flags and times, plus one nested bean per channel code; every field
 * stays false, zero or null until assigned.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BhBean implements Serializable {
    public boolean showAdd2Helper;
    public boolean showPost2MyWX;
    public boolean showBHTab;
    public boolean enable;
    public int serviceEndTime;
    /**
     * Unlike serviceEndTime, which is an int, this time is a float.
     */
    public float serviceStartTime;
    public Channel_1001Bean channel_1001;
    public Channel_2001Bean channel_2001;
    public Channel_2004Bean channel_2004;
    public Channel_2005Bean channel_2005;
    public Channel_2006Bean channel_2006;
    public Channel_2009Bean channel_2009;
    public Channel_2010Bean channel_2010;
}
