/*
 * Empty interface in the guide view package, declaring no methods.
 */
package com.bridalix.android.library.kit.widget.guideview;

public interface Component {
}
