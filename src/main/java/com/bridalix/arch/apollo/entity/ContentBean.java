/*
 * Serializable holder of two string lists, each paired with a same-named String ending in C; all
 * start null.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ContentBean implements Serializable {

    public List<String> liveTipOffItems;
    public String liveTipOffItemsC;

    public List<String> materialTipOffItems;
    public String materialTipOffItemsC;
}
