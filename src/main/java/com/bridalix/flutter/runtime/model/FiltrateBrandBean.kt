/*
 * Describes one brand in a filter list and exposes it through ISearchBrand, with setters only for
 * the initial letters and the selection flag. Every constructor field has a default, so it can be
 * built with no arguments. Equality, hashing and the text form cover all six fields, including the
 * mutable select flag.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep
import com.bridalix.x.filtrate.protocol.ISearchBrand

@Keep
data class FiltrateBrandBean (
   var brandId: String? = "", // 品牌id
   var brandLogo: String? = "", // 品牌logo
   var brandName: String? = "", // 品牌名
   var brandNamePinYin: String? = "", // 品牌名拼音
   var letters: String? = "", // 大写首字母
   var select: Boolean = false
): ISearchBrand {

    override fun getMxBrandId(): String? {
        return brandId
    }

    override fun getMxBrandLogo(): String? {
        return brandLogo
    }

    override fun getMxBrandName(): String? {
        return brandName
    }

    override fun getMxBrandNamePinYin(): String? {
        return brandNamePinYin

    }

    override fun getMxLetters(): String? {
        return this.letters
    }

    override fun getMxSelect(): Boolean {
        return this.select
    }
    /**
     * Lets callers fill in or replace the letters after construction, which changes both equality
     * and the hash.
     */
    override fun setMxLetters(letters: String?) {
        this.letters = letters
    }

    override fun setMxSelect(isSelect: Boolean) {
        this.select = isSelect
    }
    /**
     * Two beans for the same brand are unequal when only one of them is selected.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltrateBrandBean) return false

        if (brandId != other.brandId) return false
        if (brandLogo != other.brandLogo) return false
        if (brandName != other.brandName) return false
        if (brandNamePinYin != other.brandNamePinYin) return false
        if (letters != other.letters) return false
        if (select != other.select) return false

        return true
    }

    /**
     * With all default values the hash is 0, since each empty string hashes to 0; with select set
     * to true it is 1.
     */
    override fun hashCode(): Int {
        var result = brandId?.hashCode() ?: 0
        result = 31 * result + (brandLogo?.hashCode() ?: 0)
        result = 31 * result + (brandName?.hashCode() ?: 0)
        result = 31 * result + (brandNamePinYin?.hashCode() ?: 0)
        result = 31 * result + (letters?.hashCode() ?: 0)
        result = 31 * result + (if (select) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FiltrateBrandBean(brandId=$brandId, brandLogo=$brandLogo, brandName=$brandName, brandNamePinYin=$brandNamePinYin, letters=$letters, select=$select)"
    }
}
