/*
 * Marker type for events posted on the bus; it declares no members.
 */
package com.welrerio.im.basic.protocol;

@SuppressWarnings("all")
public interface IEvent {

}
