package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * [大学日期筛选对象]
 */
@Keep
public class LiveAidouSchoolDateEntity {

    /**
     *  该框架所在的日期注意与周几对应
     */
    public String day;
}
