/*
 * Reports an address list request: onSuccess with a list that may be null, or onError with a
 * non-null MXNetException.
 */
package com.bridalix.live.address.callback;

import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.live.address.entity.Address;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AddressListResultCallback {
    void onSuccess(@Nullable List<Address> on);
    void onError(@NotNull MXNetException netError);
}
