/*
 * An empty class with no binding-variable id constants.
 */
package com.bridalix.live.uiwidget;

public class BR {
}
