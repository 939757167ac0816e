/*
 * Declares MemoryUtils as an empty class with no state or methods.
 */
package com.bridalix.arch.utils

class MemoryUtils
