/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behavior.
 */
package com.bridalix.flutter.runtime;

import androidx.core.content.FileProvider;

public class MXFlutterFileProvider extends FileProvider {
}
