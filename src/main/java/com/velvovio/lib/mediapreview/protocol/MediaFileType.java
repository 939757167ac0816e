/*
 * Annotation kept only in source, marking ints that hold media file types.
 */
package com.velvovio.lib.mediapreview.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaFileType {
}
