package com.bridalix.x.nortetra.interftype;

/**
 * 营销标签
 */
public @interface MarketLabel {

}
