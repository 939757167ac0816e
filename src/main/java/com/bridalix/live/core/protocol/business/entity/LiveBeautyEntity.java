package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 美颜参数
 */
@Keep
public class LiveBeautyEntity {

    //默认美颜参数
    public static final int LIVE_BEAUTY_LEVEL_DEFAULT = 5000;

    /**
     * 美颜风格
     * 0：光滑；1：自然；2：天然磨皮
     */
    public int style = 0;
    /**
     * 美颜程度
     */
    public int beautyLevel = LIVE_BEAUTY_LEVEL_DEFAULT;
    /**
     * 美白程度
     */
    public int whiteningLevel = LIVE_BEAUTY_LEVEL_DEFAULT;
    /**
     * 红润程度
     */
    public int ruddyLevel = LIVE_BEAUTY_LEVEL_DEFAULT;

}
