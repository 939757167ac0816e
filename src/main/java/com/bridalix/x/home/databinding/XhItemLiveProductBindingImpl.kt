/*
 * Binds one ProductBean and a title string onto a live-product list item: the logo image, a status
 * label, lightspot text, the serial number, which of two alternative layouts is visible, and a
 * highlight when the title equals the product's activityProductId. Each setter stores its value,
 * ORs a bit into mDirtyFlags under the object's lock and requests a rebind. executeBindings later
 * takes and clears those flags in one locked step and writes only the views whose inputs changed.
 * Bit 0x1 marks the product, 0x4 the title and 0x8 a full rebind. The status label also reads the
 * static HomeFragment.isWholeReplay during the bind, so a change to that flag only appears after
 * another rebind.
 */
package com.bridalix.x.home.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter

import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.view.HomeFragment
import com.bridalix.x.widget.LiveAnimatorView

/**
 * Binding slots are positional. Indexes 1, 5, 8, 9 and 10 go to the base class's views, and
 * indexes 0, 2, 3, 4, 6 and 7 are cast in the init block, giving the 11 entries that mapBindings
 * fills.
 */
class XhItemLiveProductBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : XhItemLiveProductBinding(
    bindingComponent, root, 0,
    bindings[9] as RelativeLayout?,
    bindings[10] as LinearLayout?,
    bindings[8] as TextView?,
    bindings[5] as LinearLayout?,
    bindings[1] as ConstraintLayout?
) {

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Views that have ids but no binding expression get fixed slots, 9 and 10, so that
         * mapBindings stores them where the base constructor arguments read them.
         */
        init {
            sViewsWithIds.put(R.id.content_view, 9)
            sViewsWithIds.put(R.id.id_ll_live_state, 10)
        }
    }

    /**
     * Walks the root's view tree once into an 11-slot array and hands it to the private
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    // bit 0: product, bit 2: title, bit 3: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    // views
    @JvmField
    val rootLayout3: ConstraintLayout
    @JvmField
    val logoImage: ImageView
    @JvmField
    val statusText: TextView
    @JvmField
    val lightspotText: TextView
    @JvmField
    val liveAnimator: LiveAnimatorView
    @JvmField
    val selectedIcon: ImageView

    /**
     * Each view's tag is cleared after it is picked up, then the binding is attached to the root.
     * invalidateAll runs last, so the first executeBindings writes every view.
     */
    init {
        this.rootLayout3 = bindings[0] as ConstraintLayout
        this.rootLayout3.setTag(null)
        this.logoImage = bindings[2] as ImageView
        this.logoImage.setTag(null)
        this.statusText = bindings[3] as TextView
        this.statusText.setTag(null)
        this.lightspotText = bindings[4] as TextView
        this.lightspotText.setTag(null)
        this.liveAnimator = bindings[6] as LiveAnimatorView
        this.liveAnimator.setTag(null)
        this.selectedIcon = bindings[7] as ImageView
        this.selectedIcon.setTag(null)
        this.titleView.setTag(null)
        this.contentLayout.setTag(null)
        this.rootLayout.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so pending partial bits are replaced. That is harmless
            // because 0x8 alone satisfies every mask checked in executeBindings: 0xd, 0x9 and 0x8.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only ids 28, 30 and 33 are accepted. Any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (28 == variableId) {
            setProduct(variable as ProductBean?)
        }
        else if (30 == variableId) {
            setPosition(variable as Int?)
        }
        else if (33 == variableId) {
            setTitle(variable as String?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Because bits are ORed together, several setter calls made before the next bind collapse into
     * a single executeBindings pass.
     */
    override fun setProduct(product: ProductBean?) {
        this.mProduct = product
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    override fun setPosition(position: Int?) {
    }

    /**
     * The title only feeds the selection highlight, so its bit 0x4 is outside the 0x9 mask that
     * guards the product view writes.
     */
    override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The snapshot and clear happen in one locked step, so a setter called during the bind sets
     * fresh bits and schedules another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val product = mProduct
        val title = mTitle
        var rootLayoutVisibility: Int
        var contentLayoutVisibility: Int
        var productLightspotText: String?
        var selectedIconVisibility: Int
        var statusTextVisibility: Int
        var productSerialNumber: String?
        var rootLayoutBackground: Drawable?
        var lightspotTextVisibility: Int
        var productLogoUrl: String?
        var statusTextString: String?

        if ((dirtyFlags and 0xdL) != 0L) {
            val productFlags = dirtyFlags and 0x9L
            if (productFlags != 0L) {
                val productIsUpScreen: Boolean?
                val productLightspot: String?
                if (product != null) {
                    productLogoUrl = product.logoUrl
                    productIsUpScreen = product.isUpScreen
                    productLightspot = product.lightspot
                    productSerialNumber = product.serialNumber
                } else {
                    productLogoUrl = null
                    productIsUpScreen = null
                    productLightspot = null
                    productSerialNumber = null
                }

                // The label stays empty for a whole replay, a null product, or an isExplain of
                // null while isUpScreen is not true. Otherwise isUpScreen takes precedence over
                // isExplain; for example, isUpScreen false with isExplain true picks the second
                // label.
                statusTextString = ""
                if (!HomeFragment.isWholeReplay) {
                    if (product?.isUpScreen == true) {
                        statusTextString = "讲解中"
                    } else if (product?.isExplain == true) {
                        statusTextString = "回看"
                    } else if (product?.isExplain == false) {
                        statusTextString = "预告"
                    }
                }
                // A null product or an empty lightspot both yield "", which also hides
                // lightspotText below.
                productLightspotText =
                    if (product != null && !TextUtils.isEmpty(product.lightspot)) product.lightspot else ""

                // safeUnbox turns null into false, so a null product shows rootLayout and hides
                // contentLayout.
                val upScreen = ViewDataBinding.safeUnbox(productIsUpScreen)
                val lightspotEmpty = TextUtils.isEmpty(productLightspot)
                val statusTextEmpty = TextUtils.isEmpty(statusTextString)
                if (productFlags != 0L) {
                    dirtyFlags = if (upScreen) {
                        dirtyFlags or 0x80L or 0x8000L
                    } else {
                        dirtyFlags or 0x40L or 0x4000L
                    }
                }
                if ((dirtyFlags and 0x9L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (lightspotEmpty) 0x2000L else 0x1000L)
                }
                if ((dirtyFlags and 0x9L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (statusTextEmpty) 0x200L else 0x100L)
                }
                // The two layouts are mutually exclusive. An up-screen product shows contentLayout
                // and hides rootLayout; any other product does the reverse.
                rootLayoutVisibility = if (upScreen) View.GONE else View.VISIBLE
                contentLayoutVisibility = if (upScreen) View.VISIBLE else View.GONE
                lightspotTextVisibility = if (lightspotEmpty) View.GONE else View.VISIBLE
                statusTextVisibility = if (statusTextEmpty) View.GONE else View.VISIBLE
            } else {
                rootLayoutVisibility = 0
                contentLayoutVisibility = 0
                productLightspotText = null
                lightspotTextVisibility = 0
                productLogoUrl = null
                statusTextVisibility = 0
                productSerialNumber = null
                statusTextString = null
            }

            // This check runs on title changes as well as product changes. A null title never
            // matches, even when activityProductId is also null. For example, title "1001" with
            // activityProductId "1001" shows selectedIcon and gives rootLayout the red rounded
            // drawable; any mismatch hides the icon and sets the background to null.
            val productActivityProductId = product?.activityProductId
            val titleMatches = title != null && title == productActivityProductId
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = if (titleMatches) {
                    dirtyFlags or 0x20L or 0x800L
                } else {
                    dirtyFlags or 0x10L or 0x400L
                }
            }
            selectedIconVisibility = if (titleMatches) View.VISIBLE else View.GONE
            rootLayoutBackground = if (titleMatches) {
                AppCompatResources.getDrawable(this.rootLayout.context, R.drawable.xr_b_ff1415_r8)
            } else {
                null
            }
        } else {
            statusTextString = null
            productLightspotText = null
            contentLayoutVisibility = 0
            rootLayoutVisibility = 0
            productSerialNumber = null
            rootLayoutBackground = null
            statusTextVisibility = 0
            productLogoUrl = null
            lightspotTextVisibility = 0
            selectedIconVisibility = 0
        }

        // Product-dependent writes happen only when the product changed or on a full rebind. The
        // logo gets its URL plus the xr_dp8 dimension converted to pixels by getDimension, and
        // every other loadImage argument is null.
        if ((dirtyFlags and 0x9L) != 0L) {
            MXGlideBindingAdapter.loadImage(
                this.logoImage,
                productLogoUrl,
                null,
                null,
                null,
                this.logoImage.resources.getDimension(R.dimen.xr_dp8),
                null,
                null,
                null,
                null,
                null,
                null
            )
            TextViewBindingAdapter.setText(this.statusText, statusTextString)
            this.statusText.setVisibility(statusTextVisibility)
            TextViewBindingAdapter.setText(this.lightspotText, productLightspotText)
            this.lightspotText.setVisibility(lightspotTextVisibility)
            TextViewBindingAdapter.setText(this.titleView, productSerialNumber)
            this.contentLayout.setVisibility(contentLayoutVisibility)
            this.rootLayout.setVisibility(rootLayoutVisibility)
        }
        // The animator is started only on a full rebind, so later product or title updates never
        // touch its play status.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.liveAnimator.setPlayStatus(true)
        }
        // Selection state follows both title and product changes, which is why it uses the wider
        // 0xd mask.
        if ((dirtyFlags and 0xdL) != 0L) {
            this.selectedIcon.setVisibility(selectedIconVisibility)
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground)
        }
    }
}
