package com.welrerio.im.ui.protocol.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注册消息.
 * 注解描述卡片业务类型与内容类型等业务映射关系数据.
 *
 **/
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MessageCard {

  /**
   * 消息业务类型
   */
  int[] bizType() default { };

  /**
   * 卡片显示策略类型
   */
  int cardType();

  /**
   * 消息内容类型
   */
  int[] contentType() default { };
}
