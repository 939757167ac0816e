/*
 * Text content with begin and end time strings as a SmartBody; its description is the content
 * alone, null included.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class SmartCallPersonBody extends SmartBody implements IBody {

    public String content;
    public String beginTime;
    public String endTime;

    @Override
    public String getDescription() {
        return content;
    }
}
