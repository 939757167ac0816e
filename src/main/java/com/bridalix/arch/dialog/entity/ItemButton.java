/*
 * Plain data holder for a dialog button's label, text color string, font size and highlight flag,
 * filled through constructors or setters and read back through getters. @Keep stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.bridalix.arch.dialog.entity;

import androidx.annotation.Keep;

@Keep
public class ItemButton {
    private String name;
    private String textColor;   //字体颜色值
    private int fontSize;       //字体大小
    private boolean isHighLight;

    public ItemButton() {

    }

    /**
     * Leaves isHighLight at its default false. The no-argument constructor also leaves name and
     * textColor null and fontSize 0.
     */
    public ItemButton(String name, String textColor, int fontSize) {
        this.name = name;
        this.textColor = textColor;
        this.fontSize = fontSize;
    }

    public ItemButton(String name, String textColor, int fontSize, boolean isHighLight) {
        this.name = name;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.isHighLight = isHighLight;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getName() {
        return name;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
