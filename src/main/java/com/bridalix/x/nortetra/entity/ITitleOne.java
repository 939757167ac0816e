/*
 * Title marker of the first kind that adds no methods beyond AbsTitle.
 */
package com.bridalix.x.nortetra.entity;

import androidx.annotation.Keep;

@Keep
public interface ITitleOne extends AbsTitle{

}
