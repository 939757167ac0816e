/*
 * Empty public class with no fields, constructors or methods declared.
 */
package com.bridalix.live.core.common;

public class LivePreference {

}
