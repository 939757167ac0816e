package com.bridalix.x.forward.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

/**
 * Builds a route to ProductFragment. Each extra key must equal the key ProductFragmentBinder
 * checks, or the value is not applied on bind.
 */
public class ProductFragmentRouter {

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        public Builder() {
            super("/com.bridalix.x.forward.fragment.productfragment");
        }

        /**
         * @param productId The id of the product.
         * @return ProductFragmentRouter.Builder Return this builder, to keep the chain call.
         **/
        public Builder setProductId(String productId) {
            putExtra("productId", productId);
            return this;
        }

        /**
         * @param liveNo The No. of the live.
         * @return ProductFragmentRouter.Builder Return this builder, to keep the chain call.
         **/
        public Builder setLiveNo(String liveNo) {
            putExtra("liveNo", liveNo);
            return this;
        }

        /**
         * @param productJson The product json INFO.
         * @return ProductFragmentRouter.Builder Return this builder, to keep the chain call.
         **/
        public Builder setProductJson(String productJson) {
            // Only this extra is kept on the fragment, as infoJson. productId and liveNo are read
            // but not stored.
            putExtra("productJson", productJson);
            return this;
        }

    }

}
