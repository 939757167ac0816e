/*
 * Serializable data for a customer-service group: its id, its name, an online flag and its working
 * hours as HH:mm strings.
 */
package com.welrerio.im.akc.api.response;

import java.io.Serializable;

public class CustomerServiceGroupResp implements Serializable {
  /**
   * 群ID
   */
  public String groupId;
  /**
   * 群名称
   */
  public String name;
  /**
   * 是否在线
   */
  public boolean workOnline;
  /**
   * 工作开始时间 HH:mm
   */
  public String startTime;
  /**
   * 工作结束时间 HH:mm
   */
  public String endTime;

}
