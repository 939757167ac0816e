/*
 * Shows a fixed view inflated from item_fragment_layout. Passing false leaves attaching the view
 * to the fragment machinery.
 */
package com.bridalix.x.soul.engine.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bridalix.x.soul.engine.R

class BottomSheetItemFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.item_fragment_layout, container, false)
}
