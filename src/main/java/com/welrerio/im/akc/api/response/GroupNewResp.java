/*
 * Holds the latest message content of a group and its update time as a long.
 */
package com.welrerio.im.akc.api.response;

import java.io.Serializable;

/**
 * 群最新一条消息
 */
public class GroupNewResp implements Serializable {
  public long updateAt;
  public String content;
}
