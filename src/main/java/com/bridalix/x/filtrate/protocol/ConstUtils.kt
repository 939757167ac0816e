/*
 * Declares an empty class with no members.
 */
package com.bridalix.x.filtrate.protocol

class ConstUtils
