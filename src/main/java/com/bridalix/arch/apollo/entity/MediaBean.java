/*
 * Serializable holder of two int size limits, both zero until assigned.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MediaBean implements Serializable {

    public int videoMaxSize;
    public int imageMaxSize;
}
