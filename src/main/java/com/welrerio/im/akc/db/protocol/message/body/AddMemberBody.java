/*
 * Holds a group-join event, made of an inviter and the members added, and turns it into two
 * sentences. getContent builds an HTML version with escaped names inside font color tags, and
 * getDescription builds a plain-text version. Both follow the same order: the quoted inviter name,
 * then "邀请", then "你" if the list holds the current IM user id, then "和" when other members
 * remain, then the quoted comma list of those members, and finally "加入了群聊". Each result is stored
 * in a private field the first time it is built and then returned unchanged, so later edits to the
 * members do not show.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.helper.TextBuilders;

import com.welrerio.im.akc.util.Config;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员变动_管理员添加/邀请用户加入群聊
 */
@Keep
@SuppressWarnings("unused")
public final class AddMemberBody implements IBody, Serializable {

    public String groupId;

    /**
     * Must be set whenever groupMembers is non-empty, because both builders read its name, falling
     * back to its akid when the name is empty.
     */
    public MemberInfo inviter;

    public List<MemberInfo> groupMembers;

    public String groupName;

    /**
     * Opening and closing HTML font tags that go around each highlighted name;
     * RemoveMemberBody.getContent reuses the same pair, so changing them restyles both notices.
     */
    public static String ColorStart = "<font color=\"#1296db\">", colorEnd = "</font>";

    /**
     * Caches for getDescription and getContent; the JSONField flags stop fastjson from reading or
     * writing them, so a parsed message starts with both null.
     */
    @JSONField(serialize = false, deserialize = false)
    private String desc,content;

    //"xxx"邀请你和"1,2,3"加入了群聊
    public String getContent() {
        if (!TextUtils.isEmpty(content)){
            return  content;
        }
        if (groupMembers == null || groupMembers.isEmpty()) {
            return "";
        }
        StringBuilder contentBuilder = new StringBuilder();
        String inviterName = TextUtils.isEmpty(inviter.name) ? inviter.akid : inviter.name;
        TextBuilders.appendFourStr(contentBuilder, ColorStart,"\"",htmlText(inviterName),"\"");
        contentBuilder.append(colorEnd);
        contentBuilder.append("邀请");
        int count = groupMembers.size();
        StringBuilder stringBuilder = new StringBuilder();
        boolean contentWithYou = false;
        for (int i = 0; i < count; i++) {
            MemberInfo member = groupMembers.get(i);
            // The current user is kept out of the name list and recorded in contentWithYou
            // instead, so it appears once, as "你", ahead of the others.
            if (TextUtils.equals(member.akid, Config.userSettings().getImUserId())) {
                contentWithYou = true;
                continue;
            }
            String memberName = TextUtils.isEmpty(member.name) ? member.akid : member.name;
            // Commas go only between names: for members Bob, the current user and Cy, the list
            // ends as two color spans joined by one comma.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(ColorStart);
            stringBuilder.append(htmlText(memberName));
            stringBuilder.append(colorEnd);
        }

        if (contentWithYou){
            contentBuilder.append("你");
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                contentBuilder.append("和");
            }
        }

        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            contentBuilder.append("\"");
            contentBuilder.append(stringBuilder);
            contentBuilder.append("\"");
        }

        contentBuilder.append("加入了群聊");
        content = contentBuilder.toString();
        return content;
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(desc)){
            return desc;
        }
        if (groupMembers == null || groupMembers.isEmpty()) {
            return "";
        }
        StringBuilder contentBuilder = new StringBuilder();
        String inviterName = TextUtils.isEmpty(inviter.name) ? inviter.akid : inviter.name;
        TextBuilders.appendFourStr(contentBuilder, "\"",inviterName,"\"","邀请");
        int count = groupMembers.size();
        StringBuilder stringBuilder = new StringBuilder();
        boolean contentWithYou = false;
        for (int i = 0; i < count; i++) {
            MemberInfo member = groupMembers.get(i);
            if (TextUtils.equals(member.akid, Config.userSettings().getImUserId())) {
                contentWithYou = true;
                continue;
            }
            String memberName = TextUtils.isEmpty(member.name) ? member.akid : member.name;
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(memberName);
        }

        if (contentWithYou){
            contentBuilder.append("你");
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                contentBuilder.append("和");
            }
        }


        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            contentBuilder.append("\"");
            contentBuilder.append(stringBuilder);
            contentBuilder.append("\"");
        }

        contentBuilder.append("加入了群聊");
        desc = contentBuilder.toString();
        return desc;
    }

    /**
     * HTML-escapes a name so that markup in it shows as text inside the font tag; a null name
     * passes through as null, which StringBuilder appends as the text "null".
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }
}
