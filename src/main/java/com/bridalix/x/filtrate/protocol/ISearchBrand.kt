/*
 * The service matches brands across reloads by getMxBrandId; the panel shows getMxBrandName and
 * toggles getMxSelect.
 */
package com.bridalix.x.filtrate.protocol

/**
 * 筛选面板中的一个品牌
 */
interface ISearchBrand {
    fun getMxBrandId(): String?

    fun getMxBrandLogo(): String?

    fun getMxBrandName(): String?

    fun getMxBrandNamePinYin(): String?

    fun getMxLetters(): String?

    fun setMxLetters(letters: String?)

    fun getMxSelect(): Boolean

    fun setMxSelect(isSelect: Boolean)
}
