/*
 * Holds no binding ids; DataBinderMapperImpl keeps its one id, 0 for "_all", in InnerBrLookup.
 */
package com.bridalix.arch.dialog;

public class BR {
}
