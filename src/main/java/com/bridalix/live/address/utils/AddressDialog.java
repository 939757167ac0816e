package com.bridalix.live.address.utils;

/**
 * Declares no fields or methods of its own.
 */
public class AddressDialog {}
