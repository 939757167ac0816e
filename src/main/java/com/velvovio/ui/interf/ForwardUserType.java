/*
 * Empty annotation type declaring no elements, so it carries no values.
 */
package com.velvovio.ui.interf;

public @interface ForwardUserType {}
