/*
 * Declares an empty public interface with no methods.
 */
package com.velvovio.lib.mediapreview;

public interface IPhotoView {
}
