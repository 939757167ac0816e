/*
 * Empty marker type passed as the callback argument of soaring list item clicks.
 */
package com.bridalix.x.nortetra.call

interface IForwardResultCallBack
