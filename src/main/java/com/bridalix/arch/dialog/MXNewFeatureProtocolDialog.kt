/*
 * A blocking bottom dialog that shows a title, an optional icon and description, and a vertical
 * list of NewFeatureProtocol rows, then reports confirm or exit to an InductionEnhancedListener.
 * All public properties must be set before the first show(), since onCreate copies them into the
 * views once. Several numeric properties use -1 or other non-positive values to mean "leave the
 * layout default". The dialog cannot be cancelled by touch or back press, so only the two buttons
 * produce a result.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridalix.arch.dialog.adapter.NewFeatureProtocolAdapter
import com.bridalix.arch.dialog.entity.NewFeatureProtocol
import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader

class MXNewFeatureProtocolDialog(context: Context) : Dialog(context), View.OnClickListener {

    private lateinit var titleView: TextView
    private lateinit var descView: TextView
    private lateinit var iconView: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmButton: TextView
    private lateinit var exitButton: TextView

    var titleText: String? = ""
    var descText: CharSequence? = ""
    var descFallbackText: String? = ""
    var confirmText: String? = ""
    var exitText: String? = ""
    var iconUrl: String? = ""
    /**
     * Only values above zero are applied as an image resource, and -1 marks it as unset.
     */
    var iconRes = -1
    var protocols: List<NewFeatureProtocol>?= null
    var listener: InductionEnhancedListener?= null
    /**
     * Controls the exit button, description and icon together. It is applied after the icon logic,
     * so false hides the icon even when iconRes or iconUrl is set.
     */
    var visible = false
    /**
     * Applied only when above zero. The default Gravity.START is a positive constant, so it is
     * applied.
     */
    var gravity = Gravity.START
    var movementMethod: MovementMethod?= null
    /**
     * For hintColor and highlightColor, -1 marks the value as unset and it is not applied.
     */
    var hintColor = -1
    var highlightColor = -1
    /**
     * Spacing is applied only when lineSpacingAdd is at least 0 and lineSpacingMultiplier is above
     * 0. The defaults 0 and 1 give normal spacing.
     */
    var lineSpacingAdd = 0f
    var lineSpacingMultiplier = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxpd_dialog_new_feature_protocol)


        titleView = findViewById(R.id.new_feature_protocol_title)
        recyclerView = findViewById(R.id.new_feature_protocol_recycleView)
        iconView = findViewById(R.id.new_feature_protocol_person)
        descView = findViewById(R.id.new_feature_protocol)
        confirmButton = findViewById(R.id.new_feature_protocol_confirm)
        exitButton = findViewById(R.id.new_feature_protocol_exit)

        // Together with the empty onBackPressed below, this leaves the confirm and exit buttons as
        // the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        exitButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)

        if (!titleText.isNullOrEmpty()){
            titleView.text = titleText
        }
        // descText wins over descFallbackText. For example, if descText is "" and descFallbackText
        // is "Read", the view shows "Read".
        if (!descText.isNullOrEmpty()){
            descView.text = descText
        }else if (!descFallbackText.isNullOrEmpty()){
            descView.text = descFallbackText
        }
        if (!confirmText.isNullOrEmpty()){
            confirmButton.text = confirmText
        }
        if (!exitText.isNullOrEmpty()){
            exitButton.text = exitText
        }
        if (iconRes > 0){
            iconView.setImageResource(iconRes)
        }
        // This load is started after the resource is set, so when both are given the loaded image
        // replaces the resource.
        if (!iconUrl.isNullOrEmpty()){
            MXImageLoader.getLoader().with(context).load(iconUrl).into(iconView)
        }
        // Hide the icon when neither a resource nor a URL is provided
        iconView.visibility = if (iconRes < 0 && iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (gravity > 0){
            descView.gravity = gravity
        }
        if (lineSpacingAdd >= 0 && lineSpacingMultiplier > 0){
            descView.setLineSpacing(lineSpacingAdd,lineSpacingMultiplier)
        }
        movementMethod?.let {
            descView.movementMethod = it
        }
        if (hintColor != -1){
            descView.setHintTextColor(hintColor)
        }
        if (highlightColor != -1){
            descView.highlightColor = highlightColor
        }

        // Overrides the icon visibility chosen above.
        if (visible){
            exitButton.visibility = View.VISIBLE
            descView.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
        }else{
            exitButton.visibility = View.GONE
            descView.visibility = View.GONE
            iconView.visibility = View.GONE
        }

        // No listener is attached to this adapter, so row taps are not reported through this
        // dialog.
        val adapter = NewFeatureProtocolAdapter(context, protocols)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    // Back press is ignored so the user has to choose confirm or exit
    override fun onBackPressed() {}

    /**
     * Confirm reports true and exit reports false. The dialog does not dismiss itself, so the
     * listener must close it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.new_feature_protocol_confirm -> listener?.onInductionResult(true,this)
            R.id.new_feature_protocol_exit -> listener?.onInductionResult(false,this)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (null != window) {
            // The window's own translucent background stands in for the system dim, which is
            // turned off just below.
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
            val layoutParams = window.attributes
            layoutParams.dimAmount = 0f
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mxpd_bottomAnim)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
