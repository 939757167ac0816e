/*
 * Click handler that adds one TextView to the binding's wrapLayout, taking its text from three
 * strings in turn. The counter and the binding sit in shared Ref holders, so they are read and
 * advanced in place across clicks.
 */
package soul.demo

import android.view.View
import android.widget.TextView
import com.bridalix.x.soul.engine.databinding.ActivityAutoLineFeedLayoutBinding
import com.bridalix.x.soul.engine.demo.AutoLineFeedLayoutActivity
import kotlin.jvm.internal.Ref

class AddBindingTextViewClickListener(private val activity: AutoLineFeedLayoutActivity, private val i: Ref.IntRef,private val binding: Ref.ObjectRef<Any>):View.OnClickListener {
    override fun onClick(view: View) {
        // The counter modulo 3 cycles the text: counts 0, 1, 2 and 3 give the first, second, third
        // and then the first string again.
        val text: String = when (i.element % 3) {
            0 -> "这是一个测试view"
            1 -> "这是一个测试"
            else -> {
                "测试"
            }
        }

        val textView = TextView(activity)
        textView.text = text
        (binding.element as ActivityAutoLineFeedLayoutBinding).wrapLayout.addView(textView)
        i.element++
    }
}
