/*
 * FileUtils is an empty class with an empty companion object.
 */
package com.bridalix.arch.download

class FileUtils {
    companion object
}
