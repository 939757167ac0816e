/*
 * Declares the MXLiveBindAdapter class, with no members or constructor parameters.
 */
package com.bridalix.x.live.ui

class MXLiveBindAdapter
