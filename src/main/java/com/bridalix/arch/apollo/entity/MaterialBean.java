/*
 * Serializable holder of an error message and two int ratio limits, each paired with a String
 * field ending in C.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 素材审核
 */
@Keep
public class MaterialBean implements Serializable {

    public String errorMessage;
    public String errorMessageC;
    public String imageMaxRatioC;
    public int imageMaxRatio;
    public String imageMinRatioC;
    public int imageMinRatio;
}
