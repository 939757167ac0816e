/*
 * Shows a paged list of history messages: onCreate tracks the page, binds the layout, registers
 * observers on the view model's LiveData and requests the first page. Results arrive only through
 * HistoryEmptyObserver and HistoryMessagesObserver, which receive this activity. The scroll
 * listener asks the view model for the next page, passing lastMessageId as the cursor. It also
 * shows a loading dialog that is created here but never dismissed in this code.
 */
package com.bridalix.x.soul.engine.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.HistoryEmptyObserver
import app.ui.listener.HistoryMessagesObserver
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ActivityListHistoryMessageBinding
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.view.util.DialogHelper
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import java.util.ArrayList

/** 历史消息列表页 **/
@Route
@Page(name = "灵魂引擎历史消息")
@Export
class ListHistoryMessageActivity: AppCompatActivity() {

    /**
     * Created lazily by the scroll listener and replaced only when it is null or no longer
     * showing.
     */
    var loadingDialog: Dialog? = null

    companion object{
        /**
         * First cursor value passed to queryHistoryMessage2; later requests pass lastMessageId
         * instead.
         */
        private const val INITIAL_PAGE = 0
    }

    lateinit var binding: ActivityListHistoryMessageBinding
    lateinit var viewModel: QueryHistoryMessageViewmodel
    /**
     * Starts true and is set to false whenever a next-page request is issued; nothing in this
     * class reads it.
     */
    var canLoadMore = true

    val messages = ArrayList<MessageType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Page tracking runs before the view model and layout are set up.
        Mark.getInstance().trackPage(this, PageData(this))

        // Built directly rather than through ViewModelProvider, so a new instance is made on every
        // onCreate, including after rotation.
        viewModel = QueryHistoryMessageViewmodel()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_history_message)
        // Exposes this activity to the layout, so its public View-taking methods such as close can
        // be bound as click handlers.
        binding.setActivity(this)

        // Both observers are registered before the first query, so an early result cannot be
        // missed.
        viewModel.emptyStateLiveData.observe(this, HistoryEmptyObserver(this) )

        viewModel.messageListLiveData.observe(this, HistoryMessagesObserver(this))
        viewModel.queryHistoryMessage2(this, INITIAL_PAGE)

        // Loads the next page once the last item is completely visible
        binding.list.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // The cast assumes the list was given a LinearLayoutManager; any other manager
                    // throws ClassCastException here.
                    val layout = recyclerView.layoutManager as LinearLayoutManager
                    val lastCompletelyVisibleItemPosition = layout.findLastCompletelyVisibleItemPosition()

                    // For example, with 20 items a load starts when position 19 is fully visible.
                    // With an empty list, findLastCompletelyVisibleItemPosition returns
                    // NO_POSITION (-1), which equals 0 - 1, so any idle scroll also starts a load.
                    if (lastCompletelyVisibleItemPosition == layout.itemCount -1) {

                        canLoadMore = false

                        // Keeps a second dialog from stacking on one that is still showing.
                        if (loadingDialog==null || !loadingDialog!!.isShowing) {

                            loadingDialog = DialogHelper.createLoadingDialog(this@ListHistoryMessageActivity,"正在加载数据……")
                            loadingDialog?.show()
                        }

                        // The string or long lastMessageId is converted to Int to act as the
                        // cursor for the next page.
                        viewModel.queryHistoryMessage2(this@ListHistoryMessageActivity, viewModel.lastMessageId.toInt())
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * The unused View parameter gives the method the signature a layout click binding needs.
     */
    fun close(view: View) {
        finish()
    }


}
