/*
 * Response holder for server button settings; without a constructor, showFlag starts false and the
 * strings start null.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

@Keep
public class RespServerButtonConfig {
    public boolean showFlag;
    public String avatar;
    public String name;
    public String merchantCode;
}
