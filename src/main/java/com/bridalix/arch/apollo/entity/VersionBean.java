/*
 * Serializable set of String fields: one plain and one C-suffixed entry for each Android channel
 * code, plus a single ios value.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VersionBean implements Serializable {

    public String android_1001C;
    public String android_1001;

    public String android_2001C;
    public String android_2001;

    public String android_2004C;
    public String android_2004;

    public String android_2005C;
    public String android_2005;

    public String android_2006C;
    public String android_2006;

    public String android_2009C;
    public String android_2009;

    public String android_2010C;
    public String android_2010;

    /**
     * Only one iOS field exists, with no C-suffixed partner.
     */
    public String ios;
}
