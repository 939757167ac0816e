package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

/**
 * The capsule shown above the message list: shown while isOn, opens link when clicked.
 */
@Keep
public class Banner {
    public boolean isOn;
    public String link;
    public String image;
}
