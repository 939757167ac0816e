/*
 * Subclass of XAccountProvider that adds and overrides nothing.
 */
package com.bridalix.x.jsbridge;

public class XAccountProvider_ extends XAccountProvider {
}
