/*
 * Empty generic interface; it declares no members using its type parameter V.
 */
package com.bridalix.live.uiwidget.common

interface ResponseCallback<V>
