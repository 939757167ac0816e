/*
 * Abstract view model whose deprecated bindData ignores the data it receives.
 */
package com.github.galnobex.basic.base

abstract class SimpleVHViewModel<VH, SRC> : AViewModel<SRC>() {

    @Deprecated("")
    override fun bindData(data: SRC) {
    }
}
