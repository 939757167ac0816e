package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * Field initializers act as defaults: appId akc_app, 720 by 1280, maxSize 300, detectionCode 1.
 * number starts at 0.
 */
@Keep
public class JsMultiPhoto extends JsSelectNew {
    /**
     * 选择数量
     */
    public int number;

    /**
     * 指定比例 如'1:1','2:1'
     */
    public String rates;

    /**
     * 场景
     */
    public String scenes;

    /**
     * appid，默认填 akc_app
     */
    public String appId = "akc_app";

    /**
     * 建议宽 ，默认720
     */
    public int adviceWidth = 720;

    /**
     * 建议高 ，默认1280
     */
    public int adviceHeight = 1280;

    /**
     * 图片最大尺寸，默认300
     */
    public int maxSize = 300;

    /**
     * 检测标识， 默认: 1
     */
    public int detectionCode = 1;
}
