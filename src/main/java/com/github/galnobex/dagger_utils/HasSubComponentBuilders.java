/*
 * Method-free interface that a type can implement to mark itself.
 */
package com.github.galnobex.dagger_utils;

public interface HasSubComponentBuilders {
}
