/*
 * Shows a HomeMaterialFragment inside a dialog anchored to the bottom of the screen, sized to the
 * full screen width and 604/812 of the screen height. Callers set parameterModel and
 * forwardMaterial before the view is created. onViewCreated then copies the model, creates the
 * child fragment and places it in R.id.material_container. The child's back-image click dismisses
 * this dialog.
 */
package com.bridalix.x.home.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.MaterialParameterModel
import com.bridalix.x.home.main.view.HomeMaterialFragment
import com.bridalix.x.home.protocol.IForwardMaterial

class MaterialDialogFragment :DialogFragment(){


    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var materialFragment : HomeMaterialFragment

    var parameterModel: MaterialParameterModel?=null
    var forwardMaterial: IForwardMaterial? = null


    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The copy keeps the caller's fields but forces the sixth argument to true and the last to
        // null. A null parameterModel yields a model of nulls plus true.
        val parameterModel2 = MaterialParameterModel(
            parameterModel?.liveNo,
            parameterModel?.liveName,
            parameterModel?.activityId,
            parameterModel?.productId,
            parameterModel?.pageName,
            true,
            parameterModel?.liveProductStatus,
            null
            )

        materialFragment = HomeMaterialFragment.newInstance(parameterModel2, forwardMaterial)
        materialFragment.imgBackClickListener = object : HomeMaterialFragment.OnImgBackClickListener {
            override fun onImgBackClick() {
                dismiss()
            }
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.material_container, materialFragment,"MaterialFragment")
        // Allows the commit even after state has been saved, so the replacement can be lost if the
        // state is restored.
        transaction.commitAllowingStateLoss()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // ARGB 0x70000000 is black with alpha 0x70, roughly 44% opaque.
                window.setBackgroundDrawable(ColorDrawable(0x70000000))
            }
        }
        val dialog2 = this.dialog
        if (dialog2 != null) {
            val window = dialog2.getWindow()
            if (window != null) {
                // Multiplying before dividing keeps precision. A screen height of 1624 gives
                // 1624*604/812 = 1208, and integer division drops any remainder.
                val height: Int = DisplayUtils.getScreenHeight() * 604 / 812
                val width: Int = DisplayUtils.getScreenWidth()
                window.setLayout(width, height)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window!!
        val attributes = window.attributes
        //底部弹出
        attributes.gravity = Gravity.BOTTOM
        // These are the same 604/812 dimensions that onActivityCreated applies again through
        // window.setLayout.
        attributes.height = DisplayUtils.getScreenHeight() * 604 / 812
        attributes.width = DisplayUtils.getScreenWidth()
        //自定义window的出现效果
        attributes.windowAnimations =R.style.xr_dialogWindowAnim
        // A tap outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true)
        dialog.onWindowAttributesChanged(attributes)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.xh_dialog_bottom_material,
            container,
            false
        )
    }


}
