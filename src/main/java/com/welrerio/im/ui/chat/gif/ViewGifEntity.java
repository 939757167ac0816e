/*
 * One list entry inside ViewGif, holding its name and expression path.
 */
package com.welrerio.im.ui.chat.gif;

import java.io.Serializable;

public class ViewGifEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	public String fileNames;
	public String expressionPath;
}
