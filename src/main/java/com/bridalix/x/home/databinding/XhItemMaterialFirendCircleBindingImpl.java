/*
 * Binds one material card item in a friend-circle style list: a remote image, a description, a
 * download label that depends on whether the item is a video, and top and bottom share labels
 * whose background and text color follow their selected state. Setters store a value, set a dirty
 * bit and request a rebind, and executeBindings takes and clears the bits and updates only the
 * views tied to them. No fields are observed, so changes inside a MaterialCardInfo show only when
 * setCardInfo is called again.
 */
package com.bridalix.x.home.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter;
import com.bridalix.x.home.R;
import com.bridalix.x.home.main.entity.MaterialCardInfo;
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper;

public class XhItemMaterialFirendCircleBindingImpl extends XhItemMaterialFirendCircleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {

        // These views are found by id rather than by binding tag and fill slots 6 to 10; they have
        // no expressions but are handed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_content, 6);
        sViewsWithIds.put(R.id.position_content, 7);
        sViewsWithIds.put(R.id.tv_txt_copy, 8);
        sViewsWithIds.put(R.id.rv_img, 9);
        sViewsWithIds.put(R.id.tv_leave_message, 10);
    }
    @NonNull
    public final ConstraintLayout mRootLayout;

    public XhItemMaterialFirendCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 to 5 are tagged bound views, and 6 to 10 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private XhItemMaterialFirendCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the casts follow the base constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[6]
            );
        // Binding tags are cleared from the five bound views and the root once mapping is done.
        this.imageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.downloadText.setTag(null);
        this.bottomShareText.setTag(null);
        this.descText.setTag(null);
        this.topShareText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit, contained in each view mask (0x11, 0x14, 0x18). Card info,
                // video flag and image URL own 0x1, 0x4 and 0x8; the rank has no bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The ids match the setters' notifyPropertyChanged calls, and an unknown id returns
            // false. The rank is unboxed here, so its value must not be null.
            if (28 == variableId) {
                setCardInfo((MaterialCardInfo) variable);
            }
            else if (30 == variableId) {
                setRank(((Integer) variable).intValue());
            }
            else if (21 == variableId) {
                setIsVideo((Boolean) variable);
            }
            else if (4 == variableId) {
                setImageUrl((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCardInfo(@Nullable MaterialCardInfo CardInfo) {
        this.mCardInfo = CardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIsVideo(@Nullable Boolean IsVideo) {
        this.mIsVideo = IsVideo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Ignores the value: no bit is set and no rebind is requested.
     */
    @Override
    public void setRank(int rank) {
        // nothing in this layout is bound to the rank
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter racing this pass
        // triggers another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaterialCardInfo cardInfo = mCardInfo;
        Boolean isVideo = mIsVideo;
        String imageUrl = mImageUrl;
        boolean cardInfoTopShareSelect = false;
        boolean cardInfoBottomShareSelect = false;
        String cardInfoDesc = null;
        Drawable topShareDrawable = null;
        Drawable bottomShareDrawable = null;
        int topShareColor = 0;
        int bottomShareColor = 0;
        boolean isVideoSafeUnbox = false;
        String isVideoIsVideoDownloadImgString = null;
        String imageUrlEmptyImageUrlString = null;

        // A null card leaves both selections false and the description null, so both share labels
        // take the unselected drawable and the xr_cc333333 color.
        long cardInfoAllFalse = dirtyFlags & 0x11L;
        if (cardInfoAllFalse != 0) {
            if(cardInfo != null) {
                cardInfoTopShareSelect = cardInfo.isTopShareSelect();
                cardInfoBottomShareSelect = cardInfo.isBottomShareSelect();
                cardInfoDesc = cardInfo.getDesc();
            }
            if(cardInfoAllFalse != 0) {
                // These bits record each selection outcome in the local copy of the flags only.
                if(cardInfoTopShareSelect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if(cardInfoAllFalse != 0) {
                if(cardInfoTopShareSelect) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if(cardInfoAllFalse != 0) {
                if(cardInfoBottomShareSelect) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if(cardInfoAllFalse != 0) {
                if(cardInfoBottomShareSelect) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Selected labels get xr_b_7cfc00_circle with xr_FFFFFF text, and unselected ones get
            // xr_b_cc333333_circle with xr_cc333333 text. For example, top selected and bottom not
            // gives the two labels opposite styles.
            topShareDrawable = AppCompatResources.getDrawable(topShareText.getContext(),
                    cardInfoTopShareSelect ? R.drawable.xr_b_7cfc00_circle : R.drawable.xr_b_cc333333_circle);
            topShareColor = ViewDataBinding.getColorFromResource(topShareText,
                    cardInfoTopShareSelect ? R.color.xr_FFFFFF : R.color.xr_cc333333);
            bottomShareDrawable = AppCompatResources.getDrawable(bottomShareText.getContext(),
                    cardInfoBottomShareSelect ? R.drawable.xr_b_7cfc00_circle : R.drawable.xr_b_cc333333_circle);
            bottomShareColor = ViewDataBinding.getColorFromResource(bottomShareText,
                    cardInfoBottomShareSelect ? R.color.xr_FFFFFF : R.color.xr_cc333333);
        }

        long isVideoAllFalse = dirtyFlags & 0x14L;
        if (isVideoAllFalse != 0) {
                // A null isVideo unboxes to false, which selects the image-download string.
                isVideoSafeUnbox = ViewDataBinding.safeUnbox(isVideo);
            if(isVideoAllFalse != 0) {
                if(isVideoSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // Picks xh_video_download for a video and xh_img_download otherwise, read from the
                // download view's resources.
                isVideoIsVideoDownloadImgString = ((isVideoSafeUnbox) ? (downloadText.getResources().getString(R.string.xh_video_download)) : (downloadText.getResources().getString(R.string.xh_img_download)));
        }
        long imageUrlImageUrlStringAlert = 0x18L & dirtyFlags;
        if (imageUrlImageUrlStringAlert != 0) {
                // The URL goes through CommonEntityHelper.defaultIfEmpty only when the URL or the
                // all bit changed.
                imageUrlEmptyImageUrlString = CommonEntityHelper.defaultIfEmpty(imageUrl);
        }
        if (imageUrlImageUrlStringAlert != 0) {
                // Both drawable arguments are the xr_failed color turned into a drawable and read
                // from the image view's resources, and the xr_dp5 dimension follows them; every
                // other argument is null.
                MXGlideBindingAdapter.loadImage(this.imageView, imageUrlEmptyImageUrlString, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(imageView,R.color.xr_failed)), Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(imageView,R.color.xr_failed)), null, imageView.getResources().getDimension(R.dimen.xr_dp5), null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // Updated only when the video flag or the all bit changed.
                TextViewBindingAdapter.setText(this.downloadText, isVideoIsVideoDownloadImgString);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // The description and both share labels are written together under the card mask,
                // even if only one selection changed.
                ViewBindingAdapter.setBackground(this.bottomShareText, bottomShareDrawable);
                this.bottomShareText.setTextColor(bottomShareColor);
                TextViewBindingAdapter.setText(this.descText, cardInfoDesc);
                ViewBindingAdapter.setBackground(this.topShareText, topShareDrawable);
                this.topShareText.setTextColor(topShareColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
