/*
 * Memberless marker type implemented by the activity, product, coupon, conference and material
 * parameter classes.
 */
package com.bridalix.x.forward.protocol.interf

interface IParams
