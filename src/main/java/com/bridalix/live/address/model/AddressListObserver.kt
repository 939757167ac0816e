/*
 * Updates the shared address state in AddressUtils from an address-list result. It walks the
 * returned addresses once, marks the one with defaultflag 0 as current, and replaces the stored
 * default with the list entry that has the same addrid. If no default was stored before the walk,
 * the current address becomes the default.
 */
package com.bridalix.live.address.model

import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.live.address.entity.AddListResult
import com.bridalix.live.address.entity.Address
import com.bridalix.live.address.utils.AddressUtils

class AddressListObserver : MXNetObserver<Any?>() {

    override fun onSuccess(o: Any?) {
        if (o == null) {
            return
        }
        val addListResult = o as AddListResult?
        if (addListResult == null) {
            return
        }
        val addressList: List<Address?>? = addListResult.addrs
        val defaultAddress = AddressUtils.defaultAddress
        if (addressList != null && addressList.size > 0) {
            for (address in addressList) {
                // If several entries have defaultflag 0, the last one wins, because each later
                // match overwrites currentAddress.
                if (address!!.defaultflag == 0) {
                    AddressUtils.currentAddress = address
                }
                if (defaultAddress != null && defaultAddress.addrid == address.addrid) {
                    AddressUtils.defaultAddress = address
                }
            }
        }
        // The check uses the value captured before the loop. For example, with no stored default
        // and a list [A(flag 1), B(flag 0)], current becomes B and the default becomes B.
        if (defaultAddress == null) {
            AddressUtils.defaultAddress = AddressUtils.currentAddress
        }
    }

    override fun onFailure(e: MXNetException) {
        throw NullPointerException()
    }
}
