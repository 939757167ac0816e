/*
 * Backs a floating product card with data binding: it fills name, price, benefit texts, labels and
 * background from a ProductBean, a Boolean and a HomeMaterialViewModel, and drives an included
 * header binding. Each setter stores its value, ORs a dirty bit (product 2, background 4, view
 * model 8) and requests a rebind; invalidateAll sets 16. executeBindings snapshots and clears the
 * bits under a lock, then refreshes only the view groups whose mask (18, 20 or 24) matches. A
 * click on the card's click view goes to OnClickListenerImpl, which loads product details and
 * records a tracking event.
 */
package com.bridalix.x.home.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.obtaren.AppHelpers
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.entity.Benefit
import com.bridalix.x.home.main.entity.LiveLabelModel
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel
import com.bridalix.x.home.main.viewmodel.ProductDetailsObserver
import java.util.Objects

/**
 * The objects array is indexed by view position from mapBindings, so index 9 is the included
 * header binding and 10 and 11 are the id-only views listed in sViewsWithIds.
 */
class XhViewFloatProductBindingImpl private constructor(component: DataBindingComponent?, view: View, objects: Array<Any?>): XhViewFloatProductBinding(component, view, 1, objects[0] as ConstraintLayout, objects[1] as ImageView?, objects[4] as LinearLayout?, objects[11] as LinearLayout?, objects[10] as ConstraintLayout?, objects[2] as TextView?, objects[9] as XhItemMaterialHeadviewBinding?, objects[8] as TextView?, objects[5] as TextView?, objects[7] as TextView?, objects[3] as TextView?, objects[6] as TextView?){
    var mClickListener: OnClickListenerImpl? = null
    /**
     * Starts with every bit set; the init block then replaces it with 16 through invalidateAll.
     */
    var mDirtyFlags: Long = -1
    init {
        rootView.tag = null
        productImage.tag = null
        benefitLayout.tag = null
        nameTextView.tag = null
        setContainedBinding(headBinding)
        clickView.tag = null
        saveMoneyTextView.tag = null
        marketingLabelTextView.tag = null
        priceTextView.tag = null
        profitTextView.tag = null
        setRootTag(view)
        // Queues a full first pass, because 16 matches all three masks in executeBindings.
        invalidateAll()

    }
    constructor(component: DataBindingComponent?, view: View): this(component, view, ViewDataBinding.mapBindings(component, view,12, sIncludes, sViewsWithIds));

    public override fun executeBindings() {
        var flagValue: Long = 0
        var textValue: String? = null
        var benefitStr: String? = null
        var saveMoneyStr: String? = null
        var benefitVisibility = 0
        var marketingLabelTextViewModel: LiveLabelModel? = null
        var saveMoneyVisiblility = 0
        var profitVisibility = 0
        var priceReplace: String? = null
        var benefit: Benefit? = null

        // Reading and zeroing under the same lock the setters use means a setter racing with this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized(this){
            flagValue = mDirtyFlags
            mDirtyFlags = 0
        }
        var dataValue: ProductBean? = mProduct
        var hasBenefit = false
        var hasProfit = false
        var hasSaveMoney = false

        // Mask 18 is product (2) or full invalidate (16); the CommonEntityHelper calls run even
        // when the product is null, with a null benefit.
        if((flagValue and 18) != 0L){
            if(dataValue != null){
                textValue = dataValue.name
                marketingLabelTextViewModel = dataValue.marketingLabel
                benefit = dataValue.benefit
            }
            priceReplace = CommonEntityHelper.formatPrice(dataValue)
            hasProfit = CommonEntityHelper.hasProfit(benefit)
            hasSaveMoney = CommonEntityHelper.hasSaveMoney(benefit)
            benefitStr = CommonEntityHelper.formatProfit(benefit)
            hasBenefit = CommonEntityHelper.hasBenefit(benefit)
            saveMoneyStr = CommonEntityHelper.formatSaveMoney(benefit)
            if((flagValue and 18) != 0L){
                flagValue = flagValue or if(hasProfit) 256L else 128L
            }
            if((flagValue and 18) != 0L){

                flagValue = flagValue or if(hasSaveMoney) 4096L else 2048L
            }
            if((flagValue and 18) != 0L){
                flagValue = flagValue or if(hasBenefit) 1024L else 512L
            }
            // Zero and 8 are View.VISIBLE and View.GONE.
            profitVisibility = if(hasProfit) 0 else 8
            saveMoneyVisiblility = if(hasSaveMoney) 0 else 8
            benefitVisibility = if (hasBenefit) 0 else 8
        }
        var value:Boolean? = null
        var androidResId_1: Drawable? = null
        if((flagValue and 20) != 0L){
            value = mTransparentBackground
            var transparentBackground: Boolean? = value
            if ((flagValue and 20) != 0L) {
                flagValue = flagValue or if(value?:false) 64L else 32L
            }
            // A null flag falls through to the white-to-grey drawable, the same as false.
            if(transparentBackground != null && transparentBackground){
                androidResId_1 = AppCompatResources.getDrawable(rootView.context, R.drawable.xh_c_transparent)
            }else{
                androidResId_1 = AppCompatResources.getDrawable(rootView.context, R.drawable.xh_g_white_to_ededed)
            }
        }
        var mViewModel: HomeMaterialViewModel? = null
        var productChoseViewModelOnClickViewkotlinJvmInternalAndroidViewViewSingleClickIntString: OnClickListenerImpl? = null
        // Mask 24 is view model (8) or full invalidate; with a null view model the local listener
        // stays null and the click view's listener is cleared below.
        if((flagValue and 24) != 0L){
            mViewModel = this.mViewModel
            if(mViewModel != null){
                productChoseViewModelOnClickViewkotlinJvmInternalAndroidViewViewSingleClickIntString = mClickListener
                // One listener instance is kept across passes and only its mValue is swapped.
                if(productChoseViewModelOnClickViewkotlinJvmInternalAndroidViewViewSingleClickIntString == null){
                    productChoseViewModelOnClickViewkotlinJvmInternalAndroidViewViewSingleClickIntString = OnClickListenerImpl()
                    mClickListener = productChoseViewModelOnClickViewkotlinJvmInternalAndroidViewViewSingleClickIntString
                }
                productChoseViewModelOnClickViewkotlinJvmInternalAndroidViewViewSingleClickIntString?.mValue = mViewModel
            }
        }
        if((flagValue and 20) != 0L){
            ViewBindingAdapter.setBackground(rootView, androidResId_1)
        }
        if((18L and flagValue) != 0L){
            com.bridalix.x.home.main.adapter.ViewBindingAdapter.setProductLabel(productImage, dataValue)
            benefitLayout.visibility = benefitVisibility
            TextViewBindingAdapter.setText(nameTextView, textValue)
            TextViewBindingAdapter.setText(saveMoneyTextView, saveMoneyStr)
            saveMoneyTextView.visibility = saveMoneyVisiblility
            com.bridalix.x.home.main.adapter.ViewBindingAdapter.setMarketingLabel(marketingLabelTextView, marketingLabelTextViewModel)
            // Long prices get a smaller font: a nine-character price string is shown at 13sp, an
            // eight-character one at 15sp.
            priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if(priceReplace!!.length >= 9) 13.0f else 15.0f)
            TextViewBindingAdapter.setText(priceTextView, priceReplace)
            TextViewBindingAdapter.setText(profitTextView, benefitStr)
            profitTextView.visibility = profitVisibility
        }
        if((24L and flagValue) != 0L){
            clickView.setOnClickListener(productChoseViewModelOnClickViewkotlinJvmInternalAndroidViewViewSingleClickIntString)
        }
        // The header binding is executed on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(headBinding)

    }

    override fun invalidateAll() {
        synchronized(this){
            mDirtyFlags = 16
        }
        headBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work if this binding or the included header has dirty state.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this){
            if(mDirtyFlags != 0L){
                return true
            }
        }
        if(headBinding.hasPendingBindings()){
            return true
        }
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        headBinding.setLifecycleOwner(owner)
    }

    /**
     * Only ids 32, 17 and 38 are accepted; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if(32 == variableId){
            setProduct(value as ProductBean?)
        }else if(17 == variableId){
            setTransparentBackground(value as Boolean?)
        }else if(38 == variableId){
            setViewModel(value as HomeMaterialViewModel?)
        }else{
            variableSet = false
        }
        return variableSet
    }

    override fun setProduct(Product: ProductBean?) {
        this.mProduct = Product
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 2
        }
        super.notifyPropertyChanged(32)
        super.requestRebind()
    }

    override fun setTransparentBackground(TransparentBackground: Boolean?) {
        this.mTransparentBackground = TransparentBackground
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 4
        }
        super.notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: HomeMaterialViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this){
            mDirtyFlags = mDirtyFlags or 8
        }
        super.notifyPropertyChanged(38)
        super.requestRebind()
    }

    /**
     * Local field 0 is the included header binding; changes to any other observed field are
     * ignored.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when(localFieldId){
            0 -> {
                `object` as XhItemMaterialHeadviewBinding?
                return onHeadBindingChanged(fieldId)
            }
            else -> return false
        }

    }
    /**
     * Only field id 0 marks bit 1 and reports the change as handled.
     */
    fun onHeadBindingChanged(fieldId: Int): Boolean {
        when(fieldId){
            0 -> {
                synchronized(this){
                    mDirtyFlags = mDirtyFlags or 1
                }
                return true
            }
        }
        return false
    }
    class OnClickListenerImpl : View.OnClickListener{
        var mValue: HomeMaterialViewModel? = null
        override fun onClick(view: View) {
            // Throws NullPointerException if executeBindings has not yet given this listener a
            // view model.
            var _mViewModel = Objects.requireNonNull<HomeMaterialViewModel>(mValue)
            // The whole click, tracking included, is skipped when isFastRepeatClick reports true
            // for this view within 1000 ms.
            if(!FastRepeatClickUtils.isFastRepeatClick(view, 1000L)){
                var product = _mViewModel.fragment.product
                // The detail request and loading dialog happen only when a product with a
                // non-empty activityProductId is present.
                if(product != null && !TextUtils.isEmpty(product.activityProductId)){
                    var activityProductId = product.activityProductId!!
                    var loadingDialog = LoadingDialog(MXApp.getCurrentActivity())
                    loadingDialog.show()
                    var homeModel = HomeModel
                    homeModel.api
                        .getProductDetail(activityProductId)
                        .compose(MXNetTransformer())
                        .subscribe(ProductDetailsObserver(loadingDialog, _mViewModel))
                }
                // The tracking call runs even with a null product, passing nulls, and any
                // exception it throws is only printed.
                try {
                    AppHelpers.markProductClick(_mViewModel.fragment, "推荐购物袋商品列表", "下载图集", product?.activityId, product?.brandName, product?.activityProductId, product?.name, _mViewModel.fragment.liveNo, _mViewModel.fragment.materialParameter.let { if(it != null) it.liveName else "" }, "鱼群", 0, CommonEntityHelper.getLiveStatusText(product))
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }

    }


    companion object {
        /**
         * Describes one include, the header layout, placed at view index 9 under the root at index
         * 0, within twelve mapped views.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts
        val sViewsWithIds: SparseIntArray
        init {
            sIncludes = ViewDataBinding.IncludedLayouts(12)
            sIncludes.setIncludes(0, arrayOf("xh_item_material_headview"), intArrayOf(9), intArrayOf(R.layout.xh_item_material_headview))
            sViewsWithIds = SparseIntArray()
            // These two views have ids but no bound expressions; they fill indexes 10 and 11.
            sViewsWithIds.put(R.id.product_content_view, 10)
            sViewsWithIds.put(R.id.ll_label_content, 11)
        }
    }
}
