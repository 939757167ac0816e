/*
 * Abstract class with no members, usable only through subclasses.
 */
package com.github.galnobex.net.domain.base;

public abstract class BaseEntity {
}
