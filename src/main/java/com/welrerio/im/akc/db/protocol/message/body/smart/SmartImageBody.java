/*
 * Image attachment as a SmartBody with file name, path, url and pixel width and height; its
 * description is the file name alone.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class SmartImageBody extends SmartBody implements IBody {
    public String filename;
    public String filePath;
    public String url;
    public int imageWidth;
    public int imageHeight;

    @Override
    public String getDescription() {
        return filename;
    }
}
