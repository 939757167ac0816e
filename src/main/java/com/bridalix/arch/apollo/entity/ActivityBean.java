/*
 * Activity tag settings under TagConfigBean: one list of activity-detail title strings.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ActivityBean implements Serializable {
    public List<String> activity_detail_title;
}
