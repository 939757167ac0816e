package com.bridalix.x.filtrate

import android.os.Bundle
import app.helper.applyMXNet
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.flutter.runtime.model.FiltrateBean
import com.bridalix.x.filtrate.protocol.FiltrateRequestCallback
import com.bridalix.x.filtrate.protocol.IFiltrate
import com.bridalix.x.filtrate.protocol.IFiltrateService
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * /service/filtrate: loads the filter panel data (brands, categories, prices, product statuses) and
 * answers the caller's callback, with the data itself, or, while the panel is open, with what the
 * user chose there. The user's choice is kept across reloads.
 */
class FiltrateService : IFiltrateService {

    interface FiltrateApi {
        @GET("/api/search/filtrate")
        fun fetchFiltrate(): Observable<MXNetResponse<FiltrateBean>>
    }

    private var callback: FiltrateRequestCallback? = null
    private var panel: FiltrateDialogFragment? = null
    private var filtrate: IFiltrate? = null
    private val selectedBrandIds = mutableSetOf<String?>()
    private val selectedTypes = mutableSetOf<Int>()

    override fun init(args: Bundle?) {
    }

    override fun requestFiltrate(callBack: FiltrateRequestCallback) {
        callback = callBack
        applyMXNet(MXNetServiceRouter.getInstance().getRetrofitService(FiltrateApi::class.java).fetchFiltrate())
            .subscribe(object : MXNetObserver<FiltrateBean?>() {
                override fun onSuccess(response: FiltrateBean?) {
                    val data = response ?: FiltrateBean()
                    data.getMxBrandList()?.forEach { it.setMxSelect(it.getMxBrandId() in selectedBrandIds) }
                    data.getMxForeCastList()?.forEach { it.setMxSelect(it.getMxType() in selectedTypes) }
                    filtrate = data
                    val open = panel
                    if (open != null) {
                        open.showFiltrate(data)
                    } else if (callBack === callback) {
                        callBack.onResult(data)
                    }
                }

                override fun onFailure(ex: MXNetException) {
                    if (callBack === callback) {
                        callBack.onFailure(ex.message)
                    }
                }
            })
    }

    /** The panel opened: it shows the data already loaded, later loads go to it. */
    fun attachPanel(view: FiltrateDialogFragment) {
        panel = view
        filtrate?.let { view.showFiltrate(it) }
    }

    /** The panel closed: confirmed with the user's choice, or cancelled (choice unchanged). */
    fun detachPanel(view: FiltrateDialogFragment, confirmed: Boolean) {
        if (panel !== view) return
        panel = null
        val data = filtrate ?: return
        if (confirmed) {
            selectedBrandIds.clear()
            data.getMxBrandList()?.filter { it.getMxSelect() }?.forEach { selectedBrandIds.add(it.getMxBrandId()) }
            selectedTypes.clear()
            data.getMxForeCastList()?.filter { it.getMxSelect() }?.forEach { selectedTypes.add(it.getMxType()) }
        } else {
            data.getMxBrandList()?.forEach { it.setMxSelect(it.getMxBrandId() in selectedBrandIds) }
            data.getMxForeCastList()?.forEach { it.setMxSelect(it.getMxType() in selectedTypes) }
        }
        callback?.onResult(data)
    }
}
