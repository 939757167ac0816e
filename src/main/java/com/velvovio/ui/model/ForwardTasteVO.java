/*
 * Describes one forward style option with a title, description, int type and two flags, default
 * and old-poster, exposed through isDefault and isOldPoster. It is plain serializable data;
 * ForwardTemplate holds a list of these beside its templates and modes.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

public class ForwardTasteVO implements Serializable {

    private String desc;
    private boolean isDefault;
    private boolean isOldPoster;
    private String title;
    private int type;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isOldPoster() {
        return isOldPoster;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOldPoster(boolean oldPoster) {
        isOldPoster = oldPoster;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
