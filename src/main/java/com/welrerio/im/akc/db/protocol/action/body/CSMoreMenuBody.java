/*
 * Body that carries a single boolean status flag for a more-menu action, with an empty
 * description.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class CSMoreMenuBody implements IBody {
    public boolean status;

    @Override
    public String getDescription() {
        return "";
    }
}
