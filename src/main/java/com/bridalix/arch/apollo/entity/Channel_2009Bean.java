/*
 * Serializable holder of three boolean flags, each false until assigned, kept by @Keep.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Channel_2009Bean implements Serializable {

    public boolean showBHTab;
    public boolean showAdd2Helper;
    public boolean showPost2MyWX;
}
