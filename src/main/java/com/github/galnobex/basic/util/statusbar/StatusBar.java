/*
 * Empty class with no fields or methods, beside the version-specific status bar classes.
 */
package com.github.galnobex.basic.util.statusbar;

public class StatusBar {

}
