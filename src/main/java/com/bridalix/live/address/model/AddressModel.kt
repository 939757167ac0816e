/*
 * Fetches one page of addresses and keeps AddressUtils' current and default addresses in step with
 * it before handing the list to the caller. A process-wide instance comes from getInstance.
 * getXAddressList builds the query map, sends it through xAppAddressService and applyMXNet, and
 * subscribes an observer bound to the activity. Success applies the same current/default rules as
 * AddressListObserver and then calls callback.onSuccess. Failure goes to callback.onError.
 */
package com.bridalix.live.address.model

import androidx.fragment.app.FragmentActivity
import app.helper.applyMXNet
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.live.address.callback.AddressListResultCallback
import com.bridalix.live.address.entity.Address
import com.bridalix.live.address.service.AddressService
import com.bridalix.live.address.utils.AddressUtils

class AddressModel {

    @JvmField var addressService: AddressService =
        MXNetServiceRouter.getInstance().createServiceWithInterceptors(AddressService::class.java, null)

    /**
     * This is the service that getXAddressList sends its list request through.
     */
    @JvmField var xAppAddressService: AddressService =
        MXNetServiceRouter.getInstance().getRetrofitService(AddressService::class.java)


    fun getXAddressList(
        activity: FragmentActivity,
        pageNo: Int?,
        callback: AddressListResultCallback,
    ) {
        val params = HashMap<String, Any?>()
        params["pageno"] = pageNo
        // The page size is fixed at 10 and is sent as a string. pageNo is passed through as given.
        params["pagesize"] = "10"
        val observable = xAppAddressService.getAddressList(params)
        // If applyMXNet returns null, nothing is subscribed and the callback is never called.
        applyMXNet(observable)?.subscribe(object : MXNetObserver<Any?>(activity) {
            override fun onSuccess(data: Any?) {
                // A null payload returns without calling either callback method.
                if (data == null) {
                    return
                }

                // The payload is treated directly as the list of addresses.
                val addressArrayList = data as List<Address>?
                if (addressArrayList == null) {
                    return
                }

                val defaultAddress = AddressUtils.defaultAddress
                if (!addressArrayList.isNullOrEmpty()) {
                    for (address in addressArrayList) {
                        // The last entry with defaultflag 0 becomes the current address.
                        if (address.defaultflag == 0) {
                            AddressUtils.currentAddress = address
                        }
                        // This swaps the stored default for the fresh copy from the list, matched
                        // by addrid.
                        if (defaultAddress != null && defaultAddress.addrid == address.addrid) {
                            AddressUtils.defaultAddress = address
                        }
                    }
                }
                // defaultAddress is the snapshot taken before the loop, so the fallback applies
                // only when no default was stored at entry.
                if (defaultAddress == null) {
                    AddressUtils.defaultAddress = AddressUtils.currentAddress
                }
                // The caller receives the list even when it is empty.
                callback.onSuccess(addressArrayList)
            }

            override fun onFailure(e: MXNetException) {
                callback.onError(e)
            }
        })
    }

    companion object {
        @Volatile
        private var instance: AddressModel? = null

        @JvmStatic
        fun getInstance(): AddressModel {
            // This is double-checked locking. The @Volatile field lets threads that skip the lock
            // see a fully built instance, and the second null check inside the lock stops two
            // threads from both creating one.
            if (instance == null) {
                synchronized(AddressModel::class.java) {
                    if (instance == null) {
                        instance = AddressModel()
                    }
                }
            }
            return instance!!
        }
    }
}
