/*
 * Callback for a button click that reports the button name and its position.
 */
package com.bridalix.arch.dialog.listener;

public interface ItemButtonListener {
    void onItemButtonClick(String name, int position);
}
