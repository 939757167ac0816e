/*
 * Subclasses AndroidX FileProvider without adding or overriding anything.
 */
package com.bridalix.arch.share.provoder

import androidx.core.content.FileProvider

class MXShareFileProvider : FileProvider()
