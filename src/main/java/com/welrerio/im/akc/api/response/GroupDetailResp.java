/*
 * Serializable group detail with id, name, avatar, notice, status and type. @Keep stops shrinking
 * from stripping or renaming members, so reflection-based parsing still finds them.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 群详情
 */
@Keep
public class GroupDetailResp implements Serializable {
  /**
   * 群ID
   */
  public String groupId;
  /**
   * 群名称
   */
  public String groupName;
  /**
   * 群头像
   */
  public String groupAvatar;
  /**
   * 群公告
   */
  public String groupNotice;
  /**
   * 群当前状态
   */
  public int status;
  /**
   * 群类型
   */
  public int groupType;

  /**
   * Fields built this way stay null or 0 until they are assigned.
   */
  public GroupDetailResp() {
  }

  /**
   * Copies the six arguments into the fields of the same names.
   */
  public GroupDetailResp(String groupId, String groupName, String groupAvatar, String groupNotice, int status, int groupType) {
    this.groupId = groupId;
    this.groupName = groupName;
    this.groupAvatar = groupAvatar;
    this.groupNotice = groupNotice;
    this.status = status;
    this.groupType = groupType;
  }
}
