package com.bridalix.x.filtrate.protocol

/**
 * Answers one requestFiltrate: the panel data, or what the user chose in the panel.
 */
interface FiltrateRequestCallback {
    fun onResult(filtrate: IFiltrate)

    fun onFailure(message: String?)
}
