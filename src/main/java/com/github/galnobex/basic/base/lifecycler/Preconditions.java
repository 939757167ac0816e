/*
 * Has no members, and its constructor throws AssertionError, so every instantiation fails.
 */
package com.github.galnobex.basic.base.lifecycler;

public final class Preconditions {
    public Preconditions() {
        throw new AssertionError("No instances.");
    }
}
