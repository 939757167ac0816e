/*
 * Wraps an optional ProductListModel under the field queryTop10List, which may be null.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class HomeProductList(var queryTop10List: ProductListModel?)
