/*
 * Menu message made of a description text, which is also returned as the description, and a list
 * of MenuBodyOption entries.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单消息
 */
public class MenuBody implements Serializable,IBody {

    /**
     * 描述
     * */
    public String description;
    public List<MenuBodyOption> menuOptions;


    @Override
    public String getDescription() {
        return description;
    }
}
