/*
 * An interface without methods; MXEmptyView stores one through setOnRetryListener.
 */
package com.bridalix.ui.statusview

interface OnRetryListener
