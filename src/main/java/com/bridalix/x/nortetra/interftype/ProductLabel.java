package com.bridalix.x.nortetra.interftype;

/**
 * 商品标签
 */
public @interface ProductLabel {

}
