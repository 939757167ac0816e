/*
 * Describes one forward mode tab: its name, description, a new-badge flag, a default flag and an
 * int type. ForwardProductVO.isContainCommonTemplate scans a list of these and reports true once
 * any has type 3.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

public class ForwardModeVO implements Serializable {
    private boolean isDefault;
    private String tabDesc;
    private String tabName;
    private boolean tabNewFlag;
    private int type;

    public String getTabDesc() {
        return tabDesc;
    }

    public String getTabName() {
        return tabName;
    }

    public int getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isTabNewFlag() {
        return tabNewFlag;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setTabDesc(String tabDesc) {
        this.tabDesc = tabDesc;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabNewFlag(boolean tabNewFlag) {
        this.tabNewFlag = tabNewFlag;
    }

    public void setType(int type) {
        this.type = type;
    }
}
