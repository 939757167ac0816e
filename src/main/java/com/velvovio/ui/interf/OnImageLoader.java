/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package com.velvovio.ui.interf;

public interface OnImageLoader {}
