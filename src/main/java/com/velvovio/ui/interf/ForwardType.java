/*
 * Empty annotation type with no elements and default class retention.
 */
package com.velvovio.ui.interf;

public @interface ForwardType {}
