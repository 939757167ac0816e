/*
 * Empty class; it declares no binding ids for this package.
 */
package com.bridalix.arch.mvvm_sample;

public class BR {
}
