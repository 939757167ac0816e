/*
 * Declares an empty class with no fields or methods.
 */
package com.bridalix.live.core.protocol.business.entity;

public class LiveSignUpEntity {
}
