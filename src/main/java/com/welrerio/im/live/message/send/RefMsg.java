package com.welrerio.im.live.message.send;

import androidx.annotation.Keep;

/**
 * The message a sent message refers to; carried in Body as it is.
 */
@Keep
public class RefMsg {
}
