/*
 * Holds the phone-login response: three int fields and the list of sub-accounts returned with it.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 手机号登录信息
 */
@Keep
public class LivePhoneLogInInfo {

    public int newuserstart;
    public int openMshopFlag;
    public int sillFlag;
    public List<Subuserinfos> subuserinfos;
    /**
     * 手机号子账号实体
     */
    @Keep
    public static class Subuserinfos {
        public String appversion;
        public String avatar;
        public String devicename;
        public int islogin;
        public int istabaccount;
        public String logintime;
        public String platform;
        public String shoujihao;
        public String subUserId;
        public String subusername;
        public int thirdtype;
        public String tmptoken;
        public String token;
        public String userid;
        public int validflag;
    }
}
