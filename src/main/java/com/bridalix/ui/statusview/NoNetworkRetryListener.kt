/*
 * An OnRetryListener implementation with no members of its own.
 */
package com.bridalix.ui.statusview

class NoNetworkRetryListener : OnRetryListener
