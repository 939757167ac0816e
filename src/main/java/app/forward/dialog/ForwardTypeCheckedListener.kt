/*
 * Turning the switch on or off saves the forward share mode to the server. Checked sends "H5" and
 * unchecked sends "MINI" as the shareMode config field, and an observer built from the fragment's
 * view model and that mode handles the reply.
 */
package app.forward.dialog

import android.widget.CompoundButton
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.x.forward.ForwardDialogFragment
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.viewmodel.ModifyForwardSettingObserver
import java.util.HashMap

internal class ForwardTypeCheckedListener(private val fragment: ForwardDialogFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Nothing is sent while the fragment has no host activity.
        fragment.activity?.also {
            val model = fragment.viewModel
            val type = if(isChecked) "H5" else "MINI"
            // 提交转发方式设置
            val hashMap = HashMap<String, String>()
            hashMap["shareMode"] = type
            ForwardModel.api.modifyConfig(ForwardModel.getHeader(), hashMap)
                .compose(MXNetTransformer())
                .subscribe(ModifyForwardSettingObserver(model, type))
        }
    }

}
