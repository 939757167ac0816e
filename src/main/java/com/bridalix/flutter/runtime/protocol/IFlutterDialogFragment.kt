package com.bridalix.flutter.runtime.protocol

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A Flutter page shown in a dialog; the callback hears of its dialog, view, start and destroy.
 */
interface IFlutterDialogFragment {
    fun setCallback(callback: Callback?)

    fun getDialogFragment(): DialogFragment

    interface Callback {
        fun onCreateDialog(savedInstanceState: Bundle?, dialog: Dialog) {}

        fun onCreateView(view: View) {}

        fun onViewCreated(view: View) {}

        fun onStart() {}

        fun onDestroy() {}
    }
}
