/*
 * Rebuilds the rows for the tab at index from fragment.materialInfoList and scrolls to the top; an
 * empty list or an index past its end is ignored.
 */
package com.bridalix.x.home.main.view

class TabSelectAction(private val fragment: HomeMaterialFragment) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val list = fragment.materialInfoList
        if (!list.isNullOrEmpty() && list.size > index) {
            fragment.mAdapter.replaceData(fragment.buildMaterialList(list[index]))
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}
