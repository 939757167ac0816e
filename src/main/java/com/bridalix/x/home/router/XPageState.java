/*
 * Declares an annotation type with no members and no explicit retention or target.
 */
package com.bridalix.x.home.router;

public @interface XPageState {
}
