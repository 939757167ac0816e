/*
 * Callback for emoji grid taps: either a choice or the delete cell.
 */
package com.welrerio.im.ui.chat.emoji;

public interface OnEmojiSelected {
    public void onEmojiSelected(Emoji emoji);

    public void onEmojiDeleted(Emoji emoji);
}
