/*
 * Holds one filter result set (brands, categories, price points, status options and a total count)
 * and exposes it through IFiltrate getters. Equality and hashing compare all five fields by value,
 * so two beans built from the same data are equal even when they are different objects.
 */
package com.bridalix.flutter.runtime.model

import com.bridalix.x.filtrate.protocol.IFiltrate
import com.bridalix.x.filtrate.protocol.IProductStatus
import com.bridalix.x.filtrate.protocol.ISearchBrand

class FiltrateBean : IFiltrate {
    var brandList: List<FiltrateBrandBean>? = ArrayList()
    var categoryList: List<String>? = ArrayList()
    var priceDistributeList: List<Double>? = ArrayList()
    var forecastList: MutableList<FiltrateProductStatus>? = ArrayList()
    var total = 0
    /**
     * Lists compare element by element using their own equals, so brand and status entries with
     * the same fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltrateBean) return false

        if (brandList != other.brandList) return false
        if (categoryList != other.categoryList) return false
        if (priceDistributeList != other.priceDistributeList) return false
        if (forecastList != other.forecastList) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes as 0 and an empty list as 1, so a bean with four empty lists and
        // total 0 hashes to 954304.
        var result = brandList?.hashCode() ?: 0
        result = 31 * result + (categoryList?.hashCode() ?: 0)
        result = 31 * result + (priceDistributeList?.hashCode() ?: 0)
        result = 31 * result + (forecastList?.hashCode() ?: 0)
        result = 31 * result + total
        return result
    }

    override fun toString(): String {
        return "FiltrateBean(brandList=$brandList, categoryList=$categoryList, priceDistributeList=$priceDistributeList, forecast=$forecastList, total=$total)"
    }

    override fun getMxBrandList(): List<ISearchBrand>? {
        // Returns the same list, not a copy, so later changes to brandList are seen by
        // callers.
        return brandList
    }

    override fun getMxCategoryList(): List<String>? {
        return categoryList
    }

    /**
     * forecastList is returned as List<IProductStatus>, so callers cannot add to it through that
     * type, though it is the same object the bean holds.
     */
    override fun getMxForeCastList(): List<IProductStatus>? {
        return forecastList
    }

    override fun getMxPriceDistributeList(): List<Double>? {
        return priceDistributeList
    }

    override fun getMxTotal(): Int {
        return total
    }
}
