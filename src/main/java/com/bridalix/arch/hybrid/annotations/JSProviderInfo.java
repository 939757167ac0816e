/*
 * Plain mutable pair of an int code and a name.
 */
package com.bridalix.arch.hybrid.annotations;

public class JSProviderInfo {
    public int code;
    public String name;
}
