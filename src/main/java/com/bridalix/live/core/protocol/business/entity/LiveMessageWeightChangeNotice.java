/*
 * Holds a liveNo and msg string as public fields; @Keep stops shrinking tools from removing or
 * renaming the class.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveMessageWeightChangeNotice {

    public String liveNo;
    public String msg;

}
