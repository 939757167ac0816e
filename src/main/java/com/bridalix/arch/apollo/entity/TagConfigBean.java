/*
 * Tag configuration split into activity and product sections, parsed through ApolloBean.tagConfig.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Tag标签配置
 */
@Keep
public class TagConfigBean implements Serializable {
    public ActivityBean activity;
    public ProductBean product;
}
