package com.welrerio.im.akc.db.protocol.message.body.biz;

/**
 * A product shown on a product card.
 */
public interface IProduct {

    String getBrandName();

    String getBrandUrl();

    String getProductName();

    String getProductUrl();

    String getProductPrice();

    String getSpecification();
}
