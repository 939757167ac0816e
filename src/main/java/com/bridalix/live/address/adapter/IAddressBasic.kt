/*
 * Declares an empty marker interface that the Address entity implements.
 */
package com.bridalix.live.address.adapter

interface IAddressBasic
