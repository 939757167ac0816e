/*
 * Shows a full-screen guide dialog with a transparent, undimmed background. The layout comes from
 * the "type" string in its arguments. When the view is built, it stores false in AppSettings under
 * the key equal to that type and wires the has_know view to GuideDialogDismissClick. onCreateView
 * must run before onViewCreated, because it sets dialogType. A companion-level queue of DialogBean
 * pairs lets callers register dialogs with addDialog and show them one per call with
 * showNextDialog. Both methods, and every dialog's onDestroy, first drop entries whose
 * FragmentManager is destroyed.
 */
package com.bridalix.arch.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import arch.dialog.tasks.GuideDialogDismissClick
import com.bridalix.arch.utils.AppSettings

class GuideDialog : DialogFragment() {
    /**
     * Set in onCreateView from the "type" argument, then read by onViewCreated to pick the flag to
     * store and the button to wire.
     */
    private var dialogType: String? = null
    /**
     * Within this class the name refers to this field, so the framework's Bundle is reached only
     * through super.getArguments().
     */
    private var arguments: Bundle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the two type strings inflated by onCreateView are handled; any other type stores
        // nothing and wires no click.
        when (dialogType) {
            "guide_left_to_right_shop" -> {
                AppSettings.putBoolean(
                    "guide_left_to_right_shop", false)
                val hasKnow:TextView = view.findViewById(R.id.has_know)
                // The click handler gets this dialog instance, so the listener can act on the
                // dialog that owns the view.
                hasKnow.setOnClickListener(GuideDialogDismissClick(this))
            }
            "guide_right_to_left_explosive" -> {
                AppSettings.putBoolean("guide_right_to_left_explosive", false)
                val hasKnow:TextView = view.findViewById(R.id.has_know)
                hasKnow.setOnClickListener(GuideDialogDismissClick(this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mxpd_mydialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Prunes the shared queue of every entry whose FragmentManager is already destroyed, not
        // just this dialog's entry.
        removeDestroyed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments = super.getArguments()
        // The double-bang throws if the dialog was shown without arguments, so each instance needs
        // a Bundle carrying "type".
        dialogType = arguments!!.getString("type")
        return when (dialogType) {
            "guide_left_to_right_shop" ->
                inflater.inflate(R.layout.mxpd_left_to_right_shop_guide_layout, container, false)
            "guide_right_to_left_explosive" ->
                inflater.inflate(R.layout.mxpd_right_to_left_exposive_guide_layout, container, false)
            else -> inflater.inflate(0, container, false)
        }
    }


   override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.window
        // The double-bang throws when there is no dialog or window; onStart runs after the dialog
        // exists.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes

        //背景透明度
        layoutParams.dimAmount = 0f

        //宽度占满屏幕
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        //高度占满屏幕
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        // The attributes are copied out, edited and assigned back; the window picks up the changes
        // only through this assignment.
        window.attributes = layoutParams
    }

    /**
     * Pairs a dialog with the FragmentManager it will be shown on; the queue and removeDestroyed
     * use the manager's isDestroyed state.
     */
    class DialogBean(var dialog: GuideDialog, var fragmentManager: FragmentManager)
    companion object {
        /**
         * Shared by all instances. Entries whose FragmentManager has been destroyed are removed;
         * every other dialog added stays in the queue.
         */
        val dialogQueue = mutableListOf<DialogBean>()
        /**
         * Index of the next dialog to show. It drops only when an earlier entry is removed, so
         * showNextDialog shows each queued entry at most once.
         */
        private var currentIndex = 0
        private fun removeDestroyed() {
            // Walking backwards keeps indices not yet visited valid after removeAt. When a removed
            // entry sits before currentIndex, the index moves down so it still points at the same
            // next entry. Example: with queue [A,B,C] and currentIndex 2, if A is destroyed, A is
            // removed and the index becomes 1, which still points at C.
            for (i in dialogQueue.size - 1 downTo 0) {
                if (dialogQueue[i].fragmentManager.isDestroyed) {
                    dialogQueue.removeAt(i)
                    if (i < currentIndex) currentIndex--
                }
            }
        }

        fun addDialog(data: DialogBean) {
            removeDestroyed()
            var isHas = false
            for (i in 0..dialogQueue.size - 1) {
                // Duplicates are found by comparing dialogs only, so the same dialog is rejected
                // even when paired with another FragmentManager. For an empty queue the range
                // 0..-1 is empty.
                if (data.dialog == dialogQueue[i].dialog) {
                    isHas = true
                    break
                }
            }
            if (!isHas) {
                dialogQueue.add(data)
            }
        }

        fun showNextDialog() {
            removeDestroyed()
            // Shows at most one dialog per call and does nothing once every queued entry has been
            // shown.
            if (currentIndex < dialogQueue.size) {
                val data = dialogQueue[currentIndex]
                data.dialog.show(data.fragmentManager, "GuideDialog")
                currentIndex++
            }
        }
    }
}
