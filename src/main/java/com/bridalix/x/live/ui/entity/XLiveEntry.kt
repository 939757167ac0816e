/*
 * Declares XLiveEntry, an empty class with no properties, methods or state.
 */
package com.bridalix.x.live.ui.entity

class XLiveEntry()
{
}
