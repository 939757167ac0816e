/*
 * Builds a material bottom sheet dialog whose content comes from a data-bound layout. A second
 * layout is inflated into the head area of that content. The sheet opens fully expanded. Banner
 * clicks are received here but do nothing. The nested image loader ignores the path it is given
 * and always shows one bundled image.
 */
package com.bridalix.x.soul.engine.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.BottomLiveStreamBinding
import com.bridalix.x.soul.engine.databinding.SoulEngineBottomSheetContentNoHomepageBinding
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

class SoulEngineBottomSheetFragment : BottomSheetDialogFragment() ,OnBannerListener{

    lateinit var binding: SoulEngineBottomSheetContentNoHomepageBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // super returns a BottomSheetDialog. Its design_bottom_sheet container exists only after
        // setContentView has been called, so the content is set first.
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate<SoulEngineBottomSheetContentNoHomepageBinding>(LayoutInflater.from(this.context),
            R.layout.soul_engine_bottom_sheet_content_no_homepage, null, false)
        dialog.setContentView(binding.root)
        // The !! throws if the dialog has no design_bottom_sheet view.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Starting in STATE_EXPANDED shows the whole sheet instead of stopping at the peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        var view: View = TextView(requireContext())
        // This local binding shadows the field, which is why this.binding is written on the next
        // use.
        val binding:BottomLiveStreamBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
            R.layout.bottom_live_stream,null,false)
        // The TextView placeholder is replaced by the inflated live-stream root, which is then
        // added to headLayout.
        binding.root.also { view = it }
        this.binding.headLayout.addView(view)
        return dialog
    }

    override fun OnBannerClick(position: Int) {
    }
    /**
     * The path is logged, then the same mipmap is set on every call; a null ImageView is skipped.
     */
    class MyLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            Log.d("ddebug", "displayImage   " + path)

            imageView?.setImageResource(R.mipmap.head_icon_tang_tang)
        }
    }
}
