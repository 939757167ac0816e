/*
 * Chat message contract built on IEvent. It gives read access to target, sequence, server time,
 * status, error and mention data, plus a typed body view. Setters fill fields after sending or
 * receiving, and resend takes a duplicate flag.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.basic.protocol.IEvent;

import java.util.List;

public interface IMessage extends IEvent {

    List<String> getAts();

    String getBody();

    <T> T getBodyOf(Class<T> cls);

    int getContentType();

    int getErrorCode();

    String getErrorDesc();

    int getMsgType();

    long getSequence();

    long getServerTime();

    int getStatus();

    int getSubmitId();

    String getTo();

    int getToUserType();

    boolean isAt();

    boolean isAtAll();

    boolean isOut();

    boolean isRemindMe();

    void resend(boolean isDup);

    void setChatId(String str);

    void setContent(String str);

    void setErrorCode(int i);

    void setErrorDesc(String str);

    void setFromId(String str);

    void setRemindMe(boolean z);

    void setSendState(int i);

    void setSequence(long j);

    void setServerTime(long j);

    void setSessionID(String str);
}
