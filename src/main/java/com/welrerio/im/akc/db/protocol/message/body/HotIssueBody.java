/*
 * List of issue strings with a fixed description label; it implements only IBody, which itself
 * extends Serializable.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 热门问题
 */
@Keep
@SuppressWarnings("unused")
public class HotIssueBody implements IBody {


    public List<String> issues;

    public HotIssueBody() {

    }

    public HotIssueBody(List<String> task) {
        this.issues = task;
    }

    @Override
    public String getDescription() {
        return "[热门问题]";
    }
}
