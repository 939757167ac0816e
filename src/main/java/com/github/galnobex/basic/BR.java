package com.github.galnobex.basic;


/**
 * Holds no fields; the binding ids this module uses are named in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
}
