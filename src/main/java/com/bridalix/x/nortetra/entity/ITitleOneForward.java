/*
 * First-kind title that also supplies a ForwardInfo through getForwardInfo.
 */
package com.bridalix.x.nortetra.entity;

import androidx.annotation.Keep;

/**
 * 带转发信息的标题
 */
@Keep
public interface ITitleOneForward extends ITitleOne{
    ForwardInfo getForwardInfo();
}
