/*
 * Titled list of menu items as a SmartBody; the description is a fixed label whatever the items
 * hold, and toString flattens the items through joinMenuItems.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.List;

@Keep
public class SmartMenuItemBody extends SmartBody {
    /**
     * Captures CustomBody<SmartMenuItemBody> as a runtime Type, the same way SmartMenuItem does.
     */
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<SmartMenuItemBody>>() {
    }.getType();
    public List<SmartMenuItem> menuItems;
    public String title;

    @Override
    public String getDescription() {
        return "[智能回复]";
    }

    /**
     * Appends each item's option, validity and text back to back with no separator, so
     * neighbouring items run together in the output; null menuItems gives an empty string.
     */
    private String joinMenuItems() {
        if (menuItems == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (SmartMenuItem menuItem : menuItems) {
            builder.append(menuItem.option).append(menuItem.validity).append(menuItem.text);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "SmartMenuItemBody{" +
                "menuItems=" + joinMenuItems() +
                ", title='" + title + '\'' +
                ", validity=" + validity +
                ", option=" + option +
                '}';
    }
}
