/*
 * Empty class in the guide view package; it declares no members.
 */
package com.bridalix.android.library.kit.widget.guideview;

public class Common {
}
