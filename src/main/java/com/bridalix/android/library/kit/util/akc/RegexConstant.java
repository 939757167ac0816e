package com.bridalix.android.library.kit.util.akc;

/**
 * Declares a public interface with no constants and no methods.
 */
public interface RegexConstant {

}
