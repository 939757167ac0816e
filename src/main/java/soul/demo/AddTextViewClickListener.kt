/*
 * Click handler that adds one TextView to the binding's horizontalWrapLayout, taking its text from
 * three strings in turn. It uses a shared Ref counter that each click reads and then advances.
 */
package soul.demo

import android.view.View
import android.widget.TextView
import com.bridalix.x.soul.engine.databinding.ActivityAutoLineFeedLayoutBinding
import com.bridalix.x.soul.engine.demo.AutoLineFeedLayoutActivity
import kotlin.jvm.internal.Ref

class AddTextViewClickListener(private val activity: AutoLineFeedLayoutActivity, private val i: Ref.IntRef,private val binding: Ref.ObjectRef<Any>): View.OnClickListener {
    override fun onClick(view: View) {
        var text: String = when (i.element % 3) {
            0 -> { "这是个测试view" }
            1 -> { "这是一测试"}
            else ->{"测试"}
        }

        val textView = TextView(activity)
        textView.text = text
        (binding.element as ActivityAutoLineFeedLayoutBinding).horizontalWrapLayout.addView(textView)
        // Advancing the shared counter after the view is added makes the next click pick the next
        // text.
        i.element++
    }
}
