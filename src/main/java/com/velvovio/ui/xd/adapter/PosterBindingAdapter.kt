/*
 * Declares an empty class with no members or behaviour.
 */
package com.velvovio.ui.xd.adapter

class PosterBindingAdapter
