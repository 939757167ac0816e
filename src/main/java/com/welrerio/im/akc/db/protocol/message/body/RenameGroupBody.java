/*
 * Group rename notice. The description starts with "你" when akid matches the current IM user id,
 * or with the editor's name otherwise, then adds "修改群名为" and an opening quote. The new groupName
 * and the closing quote are passed to buildTwoStr.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.helper.TextBuilders;

import com.welrerio.im.akc.util.Config;

import java.io.Serializable;

/**
 * 群资料变更
 修改群名称
 */
@Keep
@SuppressWarnings("unused")
public class RenameGroupBody implements Serializable,IBody {

    public String groupId;

    public String groupName;

    /**
     * 操作用户
     */
    public String akid;
    /**
     * 修改人的名字
     */
    public String name;

    @Override
    public String getDescription() {
        return TextBuilders.buildTwoStr(new StringBuilder().append(TextUtils.equals(akid, Config.userSettings().getImUserId()) ? "你" : name).append("修改群名为\""), groupName, "\"");
    }
}
