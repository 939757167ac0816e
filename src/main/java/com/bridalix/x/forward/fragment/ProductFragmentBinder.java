package com.bridalix.x.forward.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import java.util.Objects;

/**
 * Copies route extras into a ProductFragment. The keys must match those
 * ProductFragmentRouter.Builder writes, or the value is skipped.
 */
public class ProductFragmentBinder implements IRouteBinder {

    private static final String productId = "productId";
    private static final String liveNo = "liveNo";
    private static final String productJson = "productJson";

    @Override
    public void bind(Object target, Bundle requestData) {
        ProductFragment productFragment = (ProductFragment) target;
        // A null bundle leaves the fragment unchanged.
        if (requestData != null) {
            // Fill the fields with values from RequestData
            if (requestData.containsKey(productId)) {
                // Only read; the fragment does not keep this value
                requestData.getString("productId");
                Objects.requireNonNull(productFragment);
            }
            if (requestData.containsKey(liveNo)) {
                // Only read; the fragment does not keep this value
                requestData.getString("liveNo");
                Objects.requireNonNull(productFragment);
            }
            // A key present with a null value sets infoJson to null. An absent key keeps the old
            // value.
            if (requestData.containsKey(productJson)) {
                String productJson = requestData.getString("productJson");
                productFragment.infoJson = productJson;
            }
        }
    }
}
