/*
 * Wraps a tag list, which stays null unless something assigns it.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveTagListEntity {
    public ArrayList<LiveDetailTagEntity> tagList;
}
