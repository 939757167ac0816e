/*
 * Declares an empty class with no properties or methods.
 */
package com.bridalix.flutter.runtime.entity

class ItemButton
