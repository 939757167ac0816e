/*
 * Audio attachment as a SmartBody with file name, path, url and a float duration; its description
 * is the file name alone.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class SmartAudioBody extends SmartBody implements IBody {
    public String filename;
    public String filePath;
    public String url;
    public float duration;

    @Override
    public String getDescription() {
        return filename;
    }
}
