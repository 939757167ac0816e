/*
 * Sets the tapped adapter item's type as the share channel, then starts sharing through
 * ShareManager with a DismissOnSuccessCallBack bound to the dialog. When shareInfo is null, the
 * click does nothing.
 */
package app.share

import android.view.View
import android.widget.AdapterView

import com.bridalix.arch.share.ShareDialog
import com.bridalix.arch.share.DismissOnSuccessCallBack
import com.bridalix.arch.share.adapter.ShareAdapter
import com.bridalix.arch.share.manger.ShareManager

class ShareItemClickListener(private val adapter: ShareAdapter, private val dialog: ShareDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = adapter.items!![position]
        if (dialog.shareInfo != null) {
            dialog.shareInfo!!.shareChannel = item.type
        }
        if (dialog.shareInfo != null) {
            ShareManager.create(dialog.mContext, dialog.shareInfo!!, DismissOnSuccessCallBack(dialog)).share()
        }
    }
}
