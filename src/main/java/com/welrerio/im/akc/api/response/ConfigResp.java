/*
 * Config response whose two fields hold JSON text that a new Gson parses on each call. A null or
 * empty string gives null from getMessageListCapsule. isShowGroupChatModule is false unless the
 * canary JSON has show_group_chat_module.enable set to true.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class ConfigResp {
    public String canary;
    public String message_list_capsule;

    public Banner getMessageListCapsule() {
        return new Gson().fromJson(message_list_capsule, Banner.class);
    }

    public boolean isShowGroupChatModule() {
        CanaryBean canaryBean = new Gson().fromJson(canary, CanaryBean.class);
        if (canaryBean != null && canaryBean.show_group_chat_module != null) {
            // Boolean.TRUE.equals treats a missing enable as false.
            return Boolean.TRUE.equals(canaryBean.show_group_chat_module.enable);
        }
        return false;
    }

    @Keep
    public static class CanaryBean {
        public showGroupChatModule show_group_chat_module;
    }

    @Keep
    public static class showGroupChatModule {
        public Boolean enable;
    }

}
