/*
 * Per-user settings contract that adds a stable environment header and a per-group waiting message
 * id; setters return the settings so calls can be chained.
 */
package com.welrerio.im.akc.util;

import android.os.Bundle;

import com.welrerio.im.basic.protocol.settings.IUserSettings;

import org.jetbrains.annotations.Nullable;

public interface IAKUserSettings extends IUserSettings {

    @Override
    void init(@Nullable Bundle bundle);


    String getStableEnvHead();

    IAKUserSettings setStableEnvHead(String value);



    String getUserWaitGroupMsgId(String groupName);

    IAKUserSettings setUserWaitGroupMsgId(String groupName, String msgid);


}
