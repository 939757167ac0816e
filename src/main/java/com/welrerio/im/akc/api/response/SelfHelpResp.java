/*
 * Self-help data: a list of menu bodies and a flag that says whether help is shown.
 */
package com.welrerio.im.akc.api.response;

import com.welrerio.im.akc.db.protocol.message.body.MenuBody;

import java.io.Serializable;
import java.util.List;

public class SelfHelpResp implements Serializable {
    public List<MenuBody> menu;
    public boolean showHelp;
}
