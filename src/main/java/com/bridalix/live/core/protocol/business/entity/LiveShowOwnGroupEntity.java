/*
 * Describes one group or contact a live can be shared to, with its type, ID, names, avatar, status
 * and count type. isChecked starts as true, and displayName picks the label to show.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class LiveShowOwnGroupEntity {

    public int customerType; //1-代练群，2-微信群，3-手机好友（一对一）
    public String gid; //手机号，如果是自建群，为自定义的群 ID
    public String gname;
    public String gdefaultName; //代练群名称
    public String gavatar; //群头像
    public int status; //状态，1-正常，2-踢出，3-退群
    public int gcountType; //如果群类型是代练群，则在顶部展示群人数情况
    public boolean isChecked = true; // 默认是选中的

    /**
     * Uses gname unless it is null or empty; for example, gname "" gives gdefaultName, which may
     * itself be null.
     */
    public String displayName(){
        return TextUtils.isEmpty(gname)?gdefaultName:gname;
    }
}
