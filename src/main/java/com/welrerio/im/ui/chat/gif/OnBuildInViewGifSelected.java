/*
 * Callback that receives the cover of the gif tapped in a grid page.
 */
package com.welrerio.im.ui.chat.gif;

public interface OnBuildInViewGifSelected {
    public void onGifSelected(ViewGifCover gifPath);
}
