/*
 * Empty annotation type; ForwardProductVO's template-type field documentation links here.
 */
package com.velvovio.ui.interf;

public @interface TemplateType {}
