/*
 * Holds one userSig string, which is empty until it is set.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveIMUserSigEntity {

    public String userSig = "";
}
