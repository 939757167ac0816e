package com.welrerio.im.ui.conversation.entity;

/**
 * A section head of the conversation list: its name and a line under it.
 */
public class Head {
    public final String name;
    public final String desc;

    public Head(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
}
