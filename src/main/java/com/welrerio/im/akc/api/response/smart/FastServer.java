/*
 * Plain serializable holder for one fast-service entry: title, type, ordering number, link, icon
 * and subtitle.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FastServer implements Serializable {
    public String icon;
    public String link;
    public int sequence;
    public String subTitle;
    public String title;
    public int type;

    /**
     * Leaves icon and subTitle null, while the no-argument constructor leaves every field at its
     * default.
     */
    public FastServer(String title, int type, int sequence, String link) {
        this.title = title;
        this.type = type;
        this.sequence = sequence;
        this.link = link;
    }

    public FastServer() {
    }
}
