/*
 * Carries one cell's gif name, type name and expression path to the grid and to the callback.
 */
package com.welrerio.im.ui.chat.gif;

public class ViewGifCover{
	public String gifName;
	public String gifTypeName;
	public String expressionPath; //path
}
