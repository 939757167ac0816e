/*
 * Empty marker interface implemented by BaseDraggableStickyLayout for draggable sticky views.
 */
package com.bridalix.android.library.kit.widget.dragsticky;

public interface IDragStickyView {
}
