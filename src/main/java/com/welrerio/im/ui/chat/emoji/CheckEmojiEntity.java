/*
 * One selectable emoji cell: drawable id, entry id and name, plus a selection flag that starts
 * false.
 */
package com.welrerio.im.ui.chat.emoji;

public class CheckEmojiEntity {
    public int resourceId;
    public int id;
    public boolean isSelected;
    public String resourceName;

    public CheckEmojiEntity(int id, int resourceId, String resourceName) {
        this.resourceId = resourceId;
        this.id = id;
        isSelected = false;
        this.resourceName = resourceName;
    }
}
