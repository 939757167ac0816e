/*
 * Robot video reply carrying a file name, the video and cover URLs and a duration; its description
 * is the file name instead of SmartBody's generic label.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

/**
 * Robot video reply (content type 100006).
 */
@Keep
public class SmartVideoBody extends SmartBody {
    public String filename;
    public String url;
    public String coverUrl;
    public float duration;

    @Override
    public String getDescription() {
        return filename;
    }
}
