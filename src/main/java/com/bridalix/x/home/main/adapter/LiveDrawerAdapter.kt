/*
 * Binds the live-room drawer list, where each item is a BaseDrawerEntity whose item type picks one
 * of five view holders, and each holder is given this adapter so it can call back into it. Partial
 * updates arrive as a Bundle payload that adds a forward entry to a hot product's marquee.
 * Forwarding goes through ForwardServiceRouter, whose callback marks the product forwarded and
 * redraws every row.
 */
package com.bridalix.x.home.main.adapter

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.live.drawer.click.DrawerItemClickListener
import app.live.drawer.click.ForwardProductClickListener

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter
import com.bridalix.arch.utils.StringUtils
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.IMaterialResultCallBack
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.AtmosphereBean
import com.bridalix.x.home.main.entity.BaseDrawerEntity
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.draw.HotProductBean
import com.bridalix.x.home.main.view.HomeLiveActivity
import com.bridalix.x.home.main.viewholder.draw.EmptyItemVH
import com.bridalix.x.home.main.viewholder.draw.HotProductItemVH
import com.bridalix.x.home.main.viewholder.draw.LeftHotRankVH
import com.bridalix.x.home.main.viewholder.draw.LeftMineForwardVH
import com.bridalix.x.home.main.viewholder.draw.LiveDrawerViewHolder
import com.bridalix.x.home.main.viewholder.draw.RightActivityRankVH
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.widget.marquee.MarqueeLayout
import com.bridalix.x.widget.marquee.MarqueeLayoutAdapter

class LiveDrawerAdapter(
    val fragment: Fragment,
    val liveNo: String?,
    val liveName: String?,
    val pageSource: PageSource
) : BaseAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * Holds the same fragment as the constructor parameter. Every context lookup here and in
     * ShowForwardProductCallback goes through it, so the fragment must be attached when those
     * calls run.
     */
    val contextFragment: Fragment

    init {
        contextFragment = fragment
    }

    /**
     * Ignores a null model. A product already on screen gets a short toast and nothing else.
     * Otherwise, when the playback URL is non-empty, the method only closes the start drawer if it
     * is open. The context must be a HomeLiveActivity or the cast throws.
     */
    fun handlePlaybackClick(model: ProductBean?) {
        model ?: return
        if (model.isUpScreen == true) {
            Toast.makeText(contextFragment.requireContext(), "当前正在讲解中~", Toast.LENGTH_SHORT).show()
            return
        }
        if (!StringUtils.isEmpty(model.playbackUrl)) {
            val activity = contextFragment.requireContext() as HomeLiveActivity
            if (model.playbackUrl != null) {
                // Close the start drawer if it is currently open
                if (activity.binding.draggableContainer.drawerLayout.isDrawerOpen(Gravity.START)) {
                    val container = activity.binding.draggableContainer
                    Log.i("FullDraggableContainer", "smoothOpenDrawer，smoothCloseDrawer")
                    container.drawerLayout.closeDrawer(Gravity.START, true)
                }
            }
        }
    }

    fun setMarqueeLayoutData(marqueeLayout: MarqueeLayout?, list: MutableList<AtmosphereBean>) {
        val marqueeLayoutAdapter = object : MarqueeLayoutAdapter<AtmosphereBean>(list) {

            override fun getLayoutId(): Int {
                return R.layout.xw_item_live_marqueelayout
            }

            override fun bindView(view: View, i: Int, item: AtmosphereBean) {
                val tvName: TextView? = view.findViewById(R.id.tv_name)
                tvName?.text = CommonEntityHelper.formatForwardText(item)
            }

        }
        marqueeLayout?.setAdapter(marqueeLayoutAdapter)

        // Scrolling starts only when there is more than one child and no handler yet, so repeated
        // calls reuse the running loop instead of queuing a second chain of MSG_NEXT messages. A
        // single entry stays still.
        if (marqueeLayout != null && marqueeLayout.childCount > 1
            && marqueeLayout.marqueeHandler == null) {
            marqueeLayout.isRunning = true
            marqueeLayout.marqueeHandler = MarqueeLayout.MarqueeLayoutHandler(marqueeLayout)
            marqueeLayout.marqueeHandler?.sendEmptyMessageDelayed(MarqueeLayout.MSG_NEXT, marqueeLayout.interval)
        }
    }


    /**
     * Only the first payload is read, as a Bundle; any missing key defaults to an empty string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as LiveDrawerViewHolder<ViewDataBinding>).let { super.onBindViewHolder(holder, position, payloads)

            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                // Only rows of item type 1 react to a payload; other rows ignore it.
                if ((getItem(position) as BaseDrawerEntity).getItemType() == 1) {
                    val m = getItem(position)  as HotProductBean
                    val productId = m.productModel?.productCode

                    val atmosphereList = m.atmosphereList


                    val bundle = payloads[0] as Bundle
                    val newProductId = bundle.getString("productId", "")
                    val nickName = bundle.getString("nickName", "")
                    val avatar = bundle.getString("avatar", "")
                    val forwardAccount = bundle.getString("forwardAccount", "")
                    // Applies only when the bundle's productId equals this row's productCode and
                    // the atmosphere list already has entries. For example, [A, B] with nickName C
                    // becomes [C, A, B] in place on the item, and the marquee is rebound with it.
                    if (productId == newProductId) {
                        val marqueeLayout = holder.itemView.findViewById<MarqueeLayout>(R.id.marquee_layout)
                        if (atmosphereList.isNullOrEmpty().not()) {
                            atmosphereList?.add(0, AtmosphereBean(nickName, avatar, forwardAccount))
                            setMarqueeLayoutData(marqueeLayout, atmosphereList!!)
                        }

                    }



                }


            }
        }

    }





    /**
     * Maps each BaseDrawerEntity view type to its holder and layout. Any other type yields null,
     * and the non-null assertion then throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        val holder = when(viewType) {
            BaseDrawerEntity.HOT_PRODUCT -> HotProductItemVH(this, parent, R.layout.xh_item_hot_product)
            BaseDrawerEntity.MINE_TRANSPOND -> LeftMineForwardVH(this, parent, R.layout.xh_item_statistics_mine)
            BaseDrawerEntity.HOT_SALES -> LeftHotRankVH(this, parent, R.layout.xh_item_statistics_hot)
            BaseDrawerEntity.EMPTY -> EmptyItemVH(this, parent, R.layout.xh_statistics_empty_layout)
            BaseDrawerEntity.ALL_STATION_RANK -> RightActivityRankVH(this, parent, R.layout.xh_rv_item_station_activity_rank)
            else -> null
        }
        return holder!!
    }


    /**
     * Casts to LiveDrawerViewHolder before handing the holder to the base adapter, so every holder
     * here must be one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as LiveDrawerViewHolder<ViewDataBinding>).let {
            super.onViewRecycled(it)
        }
    }




    /**
     * Opens the live material screen with this live's number, name and page source. On success
     * with a productId equal to the model's activityProductId, the model is flagged forwarded and
     * the whole list redraws, because the row position is not known here.
     */
    fun forwardProduct(model: ProductBean?) {
        ForwardServiceRouter.getService().openLiveMaterial(contextFragment.requireContext(), liveNo, liveName, CommonEntityHelper.getLiveStatusText(model), model?.activityId, model?.activityProductId, pageSource,
            object :IMaterialResultCallBack{
                override fun onMaterialResult(isSuccess: Boolean, productId: String?) {
                    if (isSuccess&& productId==model?.activityProductId) {
                        model?.isForward = true
                        notifyDataSetChanged()
                    }
                }

            }
        )
    }

    /**
     * The holder binds itself from this adapter and position. Rows other than item type 5 then get
     * a forward-button listener and a whole-row listener, both keyed by position. Any exception is
     * printed and swallowed, so a bad item leaves its row partly bound instead of crashing.
     */
    fun onBindViewHolder(holder: LiveDrawerViewHolder<out ViewDataBinding>, position: Int) {
        try {
            holder.bindItem(this,position)
            if ((getItem(position) as BaseDrawerEntity).getItemType()!=5) {
                // Forward button
                holder.itemView.findViewById<TextView>(R.id.tv_transpond)?.setOnClickListener(DrawerItemClickListener(this, position))
                holder.itemView.setOnClickListener(ForwardProductClickListener(this, position))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every item must be a BaseDrawerEntity; its item type becomes the view type used by
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as BaseDrawerEntity).getItemType()
    }

    // Delegates to the typed binding above
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as LiveDrawerViewHolder<out ViewDataBinding>, position)
    }


    companion object
}
