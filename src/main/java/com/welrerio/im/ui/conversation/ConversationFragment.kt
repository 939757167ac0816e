/*
 * Shows the conversation list in a SwipeRecyclerView backed by ConversationAdapter, with
 * ConversationPresenter loading data and pushing it back through the IConversationView callbacks.
 * The lifecycle sets things up in order: onAttach creates the presenter and registers on IMBus,
 * onViewCreated finds the list, onActivityCreated attaches the adapter and swipe-menu hooks, and
 * onResume triggers a load. Bus events about conversations or new messages reload the list. Taps
 * open banner links, or pass through group status checks and tracking before a chat is started. A
 * swipe menu deletes conversations from both the database and the adapter.
 */
package com.welrerio.im.ui.conversation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.welrerio.im.akc.api.response.Banner
import com.welrerio.im.akc.db.protocol.DBServiceRouter
import com.welrerio.im.akc.db.protocol.event.MessageEvent
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.akc.db.protocol.model.MConversation
import com.welrerio.im.akc.sdk.IMService
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.basic.protocol.router.IMBus
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.chat.annotation.GroupChannel
import com.welrerio.im.ui.conversation.adapter.ConversationAdapter
import com.welrerio.im.ui.conversation.adapter.OnItemClickListener
import com.welrerio.im.ui.toast.IMToaster
import com.welrerio.im.ui.utils.ChatUtils
import com.github.galnobex.utils.DisplayUtils
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route
@Export
open class ConversationFragment : Fragment(), IConversationView, OnItemClickListener {

    companion object {
        private const val TAG = "ConversationFragment"

        @JvmStatic
        fun newInstance(): ConversationFragment {
            val fragment = ConversationFragment()
            return fragment
        }
    }

    /**
     * Assigned in onActivityCreated. buildSwipeMenu, onSwipeMenuItemClick and notifyDataSetChanged
     * all read it and throw if it is used earlier.
     */
    private lateinit var adapter: ConversationAdapter
    private lateinit var conversation_recycler: SwipeRecyclerView
    /**
     * Created in onAttach, before any view exists, so the event handlers and onResume can always
     * reach it.
     */
    private lateinit var presenter: IConversationPresenter
    /**
     * Stays null until setRefreshLayout supplies a layout; until then, the calls made through ?.
     * do nothing.
     */
    private var mRefreshLayout: SmartRefreshLayout? = null
    private val mComposite: CompositeDisposable = CompositeDisposable()

    /**
     * SwipeRecyclerView calls this for each row. Only rows of view type 2 whose item is an
     * MConversation are considered, and only those whose groupChannel differs from
     * GroupChannel.Platform get one 80dp red delete item on the right. leftMenu is never used.
     */
    fun buildSwipeMenu(leftMenu: SwipeMenu?, rightMenu: SwipeMenu, position: Int) {
        if (adapter.getItemViewType(position) == 2) {
            val o = adapter.getItem(position)
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // 1. MATCH_PARENT: 和菜单内容item的高度一样。
            // 2. WRAP_CONTENT: 自身高度，不推荐。
            // 3. 指定具体的高，比如80;

            val menuWidth = DisplayUtils.dp2px(context, 80f)
            val background = Color.parseColor("#FF3037")
            val text = "删除"
            val textColor = Color.parseColor("#FFFFFF")
            // group-channel conversations get no delete item
            if (o is MConversation && o.groupChannel != GroupChannel.Platform) {

                val deleteItem = SwipeMenuItem(context) // 各种文字和图标属性设置。
                deleteItem.setHeight(height)
                deleteItem.setWidth(menuWidth)
                deleteItem.setBackground(ColorDrawable(background))
                deleteItem.setTextColor(textColor)
                deleteItem.setText(text)

                rightMenu.addMenuItem(deleteItem) // 添加一个菜单。

            }
        }
    }


    /**
     * The menu position inside the bridge isn't checked, so any menu click deletes the row's
     * conversation. The menu is closed first; the conversation is then removed from the database
     * and from the adapter, and all rows are redrawn. Items that aren't MConversation are ignored.
     */
    fun onSwipeMenuItemClick(bridge: SwipeMenuBridge, adapterPosition: Int) {

        bridge.closeMenu()
        val o = adapter.getItem(adapterPosition)
        if (o is MConversation) {
            val conversation = o
            DBServiceRouter.get().conversationService.deleteConversation(conversation)
            adapter.removeConversation(conversation)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onBannerClick(holder: RecyclerView.ViewHolder, banner: Banner) {
        IMLogger.d(TAG, "onBannerClick, url = ${banner.link}")
        val router = Rudolph.builder(banner.link)
        router.build().open(context)
    }

    override fun onConversationClick(holder: RecyclerView.ViewHolder, conversation: MConversation) {

        // The display name is matched against three fixed names to pick a tracking code for
        // IMKing.onSMP. Any other name gives an empty string, which skips the call further down.
        val smp = if (TextUtils.equals(ChatUtils.getConversationDisplayName(conversation), "售前客服")) {
            "1183"
        } else if (TextUtils.equals(ChatUtils.getConversationDisplayName(conversation), "售后客服")) {
            "1182"
        } else if (TextUtils.equals(ChatUtils.getConversationDisplayName(conversation), "投诉维权")) {
            "1181"
        } else {
            ""
        }

        // msgType is compared through its string form, so only a value printing as "1" enters the
        // group checks. The checks run in order: destroyed, then kicked off, then left. The first
        // match stops the tap before tracking and chat start. The destroyed and kicked-off dialogs
        // remove the group through the presenter from their callback.
        if (TextUtils.equals(conversation.msgType.toString(), "1")) {
            //群聊入口
            IMKing.onSMP(holder.itemView, "1178");

            if (conversation.roomStatus == MConversation.DESTROYED) {
                //被系统解散了
                ChatUtils.showDestroyGroupDialog(requireActivity()) { _, _ ->
                    presenter.removeGroup(conversation)
                }
                return
            }
            if (conversation.chatStatus == MConversation.KICKOFF) {
                ChatUtils.showKickoffGroupDialog(requireActivity()) { _, _ ->
                    presenter.removeGroup(conversation)
                }
                return
            }
            if (conversation.chatStatus == MConversation.LEAVE) {
                //客服自己手动退出群聊
                IMToaster.showShortInfo(requireActivity(), "您已离开群聊")
                return
            }

        }


        if (!TextUtils.isEmpty(smp)) {
            IMKing.onSMP(holder.itemView, smp);
        }

        // The click event is tracked for every conversation that gets this far, including when the
        // IM service is not ready yet.
        val biEvent = BtnClickEvent(this@ConversationFragment)
        biEvent.btnName = "客服消息"
        biEvent.btnText = conversation.chatName

        Mark.getInstance().track(context, biEvent)

        // Readiness is checked after tracking, so a tap while the service is still logging in is
        // counted but only shows an alert.
        if (!IMService.get().getIMReady()) {
            IMToaster.showShortAlert(context, "客服系统正在努力登录中，请稍后……")
            return
        }

        IMKing.startChat(context, conversation.merchantCode, 1, null);
    }

    /**
     * Runs after onViewCreated, so conversation_recycler is already found here. The swipe creator
     * and the menu listener are bound as method references before the adapter is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = ConversationAdapter()
        adapter.setListener(this)
        conversation_recycler.setSwipeMenuCreator(this::buildSwipeMenu)
        conversation_recycler.setOnItemMenuClickListener(this::onSwipeMenuItemClick)
        conversation_recycler.adapter = adapter
    }

    /**
     * Registering here pairs with the unregister in onDetach. This way, the two onEvent methods
     * receive bus events for the whole time the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = ConversationPresenter(this)
        IMBus.get().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_conversation, container, false)
    }

    override fun onDetach() {
        IMBus.get().unregister(this)
        mComposite.dispose()
        super.onDetach()
    }

    /**
     * Only conversation add, conversation remove and message recall trigger a reload; every other
     * event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<*>) {
        when (event.type) {
            MessageEvent.ACTION_CONVERSATION_ADD, MessageEvent.ACTION_CONVERSATION_REMOVE, MessageEvent.ACTION_MESSAGE_RECALL -> presenter.loadConversation()
        }
    }

    /**
     * Every MChatMessage posted on the bus reloads the conversations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MChatMessage) {
        presenter.loadConversation()
    }

    /**
     * A full load runs every time the fragment resumes, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        presenter.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        conversation_recycler = view.findViewById(R.id.conversation_recycler)
        conversation_recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Replaces all adapter data with the presenter's list and redraws every row.
     */
    override fun notifyDataSetChanged(list: List<Any>) {
        adapter.setData(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Load-more is switched off, and a pull-to-refresh runs the same full load as onResume.
     */
    override fun setRefreshLayout(layout: SmartRefreshLayout?) {
        mRefreshLayout = layout
        layout?.setEnableLoadMore(false)
        layout?.setOnRefreshListener {
            presenter.load()
        }
    }

    /**
     * The flag is ignored, and the refresh indicator is always finished. With no layout set, this
     * does nothing.
     */
    override fun setRefresh(refresh: Boolean) {
        mRefreshLayout?.finishRefresh()
    }
}
