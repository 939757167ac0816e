/*
 * Declares an empty annotation type with no members or meta-annotations.
 */
package com.bridalix.x.home.main.entity;

public @interface MarketLabel {
}
