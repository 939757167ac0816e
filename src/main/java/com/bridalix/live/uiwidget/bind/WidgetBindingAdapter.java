/*
 * A public class that declares no fields, methods or adapters.
 */
package com.bridalix.live.uiwidget.bind;

public class WidgetBindingAdapter {
}
