package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The customer-service window setup: the fast-service menu (title and entries) and the chat
 * widgets.
 */
@Keep
public class ConfigWindowRes implements Serializable {
    public String title;
    public List<FastServer> fastServerList;
    public List<Widgets> csChatWidgetList;
}
