/*
 * Carries a group's id, name and announcement; the description is the fixed label "[群信息]"
 * regardless of their values.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GroupInfoBody implements IBody, Serializable {

    public String groupId;

    public String groupName;

    public String announcement;

    @Override
    public String getDescription() {
        return "[群信息]";
    }
}
