/*
 * Pair of from and to color strings for one TagUIBean.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ColorsBean implements Serializable {
    public String from;
    public String to;
}
