/*
 * Binds a product item layout to four variables (a ProductBean, a rank, a description and a share
 * status) and to one included mark-label binding. Each setter stores its value, ORs its own bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * recomputes only the views whose bit groups are dirty. Bit 32 comes from invalidateAll and is
 * part of every group mask, so a full invalidation refreshes every view, including two settings
 * that are applied only then. The included binding receives the product and the lifecycle owner,
 * and its own pass runs at the end of each pass here.
 */
package com.bridalix.x.home.databinding

import com.obtaren.AppHelpers
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.Benefit
import com.bridalix.x.home.main.entity.LiveLabelModel
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.widget.CustomCountdownView
import com.bridalix.x.widget.LiveAnimatorView

/**
 * Takes the 25-slot array from mapBindings and hands the views at fixed slots to the base class.
 * The 1 is the number of observable local fields, which here is the included mark-label binding at
 * slot 20.
 */
class XhSubItemCommonProductBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : XhSubItemCommonProductBinding(bindingComponent, root, 1
        , bindings[16] as ConstraintLayout?
        , bindings[18] as CustomCountdownView?
        , bindings[21] as FrameLayout?
        , bindings[4] as LinearLayout?
        , bindings[1] as ImageView?
        , bindings[3] as TextView?
        , bindings[2] as ImageView?
        , bindings[20] as XhRvItemActivityMarklabelBinding?
        , bindings[23] as LinearLayout?
        , bindings[10] as LinearLayout?
        , bindings[8] as LinearLayout?
        , bindings[22] as LinearLayout?
        , bindings[15] as Group?
        , bindings[17] as TextView?
        , bindings[11] as TextView?
        , bindings[14] as TextView?
        , bindings[9] as TextView?
        , bindings[13] as TextView?
        , bindings[7] as TextView?
        , bindings[12] as TextView?
        , bindings[24] as TextView?
        , bindings[19] as TextView?
    ) {
    /**
     * Holds the pending work as bits: 1 means the included binding changed, 2 product, 4 rank, 8
     * description, 16 share status and 32 full invalidation. It is read and written only inside
     * synchronized(this). It starts with all bits set, but init's invalidateAll replaces that with
     * 32 before any pass runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Root view from slot 0. Together with liveAnimatorView (slot 5) and tvLiveStatus (slot 6), it
     * is held here rather than passed to the base class.
     */
    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    val liveAnimatorView: LiveAnimatorView
    @JvmField
    val tvLiveStatus: TextView

    /**
     * Public entry point. mapBindings walks the inflated tree and fills a 25-element array with
     * the tagged views, the include at slot 20 and the id-only views listed in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds))

    /**
     * Clearing each view's tag removes the marker mapBindings used to find it; the id-only views
     * at slots 21 to 24 are neither cleared nor bound. setContainedBinding links the included
     * binding to this one, and invalidateAll queues the first full pass.
     */
    init {
        clSchedule.setTag(null)
        countdownView.setTag(null)
        llLiveStatus.setTag(null)
        ivLogo.setTag(null)
        tvRank.setTag(null)
        ivSellOut.setTag(null)
        setContainedBinding(rlHotSaleTimer)
        llBenefit.setTag(null)
        llShare.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        liveAnimatorView = bindings[5] as LiveAnimatorView
        liveAnimatorView.setTag(null)
        tvLiveStatus = bindings[6] as TextView
        tvLiveStatus.setTag(null)
        groupInfo.setTag(null)
        tvDescription.setTag(null)
        tvBenefitTag.setTag(null)
        tvLinePrice.setTag(null)
        tvMarketingLabel.setTag(null)
        tvPrice.setTag(null)
        tvName.setTag(null)
        tvBenefitDesc.setTag(null)
        tvTranspond.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Reads and clears the bits under the lock, so a setter that runs while views are being
        // updated leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val product: ProductBean? = mProduct
        val rank: Int? = mRank
        val description: String? = mDescription
        val shareStatus: Int? = mShareStatus
        // Mask 0x22 means the product changed or everything was invalidated.
        val productFlags = dirtyFlags and 0x22L
        var liveStatusText: String? = null
        var sellOut = false
        var groupInfoVisibility = 0
        var liveBackground: Drawable? = null
        var scheduleVisibility = 0
        var countdownVisibility = 0
        var logoUrl: String? = null
        var name: String? = null
        var benefitTagVisibility = 0
        var benefitDescVisibility = 0
        var marketingLabel: LiveLabelModel? = null
        var benefitTagText: String? = null
        var priceText: String? = null
        var linePriceText: String? = null
        var benefitDescText: String? = null
        var benefitLayoutVisibility = 0
        var sellOutVisibility = 0
        var liveVisibility = 0
        if (productFlags != 0L) {
            var scheduleType: Int? = null
            var rawLogoUrl: String? = null
            var sellOutValue: Boolean? = null
            var benefit: Benefit? = null
            var upScreen: Boolean? = null
            if (product != null) {
                name = product.name
                scheduleType = product.scheduleType
                rawLogoUrl = product.logoUrl
                sellOutValue = product.sellOut
                marketingLabel = product.marketingLabel
                benefit = product.benefit
                upScreen = product.isUpScreen
            }
            priceText = CommonEntityHelper.formatPrice(product)
            // Chooses one of three texts. isUpScreen true gives the first label, and false with a
            // non-empty playbackUrl gives the second. A null product, a null isUpScreen, or false
            // without a playback URL gives an empty text.
            liveStatusText = if (product != null && product.isUpScreen == true) {
                "讲解中"
            } else if (product != null && product.isUpScreen == false && !TextUtils.isEmpty(product.playbackUrl)) {
                "看讲解"
            } else {
                ""
            }
            // Without a product, groupInfo is GONE. Bit 512 or 256 only records the branch.
            val hidden = product == null
            linePriceText = CommonEntityHelper.formatLinePrice(product)
            if (productFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hidden) 512L else 256L)
            }
            // safeUnbox turns a null scheduleType into 0, so a product without one hides
            // clSchedule while countdownView stays VISIBLE.
            val scheduleTypeValue = ViewDataBinding.safeUnbox(scheduleType)
            logoUrl = AppHelpers.originalImageUrl(rawLogoUrl)
            // A null sellOut counts as not sold out: the sold-out image stays hidden and the share
            // button stays enabled.
            sellOut = ViewDataBinding.safeUnbox(sellOutValue)
            val benefitTagShown = CommonEntityHelper.hasProfit(benefit)
            val benefitDescShown = CommonEntityHelper.hasSaveMoney(benefit)
            benefitDescText = CommonEntityHelper.formatSaveMoney(benefit)
            val benefitLayoutShown = CommonEntityHelper.hasBenefit(benefit)
            benefitTagText = CommonEntityHelper.formatProfit(benefit)
            // A null isUpScreen counts as false here, so the live animator is hidden and the
            // second background drawable is used, which matches the empty status text.
            val isUpScreen = ViewDataBinding.safeUnbox(upScreen)
            groupInfoVisibility = if (hidden) View.GONE else View.VISIBLE
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or (if (sellOut) 134217728L else 67108864L)
            }
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or (if (benefitTagShown) 8388608L else 4194304L)
            }
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or (if (benefitDescShown) 524288L else 262144L)
            }
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or (if (benefitLayoutShown) 131072L else 65536L)
            }
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = if (isUpScreen) {
                    dirtyFlags or 0x2000000L or 34359738368L
                } else {
                    dirtyFlags or 0x1000000L or 17179869184L
                }
            }
            // For example, scheduleType 3 shows clSchedule but hides countdownView, 0 hides
            // clSchedule and leaves countdownView VISIBLE, and any other value shows both.
            val scheduleTypeNonZero = scheduleTypeValue != 0
            val scheduleTypeNotThree = scheduleTypeValue != 3
            sellOutVisibility = if (sellOut) View.VISIBLE else View.GONE
            benefitTagVisibility = if (benefitTagShown) View.VISIBLE else View.GONE
            benefitDescVisibility = if (benefitDescShown) View.VISIBLE else View.GONE
            benefitLayoutVisibility = if (benefitLayoutShown) View.VISIBLE else View.GONE
            liveVisibility = if (isUpScreen) View.VISIBLE else View.GONE
            liveBackground = if (isUpScreen) {
                AppCompatResources.getDrawable(llLiveStatus.context, R.drawable.xh_live_shape_right_r_100_ff1010)
            } else {
                AppCompatResources.getDrawable(llLiveStatus.context, R.drawable.xh_live_shape_right_r_100_80000000)
            }
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or (if (scheduleTypeNonZero) 2048L else 1024L)
            }
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or (if (scheduleTypeNotThree) 2147483648L else 1073741824L)
            }
            scheduleVisibility = if (scheduleTypeNonZero) View.VISIBLE else View.GONE
            countdownVisibility = if (scheduleTypeNotThree) View.VISIBLE else View.GONE
        }

        // Mask 0x24 means the rank changed or everything was invalidated.
        val rankFlags = dirtyFlags and 0x24L
        var isFirst = false
        var rankText: String? = null
        var rankValue = 0
        if (rankFlags != 0L) {
            rankValue = ViewDataBinding.safeUnbox(rank)
            // Ranks 1 to 3 get an empty text and are told apart only by background. A null rank
            // unboxes to 0 and also gets an empty text.
            rankText = if (rankValue > 3) rankValue.toString() else ""
            isFirst = rankValue == 1
            if (rankFlags != 0L) {
                // Bit 0x80 marks rank 1 and bit 0x40 marks every other rank. The steps below read
                // 0x40 to decide whether to test for ranks 2 and 3.
                dirtyFlags = if (isFirst) {
                    dirtyFlags or 0x80L
                } else {
                    dirtyFlags or 0x40L
                }
            }
        }

        // Mask 0x30 means the share status changed or everything was invalidated.
        val shareFlags = dirtyFlags and 0x30L
        var markLabelVisibility = 0
        var rankVisibility = 0
        var transpondText: String? = null
        var shareLayoutVisibility = 0
        if (shareFlags != 0L) {
            // Status 10 shows the included mark-label root and hides llShare, 3 switches the
            // button text to its "again" string, and 1 hides tvRank. A null status unboxes to 0
            // and matches none of these, so the share layout and the rank stay visible with the
            // plain button text.
            val shareStatusValue = ViewDataBinding.safeUnbox(shareStatus)
            val isStatus10 = shareStatusValue == 10
            val isStatus3 = shareStatusValue == 3
            val isStatus1 = shareStatusValue == 1
            if (shareFlags != 0L) {
                dirtyFlags = if (isStatus10) {
                    dirtyFlags or 0x200000L or 536870912L
                } else {
                    dirtyFlags or 0x100000L or 268435456L
                }
            }

            if ((dirtyFlags and 0x30L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isStatus3) 8192L else 4096L)
            }

            if ((dirtyFlags and 0x30L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isStatus1) 137438953472L else 68719476736L)
            }

            markLabelVisibility = if (isStatus10) View.VISIBLE else View.GONE
            shareLayoutVisibility = if (isStatus10) View.GONE else View.VISIBLE
            transpondText = if (isStatus3) {
                this.tvTranspond.getResources().getString(R.string.xh_txt_transpond_again)
            } else {
                this.tvTranspond.getResources().getString(R.string.xh_txt_transpond)
            }
            rankVisibility = if (isStatus1) View.GONE else View.VISIBLE
        }

        // Bit 0x40 is only set when the rank is not 1
        val secondFlags = dirtyFlags and 0x40L
        var isSecond = false
        if (secondFlags != 0L) {
            rankValue = ViewDataBinding.safeUnbox(rank)
            isSecond = rankValue == 2
            if (secondFlags != 0L) {
                dirtyFlags = if (isSecond) {
                    dirtyFlags or 0x8000L
                } else {
                    dirtyFlags or 0x4000L
                }
            }
        }

        // Bit 0x4000 is only set when the rank is neither 1 nor 2
        val thirdFlags = dirtyFlags and 0x4000L
        var rankBackground: Drawable? = null
        if (thirdFlags != 0L) {
            // rankValue still holds the rank unboxed in the step above.
            val isThird = rankValue == 3
            if (thirdFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (isThird) 8589934592L else 4294967296L)
            }

            // For example, rank 3 gets the third-place drawable, while rank 5 or a null rank gets
            // the generic rank background, with text "5" or an empty text.
            rankBackground = if (isThird) {
                AppCompatResources.getDrawable(tvRank.context, R.drawable.xr_third)
            } else {
                AppCompatResources.getDrawable(tvRank.context, R.drawable.xr_rank_bg)
            }
        }

        // Resolves the rank background in layers. The third-or-generic choice above stays unless
        // the rank is 2, and when 0x40 is clear the value is reset to null. For example, rank 2
        // leaves thirdFlags clear, so the background stays null until this step sets the
        // second-place drawable.
        if ((dirtyFlags and 0x40L) != 0L) {
            if (isSecond) {
                rankBackground = AppCompatResources.getDrawable(tvRank.context, R.drawable.xr_second)
            }
        } else {
            rankBackground = null
        }

        // Final layer. Rank 1 arrives here with a null background from the reset above and gets
        // the first-place drawable. When the rank group is not dirty the background becomes null,
        // but it is then not applied.
        val rankBindFlags = dirtyFlags and 0x24L
        if (rankBindFlags != 0L) {
            if (isFirst) {
                rankBackground = AppCompatResources.getDrawable(tvRank.context, R.drawable.xr_first)
            }
        } else {
            rankBackground = null
        }

        // Applies all the product-derived values together, since they were all computed in the
        // 0x22 block.
        if ((dirtyFlags and 0x22L) != 0L) {
            clSchedule.setVisibility(scheduleVisibility)
            countdownView.setVisibility(countdownVisibility)
            ViewBindingAdapter.setBackground(llLiveStatus, liveBackground)
            // The same failed-colour drawable fills two of the loader's drawable arguments and
            // xh_dp_6 is passed as a dimension; the remaining arguments are null.
            MXGlideBindingAdapter.loadImage(
                ivLogo,
                logoUrl,
                Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(ivLogo, R.color.xr_failed)),
                Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(ivLogo, R.color.xr_failed)),
                null,
                ivLogo.getResources().getDimension(R.dimen.xh_dp_6),
                null,
                null,
                null,
                null,
                null,
                null
            )
            ivSellOut.setVisibility(sellOutVisibility)
            // Gives the product to the included binding, whose own pass runs at the end of this
            // method.
            rlHotSaleTimer.setProduct(product)
            llBenefit.setVisibility(benefitLayoutVisibility)
            liveAnimatorView.setVisibility(liveVisibility)
            TextViewBindingAdapter.setText(tvLiveStatus, liveStatusText)
            groupInfo.setVisibility(groupInfoVisibility)
            TextViewBindingAdapter.setText(tvBenefitTag, benefitTagText)
            tvBenefitTag.setVisibility(benefitTagVisibility)
            TextViewBindingAdapter.setText(tvLinePrice, linePriceText)
            com.bridalix.x.home.main.adapter.ViewBindingAdapter.setMarketingLabel(tvMarketingLabel, marketingLabel)
            TextViewBindingAdapter.setText(tvPrice, priceText)
            TextViewBindingAdapter.setText(tvName, name)
            TextViewBindingAdapter.setText(tvBenefitDesc, benefitDescText)
            tvBenefitDesc.setVisibility(benefitDescVisibility)
            // Both branches set the enabled state, so moving from a sold-out product to an
            // available one restores the button's enabled state and background.
            val transpondBackground: Int
            if (sellOut) {
                tvTranspond.setEnabled(false)
                transpondBackground = R.drawable.xh_transpond_bg
            } else {
                tvTranspond.setEnabled(true)
                transpondBackground = R.drawable.xr_c_ee3737_r15
            }

            tvTranspond.setBackgroundResource(transpondBackground)
        }

        // Rank background and text are applied only when the rank group is dirty, so the null
        // resets above never reach tvRank on other passes.
        if (rankBindFlags != 0L) {
            ViewBindingAdapter.setBackground(tvRank, rankBackground)
            TextViewBindingAdapter.setText(tvRank, rankText)
        }

        // The share group also controls tvRank visibility, so status 1 hides the rank even on a
        // pass where the rank itself did not change.
        if ((dirtyFlags and 0x30L) != 0L) {
            tvRank.setVisibility(rankVisibility)
            rlHotSaleTimer.getRoot().setVisibility(markLabelVisibility)
            llShare.setVisibility(shareLayoutVisibility)
            TextViewBindingAdapter.setText(tvTranspond, transpondText)
        }

        // Runs only on bit 32: playback on the live animator and the strike-through on the line
        // price are applied on full invalidation, not on each product change.
        if ((dirtyFlags and 0x20L) != 0L) {
            liveAnimatorView.setPlayStatus(true)
            com.bridalix.x.home.main.adapter.ViewBindingAdapter.setTextViewDelLine(tvLinePrice, true)
        }

        // Mask 0x28 means the description changed or everything was invalidated.
        if ((dirtyFlags and 0x28L) != 0L) {
            TextViewBindingAdapter.setText(tvDescription, description)
        }

        // Runs the included binding's pending work after its product was set above.
        ViewDataBinding.executeBindingsOn(rlHotSaleTimer)
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included binding still has
     * work of its own.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        return if (rlHotSaleTimer.hasPendingBindings()) {
            true
        } else {
            false
        }
    }

    /**
     * Assigns 32 rather than ORing it. Bit 32 is part of every group mask checked in
     * executeBindings, so it alone reruns all of them.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }

        rlHotSaleTimer.invalidateAll()
        requestRebind()
    }

    /**
     * Local field 0 is the included mark-label binding; any other id is reported as unhandled.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }

        `object` as XhRvItemActivityMarklabelBinding?
        return onChangeRlHotSaleTimer(fieldId)
    }

    /**
     * Field id 0 on the included binding sets bit 1 and reports the change as handled; other ids
     * return false.
     */
    fun onChangeRlHotSaleTimer(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }

            return true
        } else {
            return false
        }

    }

    /**
     * Forwards the owner so that the included binding observes the same lifecycle as this one.
     */
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        rlHotSaleTimer.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Dispatches by the same ids the setters pass to notifyPropertyChanged. An unmatched id sets
     * nothing and returns false, and a value of the wrong type fails the cast and throws.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = false
        if (31 == variableId) {
            setProduct(variable as ProductBean?)
            variableSet = true
        } else if (23 == variableId) {
            setRank(variable as Int?)
            variableSet = true
        } else if (8 == variableId) {
            setDescription(variable as String?)
            variableSet = true
        } else if (22 == variableId) {
            setShareStatus(variable as Int?)
            variableSet = true
        }

        return variableSet
    }

    /**
     * Each setter follows the same order: store the value, OR its bit under the lock, notify
     * observers of that id, then request a rebind.
     */
    public override fun setProduct(product: ProductBean?) {
        mProduct = product
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }

        notifyPropertyChanged(31)
        super.requestRebind()
    }

    public override fun setRank(rank: Int?) {
        mRank = rank
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }

        notifyPropertyChanged(23)
        super.requestRebind()
    }

    public override fun setDescription(description: String?) {
        mDescription = description
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }

        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun setShareStatus(shareStatus: Int?) {
        mShareStatus = shareStatus
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }

        notifyPropertyChanged(22)
        super.requestRebind()
    }

    companion object {
        /**
         * Include table: root slot 0 holds the xh_rv_item_activity_marklabel layout at binding
         * slot 20.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(25)
        /**
         * Views that are reached only by id, mapped to binding slots 21 to 24.
         */
        public val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sIncludes.setIncludes(0, arrayOf("xh_rv_item_activity_marklabel"), intArrayOf(20), intArrayOf(R.layout.xh_rv_item_activity_marklabel))
            sViewsWithIds.put(R.id.fl_image, 21)
            sViewsWithIds.put(R.id.ll_name_content, 22)
            sViewsWithIds.put(R.id.ll_coupons, 23)
            sViewsWithIds.put(R.id.tv_profit1, 24)
        }
    }
}
