package com.github.galnobex.basic;


/**
 * Holds no fields; the binding ids this module uses are named in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
    /** The variable BaseViewModel binds its data to (setVariable(10, data)). */
    public static final int bind = 10;
}
