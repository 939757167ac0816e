/*
 * Draws one check box per brand and per status from data the service pushes through showFiltrate,
 * and tells the service on dismiss whether confirm closed it. Check boxes and reset write
 * selection flags straight into the data objects, and the service then reads the choice from those
 * same objects.
 */
package com.bridalix.x.filtrate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bridalix.x.filtrate.protocol.FiltrateServiceRouter
import com.bridalix.x.filtrate.protocol.IFiltrate
import com.bridalix.x.filtrate.protocol.IFiltrateView
import com.bridalix.x.filtrate.protocol.MessageEvent
import com.bridalix.x.filtrate.protocol.R

/**
 * /filtrate/dialog: the filter panel. Lists the brands and product statuses the filtrate service
 * loaded, one check box each; "确定" hands the choice back through the service, "重置" clears it.
 */
class FiltrateDialogFragment : DialogFragment(), IFiltrateView {

    /**
     * Last data given to showFiltrate; lets onViewCreated draw data that came before the view
     * existed, and lets reset redraw.
     */
    private var filtrate: IFiltrate? = null
    /**
     * Cleared in onViewCreated so each showing counts as cancelled unless confirm is pressed.
     */
    private var confirmed = false

    /**
     * Null when no service is set or it is another IFiltrateService implementation; attach and
     * detach are then skipped.
     */
    private val service: FiltrateService?
        get() = FiltrateServiceRouter.service as? FiltrateService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.xbfp_fragment_dialog_layout, container, false)
        val content = root.findViewById<FrameLayout>(R.id.content_container)
        inflater.inflate(R.layout.xbfp_filtrate_panel, content, true)
        root.findViewById<View>(R.id.xbfp_reset).setOnClickListener {
            // Before any data arrives there is nothing to clear; otherwise every flag is cleared
            // in place and redrawn.
            filtrate?.let { data ->
                data.getMxBrandList()?.forEach { it.setMxSelect(false) }
                data.getMxForeCastList()?.forEach { it.setMxSelect(false) }
                showFiltrate(data)
            }
        }
        root.findViewById<View>(R.id.xbfp_confirm).setOnClickListener {
            confirmed = true
            dismiss()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmed = false
        filtrate?.let { showFiltrate(it) }
    }

    override fun onMessageEvent(message: MessageEvent) {
        service?.attachPanel(this)
    }

    /** Shows the panel data (with its current selection). */
    fun showFiltrate(data: IFiltrate) {
        filtrate = data
        val root = view ?: return
        val brands = root.findViewById<LinearLayout>(R.id.xbfp_brand_list)
        brands.removeAllViews()
        data.getMxBrandList()?.forEach { brand ->
            brands.addView(CheckBox(root.context).apply {
                text = brand.getMxBrandName()
                // Checked before the listener is attached, so setting the initial state writes
                // nothing back.
                isChecked = brand.getMxSelect()
                setOnCheckedChangeListener { _, checked -> brand.setMxSelect(checked) }
            })
        }
        val statuses = root.findViewById<LinearLayout>(R.id.xbfp_status_list)
        statuses.removeAllViews()
        // Statuses show by ascending getMxSort (sorts 3, 1, 2 show as 1, 2, 3); sortedBy returns a
        // copy, so the data's own order stays.
        data.getMxForeCastList()?.sortedBy { it.getMxSort() }?.forEach { status ->
            statuses.addView(CheckBox(root.context).apply {
                text = status.getMxName()
                isChecked = status.getMxSelect()
                setOnCheckedChangeListener { _, checked -> status.setMxSelect(checked) }
            })
        }
        root.findViewById<TextView>(R.id.xbfp_total).text = getString(R.string.xbfp_total, data.getMxTotal())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The service ignores this if another panel has since attached.
        service?.detachPanel(this, confirmed)
    }
}
