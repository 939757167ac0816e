/*
 * Integer ids for the data binding variable names, which InnerBrLookup maps back to strings.
 */
package com.velvovio.ui.tpv;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
