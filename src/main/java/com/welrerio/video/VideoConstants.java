/*
 * Declares no members; the class body is empty.
 */
package com.welrerio.video;

public class VideoConstants {
}
