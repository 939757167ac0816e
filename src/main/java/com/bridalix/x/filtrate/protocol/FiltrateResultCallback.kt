/*
 * Declares an empty generic callback interface; no member uses its Data type parameter.
 */
package com.bridalix.x.filtrate.protocol

interface FiltrateResultCallback<Data>
