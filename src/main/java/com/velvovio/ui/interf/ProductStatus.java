/*
 * Empty annotation type with no elements and no retention policy.
 */
package com.velvovio.ui.interf;

public @interface ProductStatus {}
