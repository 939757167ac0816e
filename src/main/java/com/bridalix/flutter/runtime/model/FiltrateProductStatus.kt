/*
 * Describes one product status choice for a filter; it can be read through IProductStatus, and
 * only the selection flag can be set through it. Equality and hashing use type, select, sort and
 * name, so toggling select changes both.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep
import com.bridalix.x.filtrate.protocol.IProductStatus

@Keep
data class FiltrateProductStatus (
    var type : Int= -1,//分类Index
    var select : Boolean  = false,//是否选中
    var sort : Int = 0,//排序key 服务器端维护
    var name : String? = ""//类目名称
): IProductStatus{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltrateProductStatus) return false

        if (type != other.type) return false
        if (select != other.select) return false
        if (sort != other.sort) return false
        if (name != other.name) return false

        return true
    }

    override fun getMxName(): String? {
        return name
    }

    override fun getMxSelect(): Boolean {
        return select
    }

    override fun getMxSort(): Int {
        return sort
    }

    override fun getMxType(): Int {
        return type
    }

    override fun setMxSelect(isSelect: Boolean) {
        select = isSelect
    }

    /**
     * With defaults (type -1, select false, sort 0, empty name) the hash goes from -1 to -31, then
     * -961, and ends at -29791.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (if (select) 1 else 0)
        result = 31 * result + sort
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FiltrateProductStatus(type=$type, select=$select, sort=$sort, name=$name)"
    }
}
