/*
 * Serializable @Keep pair of an AddressChangeCount and an Address list; both stay null until
 * assigned.
 */
package com.bridalix.live.address.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AddListResult implements Serializable {

    public AddressChangeCount count;
    public List<Address> addrs;

}
