/*
 * Serializable wrapper pairing a nested MaterialBean with the String materialC; both start null.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 素材审核规则
 */
@Keep
public class VerificationRuleBean implements Serializable {

    public MaterialBean material;

    public String materialC;

}
