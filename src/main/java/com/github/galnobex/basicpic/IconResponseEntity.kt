package com.github.galnobex.basicpic

/**
 * Declares no properties.
 */
class IconResponseEntity
