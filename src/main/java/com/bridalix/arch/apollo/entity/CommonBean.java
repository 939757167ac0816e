/*
 * Common section of ApolloBean parsed by Gson; soulMessageTimeInterval stays 0 and the strings
 * stay null when their keys are absent.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CommonBean implements Serializable {
    public String auditVersion;
    public String privacyVersion;
    public String soulConferenceImageURLSuffix;
    public String forwardConferenceImageURLSuffix;
    public int soulMessageTimeInterval;
}
