package com.bridalix.x.nortetra.interftype;

/**
 * 直播列表的标题展示样式
 */
public @interface LiveTitleStyle {

}
