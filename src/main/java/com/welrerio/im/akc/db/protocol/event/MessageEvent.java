/*
 * Generic event with an action code, a status code and an optional data payload, built through
 * static factories and sent across Android parcels. writeToParcel and the Parcel constructor must
 * stay in step. Both handle the type, then the status, then the data's class name, then the data
 * itself, and the data is present only when a name was written. The name lets the reader find a
 * class loader for the payload before reading it.
 */
package com.welrerio.im.akc.db.protocol.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageEvent<T> implements Parcelable, IEvent {

    private static final int ACTION_FORWARD_MSG = 2310;//转发消息

    // 未知消息
    public static final int UNKNOWN = 0;

    // 成功消息
    public static final int SUCCESS = 1;

    // 失败消息
    public static final int FAILED = 2;

    // 进度消息
    public static final int PROGRESS = 3;

    // 连接事件
    public static final int ACTION_CONNECT = 2001;

    // 登录事件
    public static final int ACTION_LOGIN = 2002;

    // 会话添加事件
    public static final int ACTION_CONVERSATION_ADD = 2003;

    // 会话删除事件
    public static final int ACTION_CONVERSATION_REMOVE = 2004;

    // 发消息事件
    public static final int ACTION_MESSAGE_SEND = 2101;

    // 新消息事件
    public static final int ACTION_MESSAGE_RECV = 2102;

    // 撤回消息
    public static final int ACTION_MESSAGE_RECALL = 2103;


    // 离线消息
    public static final int ACTION_MESSAGE_OFFLINE_RECV = 2105;

    // 发送失败
    public static final int ACTION_MESSAGE_SEND_ERROR = 2104;

    // 群重命名
    public static final int ACTION_GROUP_RENAME = 2201;

    // 群被销毁
    public static final int ACTION_GROUP_DESTROY = 2202;

    // 群红包状态
    public static final int ACTION_RED_PACKET_STATE = 2308;

    // 群消息@我
    public static final int ACTION_REMIND_ME_MSG = 2309;
    // 转发消息
    public static final int ACTION_TRANSFER_MSG = 2311;
    // 群成员被添加
    public static final int ACTION_MEMBER_ADD = 2301;

    // 群成员被删除
    public static final int ACTION_MEMBER_REMOVE = 2302;

    // 群成员被踢出群
    public static final int ACTION_MEMBER_KICKOFF = 2303;

    // 群成员被禁言
    public static final int ACTION_MEMBER_MUTE = 2304;

    // 群成员被解禁
    public static final int ACTION_MEMBER_UNMUTE = 2305;

    // 群成员改名
    public static final int ACTION_MEMBER_RENAME = 2306;

    // 成员离开群
    public static final int ACTION_MEMBER_LEAVE = 2307;


    /**
     * Holds one of the ACTION_ codes declared above.
     */
    public int type;
    /**
     * One of UNKNOWN, SUCCESS, FAILED or PROGRESS. Factories that take no status leave it at 0, so
     * create(ACTION_MESSAGE_RECV, msg) yields status UNKNOWN.
     */
    public int status;
    public T data;

    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {

    }


    /**
     * Reads the fields in the exact order writeToParcel wrote them. An empty or null class name
     * means no data was written, so data stays null and no value is read. If the class cannot be
     * found, the error is printed and readValue receives a null loader. The value read is cast to
     * T without a check.
     */
    public MessageEvent(Parcel in) {
        type = in.readInt();
        status = in.readInt();
        String className = in.readString();
        if (!TextUtils.isEmpty(className)) {
            ClassLoader classLoader = null;
            try {
                classLoader = Class.forName(className).getClassLoader();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            data = (T) in.readValue(classLoader);
        }
    }

    private MessageEvent(int action) {
        this.type = action;
    }

    private MessageEvent(int action, int status) {
        this.type = action;
        this.status = status;
    }

    private MessageEvent(int action, int status, T data) {
        this.type = action;
        this.status = status;
        this.data = data;
    }

    private MessageEvent(int action, T data) {
        this.type = action;
        this.data = data;
    }

    public static <E> MessageEvent<E> create(int action) {
        return new MessageEvent<>(action);
    }

    /**
     * Unlike the other factories, this one returns a raw MessageEvent, so assigning it to a
     * parameterized variable is an unchecked conversion.
     */
    public static MessageEvent create(int action, int status) {
        return new MessageEvent(action, status);
    }

    public static <E> MessageEvent<E> create(int action, int status, E data) {
        return new MessageEvent<>(action, status, data);
    }

    public static <E> MessageEvent<E> create(int action, E data) {
        return new MessageEvent<>(action, data);
    }

    /**
     * No file descriptors are written into the parcel, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When data is null, only a null name is written, and the reading constructor detects this
     * through TextUtils.isEmpty. When data is not null, writeValue throws for types Parcel cannot
     * write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        if (data != null) {
            dest.writeString(data.getClass().getName());
            dest.writeValue(data);
        } else {
            dest.writeString(null);
        }
    }

    /**
     * Rebuilds events through the Parcel constructor. The events it creates are raw, and their
     * data type is fixed only by that unchecked cast.
     */
    public static final Creator<MessageEvent> CREATOR = new Creator<MessageEvent>() {
        @Override
        public MessageEvent createFromParcel(Parcel source) {
            return new MessageEvent(source);
        }

        @Override
        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };


}
