/*
 * Test RecyclerView adapter that maps each MessageBean's type to one of seven data-binding
 * layouts. On bind it attaches click or check listeners that only write debug logs.
 * onCreateViewHolder inflates a layout with DataBindingUtil and wraps its root in a holder class.
 * Each holder class then fetches the binding back from that root, so the root must come from a
 * data-binding inflate of the matching layout. getItemViewType and onBindViewHolder both read
 * items[position].type, so that one value picks both the holder and its listeners.
 */
package com.bridalix.x.soul.engine.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.BottomLiveStreamBinding
import com.bridalix.x.soul.engine.databinding.ItemAppraiseBinding
import com.bridalix.x.soul.engine.databinding.ItemGoodsBinding
import com.bridalix.x.soul.engine.databinding.ItemMsgReceiveBinding
import com.bridalix.x.soul.engine.databinding.ItemMsgSendBinding
import com.bridalix.x.soul.engine.databinding.ItemShareCouponBinding
import com.bridalix.x.soul.engine.databinding.ItemTimeDividerBinding
import com.bridalix.x.soul.engine.model.MessageBean
import com.bridalix.x.soul.engine.view.util.LogUtil

/**
 * 测试用消息Adapter
 */
class MessageAdapterTest(data: ArrayList<MessageBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same list the caller passed in. Changing or replacing it takes a notify call from
     * the caller before the list redraws.
     */
    var items: ArrayList<MessageBean> = data

    /**
     * These values must match MessageBean.type, with -1 marking the bottom bar and 0 to 5 the
     * message kinds.
     */
    companion object {
        const val TYPE_BOTTOM_MARK = -1
        const val TYPE_APPRAISE = 0
        const val TYPE_GOODS = 1
        const val TYPE_COUPON = 2
        const val TYPE_MESSAGE_RECEIVE = 3
        const val TYPE_MESSAGE_SEND = 4
        const val TYPE_TIME_DIVIDER = 5
    }

    /**
     * The item's type is returned unchanged, even when it matches no constant below.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Acts as the fallback holder. A viewType outside the constants, such as 9, still gets the
        // bottom_live_stream layout in a TestViewHolder.
        var holder: RecyclerView.ViewHolder =
            TestViewHolder(
                DataBindingUtil.inflate<BottomLiveStreamBinding>(
                    inflater,
                    R.layout.bottom_live_stream,
                    parent,
                    false
                ).root
            )

        // Each matching branch replaces the fallback holder with one whose binding class fits the
        // inflated layout.
        when (viewType) {
            TYPE_BOTTOM_MARK -> holder = TestViewHolder(
                DataBindingUtil.inflate<BottomLiveStreamBinding>(
                    inflater,
                    R.layout.bottom_live_stream,
                    parent,
                    false
                ).root
            )
            TYPE_APPRAISE -> holder = AppraiseViewHolder(
                DataBindingUtil.inflate<ItemAppraiseBinding>(
                    inflater, R.layout.item_appraise, parent, false
                ).root
            )
            TYPE_GOODS -> {
                // Only the goods type logs when its holder is created, which shows how often that
                // view is inflated rather than reused.
                LogUtil.logDebug(parent.context, "onCreateViewHolder TYPE_GOODS")
                holder = GoodsViewHolder(
                    DataBindingUtil.inflate<ItemGoodsBinding>(
                        inflater, R.layout.item_goods, parent, false
                    ).root
                )
            }
            TYPE_COUPON -> holder = CouponViewHolder(
                DataBindingUtil.inflate<ItemShareCouponBinding>(
                    inflater, R.layout.item_share_coupon, parent, false
                ).root
            )
            TYPE_MESSAGE_RECEIVE -> holder =
                MessageReceiveViewHolder(
                    DataBindingUtil.inflate<ItemMsgReceiveBinding>(
                        inflater,
                        R.layout.item_msg_receive,
                        parent,
                        false
                    ).root
                )
            TYPE_MESSAGE_SEND -> holder =
                MessageSendViewHolder(
                    DataBindingUtil.inflate<ItemMsgSendBinding>(
                        inflater,
                        R.layout.item_msg_send,
                        parent,
                        false
                    ).root
                )
            TYPE_TIME_DIVIDER -> holder = TimeDividerViewHolder(
                DataBindingUtil.inflate<ItemTimeDividerBinding>(
                    inflater, R.layout.item_time_divider, parent, false
                ).root
            )
        }
        return holder
    }

    /**
     * 绑定ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read from the item rather than the holder, and each branch checks the
        // holder's class. A mismatched holder, or a type with no branch such as 9, binds no
        // listeners.
        when (items[position].type) {
            TYPE_BOTTOM_MARK -> if (holder is TestViewHolder) {
                holder.binding.leftButton.setOnClickListener {
                    // The position is captured when the view is bound. If items shift without a
                    // rebind, the log shows the old position.
                    LogUtil.logDebug(it.context, "leftButton click $position")
                }
                holder.binding.rightButton.setOnClickListener {
                    LogUtil.logDebug(it.context, "rightButton click $position")
                }
            }
            TYPE_APPRAISE -> if (holder is AppraiseViewHolder) {
                holder.binding.likeLayout.setOnClickListener {
                    LogUtil.logDebug(it.context, "likeLayout click")
                }
                holder.binding.unlikeLayout.setOnClickListener {
                    LogUtil.logDebug(it.context, "unlikeLayout click")
                }
            }
            TYPE_GOODS -> if (holder is GoodsViewHolder) {
                holder.binding.goodsIcon.setOnClickListener {
                    LogUtil.logDebug(it.context, "goodsIcon click")
                }
            }
            TYPE_COUPON -> if (holder is CouponViewHolder) {
                holder.binding.titleText.setOnClickListener {
                    LogUtil.logDebug(it.context, "titleText click")
                }
                // Each bind replaces the previous checked-change listener on the reused checkbox,
                // so only one logger stays attached.
                holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    LogUtil.logDebug(holder.itemView.context, "checkBox checked $isChecked")
                }
            }
            TYPE_MESSAGE_RECEIVE -> if (holder is MessageReceiveViewHolder) {
                holder.binding.msgContent.setOnClickListener {
                    LogUtil.logDebug(it.context, "receive msgContent click")
                }
            }
            TYPE_MESSAGE_SEND -> if (holder is MessageSendViewHolder) {
                holder.binding.msgContent.setOnClickListener {
                    LogUtil.logDebug(it.context, "send msgContent click")
                }
            }
            TYPE_TIME_DIVIDER -> if (holder is TimeDividerViewHolder) {
                holder.binding.rootFrame.setOnClickListener {
                    LogUtil.logDebug(it.context, "rootFrame click")
                }
            }
        }
    }

    /**
     * The count follows the live size of items, which getItemViewType and onBindViewHolder index
     * into.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * getBinding returns null for a view that data binding did not inflate, and the !! then throws
     * when the holder is built. Every holder class below follows this same rule.
     */
    class TestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.getBinding<BottomLiveStreamBinding>(itemView)!!
    }

    class AppraiseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.getBinding<ItemAppraiseBinding>(itemView)!!
    }

    class GoodsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.getBinding<ItemGoodsBinding>(itemView)!!
    }

    class CouponViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.getBinding<ItemShareCouponBinding>(itemView)!!
    }

    class MessageReceiveViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.getBinding<ItemMsgReceiveBinding>(itemView)!!
    }

    class MessageSendViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.getBinding<ItemMsgSendBinding>(itemView)!!
    }

    class TimeDividerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.getBinding<ItemTimeDividerBinding>(itemView)!!
    }
}
