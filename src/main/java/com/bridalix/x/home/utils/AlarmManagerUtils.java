/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.bridalix.x.home.utils;

public class AlarmManagerUtils {

}
