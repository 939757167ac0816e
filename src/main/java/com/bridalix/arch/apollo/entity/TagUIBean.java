/*
 * One element of ApolloBean.tagUI list: a code, a name and a ColorsBean.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Tag标签UI
 */
@Keep
public class TagUIBean implements Serializable {
    public String code;
    public String name;
    public ColorsBean colors;
}
