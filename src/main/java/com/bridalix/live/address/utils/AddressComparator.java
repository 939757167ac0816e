/*
 * Orders Address objects by default flag ascending, e.g. flags 1 and 0 give 1 so the flag-0
 * address comes first.
 */
package com.bridalix.live.address.utils;

import com.bridalix.live.address.entity.Address;

import java.util.Comparator;

public class AddressComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        Address phoneItem1 = (Address) lhs;
        Address phoneItem2 = (Address) rhs;

        return phoneItem1.getDefaultflag() - phoneItem2.getDefaultflag();
    }


}
