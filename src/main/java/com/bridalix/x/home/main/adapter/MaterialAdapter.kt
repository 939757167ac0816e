/*
 * Shows a mixed list of material entries in a RecyclerView, with one of six row layouts chosen by
 * each entry's type code. The init block links each type code to a holder layout id.
 * createBaseViewHolder inflates a data-binding view for that id and wraps it in the matching
 * holder class. convert then binds the entry to that holder and registers the child views whose
 * clicks or long-clicks go to the adapter's child listeners. Poster rows also receive the live
 * number, the material id and the shared posterMap, so set those before poster rows are bound.
 */
package com.bridalix.x.home.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialFirendCircleBinding
import com.bridalix.x.home.databinding.XhItemMaterialLinkBinding
import com.bridalix.x.home.databinding.XhItemMaterialPictureBinding
import com.bridalix.x.home.databinding.XhItemMaterialPosterBinding
import com.bridalix.x.home.databinding.XhItemMaterialVideoBinding
import com.bridalix.x.home.main.entity.MaterialCardInfo
import com.bridalix.x.home.main.entity.MaterialEditInfo
import com.bridalix.x.home.main.entity.PosterCacheModel
import com.bridalix.x.home.main.viewholder.MaterialCircleFriendVH
import com.bridalix.x.home.main.viewholder.MaterialLinkViewHolder
import com.bridalix.x.home.main.viewholder.MaterialPictureViewHolder
import com.bridalix.x.home.main.viewholder.MaterialPosterViewHolder
import com.bridalix.x.home.main.viewholder.MaterialTxtViewHolder
import com.bridalix.x.home.main.viewholder.MaterialVideoViewHolder

/**
 * dataList is handed to the base adapter as its data, and every entry must report one of the TYPE_
 * codes below through its item type.
 */
class MaterialAdapter(
    var dataList: List<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    dataList) {

    /**
     * Type codes that entries return as their item type; init links each one to a layout.
     */
    companion object {
        const val TYPE_TEXT = 0x01
        const val TYPE_PICTURE = 0x02
        const val TYPE_POSTER = 0x03
        const val TYPE_VIDEO = 0x04
        const val TYPE_LINK = 0x05
        const val TYPE_FRIEND_CIRCLE = 0x06
    }

    /**
     * Used only by poster rows; it starts as an empty string and can be set to null through
     * setLiveNo.
     */
    private var mLiveNo: String? = ""

    /**
     * One map passed by reference to every poster holder's bind, so all poster rows share it;
     * entries stay until clearPosterMap is called.
     */
    val posterMap: HashMap<String, PosterCacheModel?> = hashMapOf()

    /**
     * These registrations must be done before any row is created, because createBaseViewHolder
     * picks a holder class by the layout ids set here.
     */
    init {
        addItemType(TYPE_TEXT,MaterialTxtViewHolder.layoutId)
        addItemType(TYPE_PICTURE,MaterialPictureViewHolder.layoutId)
        addItemType(TYPE_POSTER,MaterialPosterViewHolder.layoutId)
        addItemType(TYPE_VIDEO,MaterialVideoViewHolder.layoutId)
        addItemType(TYPE_LINK,MaterialLinkViewHolder.layoutId)
        addItemType(TYPE_FRIEND_CIRCLE,MaterialCircleFriendVH.layoutId)
    }

    /**
     * Like mLiveNo, this goes only to poster rows.
     */
    private var mMaterialId:String?=""

    /**
     * The runtime class of the holder decides the cast: five holder types expect a
     * MaterialEditInfo and the friend-circle holder expects a MaterialCardInfo. An entry whose
     * type code does not match its class throws ClassCastException. Example: with one header,
     * layoutPosition 3 gives position 2.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Position within the data list, not counting a header row
        val position = if (headerLayoutCount==0) {
            helper?.layoutPosition!!
        } else {
            helper?.layoutPosition!! - 1
        }
        // A null item returns here after the position is computed, so nothing is bound.
        if (item == null) return
        // A holder of none of these classes is left unbound.
        when (helper) {
            is MaterialTxtViewHolder -> {
                helper.bind(item as MaterialEditInfo,position)
                helper.addOnClickListener(R.id.right_btn)
                // The text view reports long-clicks rather than taps.
                helper.addOnLongClickListener(R.id.tv_txt)
            }
            is MaterialPictureViewHolder -> {
                helper.bind(item as MaterialEditInfo,position)
                helper.addOnClickListener(R.id.right_btn, R.id.imageView)
            }
            is MaterialPosterViewHolder -> {
                // Only poster rows receive the shared state, so they see whatever values were set
                // before this bind.
                helper.bind(item as MaterialEditInfo,position,mLiveNo,posterMap,mMaterialId)
                helper.addOnClickListener(R.id.right_btn)
            }
            is MaterialVideoViewHolder -> {
                helper.bind(item as MaterialEditInfo,position)
                helper.addOnClickListener(R.id.right_btn, R.id.video_play)
            }
            is MaterialLinkViewHolder -> {
                helper.bind(item as MaterialEditInfo,position)
                helper.addOnClickListener(R.id.right_btn)
            }
            is MaterialCircleFriendVH->{
                helper.bind(item as MaterialCardInfo,position)
                helper.addOnClickListener(R.id.tv_txt_copy)
                helper.addOnClickListener(R.id.tv_img_download)
            }
        }
    }

    /**
     * Switches on the layout id registered in init. Each branch inflates with attachToParent false
     * because the RecyclerView attaches the row itself. The text layout has no branch of its own:
     * it falls to else, as does any unmatched id, and gets a text holder from its create factory.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder = when (layoutResId) {
        MaterialPictureViewHolder.layoutId -> {
            val binding: XhItemMaterialPictureBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                MaterialPictureViewHolder.layoutId,
                parent,
                false
            )
            MaterialPictureViewHolder(binding)
        }
        MaterialPosterViewHolder.layoutId -> {
            val binding: XhItemMaterialPosterBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                MaterialPosterViewHolder.layoutId,
                parent,
                false
            )
            MaterialPosterViewHolder(binding)
        }
        MaterialVideoViewHolder.layoutId -> {
            val binding: XhItemMaterialVideoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                MaterialVideoViewHolder.layoutId,
                parent,
                false
            )
            MaterialVideoViewHolder(binding)
        }
        MaterialLinkViewHolder.layoutId -> {
            val binding: XhItemMaterialLinkBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                MaterialLinkViewHolder.layoutId,
                parent,
                false
            )
            MaterialLinkViewHolder(binding)
        }
        MaterialCircleFriendVH.layoutId -> {
            val binding: XhItemMaterialFirendCircleBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                MaterialCircleFriendVH.layoutId,
                parent,
                false
            )
            MaterialCircleFriendVH(binding)
        }
        else -> {
            MaterialTxtViewHolder.create(parent)
        }
    }

    /**
     * Poster rows bound after this call see an empty map.
     */
    fun clearPosterMap(){
        posterMap.clear()
    }

    /**
     * The value is read only when a poster row is bound, so rows already on screen keep the value
     * they were bound with.
     */
    fun setLiveNo(liveNo: String?) {
        mLiveNo = liveNo
    }

    /**
     * Like setLiveNo, this takes effect only on the next bind of a poster row.
     */
    fun setMaterialId(materialId: String?) {
        mMaterialId = materialId
    }

}
