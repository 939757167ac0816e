/*
 * Lets the user pick another SKU of a product for an existing order and submits the change. The
 * setters, chained after newInstance, supply the product, order detail, location type and
 * callback. setViewStates, which needs the views bound in onViewCreated, renders the product and
 * one checkable chip per SKU, and a chip tap records skuId. Confirm calls modifyProduct, which
 * picks an order number by order status, posts a ModifyOrderSkuBody to the cs API and, on the main
 * thread, toasts the result, posts an MSResultBody on IMBus and dismisses.
 */
package com.welrerio.im.ui.dialog;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.chat.dialog.ModifySizeDialogCloseListener;
import app.helper.TextBuilders;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.ModifyOrderSkuBody;
import com.welrerio.im.akc.api.response.smart.ProductDetailRes;
import com.welrerio.im.akc.api.response.smart.SKU;
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.order.adapter.ThreeLevelDetail;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.PxUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

public class ModifySizeDialog extends BottomDialog {
    private static final String TAG = "ModifySizeDialog";

    private ImageView product_avatar;
    private TextView product_name;
    private TextView product_price;
    private TextView product_market_price;
    private FlexboxLayout select_size_label_layout;
    private TextView confirm_btn;


    private ProductDetailRes product;
    private DialogCallback callback;
    /**
     * Shared Glide options: center crop, with the default avatar shown while loading and on error;
     * setViewStates adds a 4 dp rounded-corner transform on top.
     */
    public RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar);

    /**
     * Sent as a decimal string in the request body and not otherwise read here.
     */
    private int locationType;
    private ThreeLevelDetail orderDetail;
    /**
     * SKU number of the checked chip; it stays empty until a chip is tapped, and modifyProduct
     * sends nothing while it is empty.
     */
    private String skuId;

    public ModifySizeDialog() {
    }

    public static ModifySizeDialog newInstance() {
        return new ModifySizeDialog();
    }

    public ModifySizeDialog setLocationType(int locationType) {
        this.locationType = locationType;
        return this;
    }

    public ModifySizeDialog setProduct(ProductDetailRes product) {
        this.product = product;
        return this;
    }

    public ModifySizeDialog setOrderDetail(ThreeLevelDetail orderDetail) {
        this.orderDetail = orderDetail;
        return this;
    }

    /**
     * Returns DialogFragment rather than ModifySizeDialog, so in a chain it has to come last.
     */
    public DialogFragment setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_modify_specification;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        product_avatar = (ImageView) view.findViewById(R.id.product_avatar);
        product_name = (TextView) view.findViewById(R.id.product_name);
        product_price = (TextView) view.findViewById(R.id.product_price);
        product_market_price = (TextView) view.findViewById(R.id.product_market_price);
        select_size_label_layout = (FlexboxLayout) view.findViewById(R.id.select_size_label_layout);
        confirm_btn = (TextView) view.findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener((v) -> modifyProduct());
        view.findViewById(R.id.close_btn).setOnClickListener(new ModifySizeDialogCloseListener(this));
    }

    private void modifyProduct() {
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        // orderDetail must already be set, as it is dereferenced here. Status 1 takes adOrderNo,
        // status 0 takes twoOrderNo, and any other status leaves orderId empty, which ends the
        // call with a toast. orderId only gates and logs the call; the body carries twoOrderNo and
        // threeOrderNo.
        String orderId = "";
        if (orderDetail.orderStatusValue == 1) {
            orderId = orderDetail.adOrderNo;
        } else if (orderDetail.orderStatusValue == 0) {
            orderId = orderDetail.twoOrderNo;
        }
        IMLogger.d(TAG, TextBuilders.newBuilderStr("modifyProduct, orderStateValue:")
                .append(orderDetail.orderStatusValue)
                .append(",orderId:").append(orderId).toString());
        if (TextUtils.isEmpty(orderId)) {
            IMToaster.showShortAlert(getContext(), "当前订单已经不支持修改，请刷新页面");
            return;
        }
        ModifyOrderSkuBody body = new ModifyOrderSkuBody();
        body.setAkid(Config.userSettings().getImUserId());
        body.setLocationType(String.valueOf(locationType));
        body.setTwoOrderNo(orderDetail.twoOrderNo);
        body.setThreeOrderNo(orderDetail.threeOrderNo);
        body.setSkuId(skuId);
        APIService.getInstance()
                .getCsApi()
                .modifyOrderSku(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleCallback<HttpResponse<Object>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed call reports outcome 0 for threeOrderNo on IMBus, the same
                        // event shape onNext uses, then closes the dialog and shows the error
                        // text.
                        MSResultBody msResultBody = new MSResultBody(orderDetail.threeOrderNo, 1, 0);
                        IMBus.get().post(msResultBody);
                        IMLogger.e(TAG,
                                "modifyProduct",
                                throwable);
                        ModifySizeDialog.this.dismiss();
                        IMToaster.showShortAlert(getContext(), throwable.getMessage());
                    }

                    @Override
                    public void onNext(@NotNull HttpResponse<Object> response) {
                        IMToaster.showShortAlert(getContext(), response.getMessage());
                        // 发送是否修改成功
                        MSResultBody msResultBody = new MSResultBody(orderDetail.threeOrderNo, 1, response.isSuccess() ? 1 : 0);
                        IMBus.get().post(msResultBody);

                        // On success with a callback, onConfirm runs before dismiss; on success
                        // with no callback the method returns early and the dialog stays open;
                        // when the server reports failure the dialog is just dismissed.
                        if (response.isSuccess()) {
                            if (callback == null) {
                                return;
                            }
                            callback.onConfirm(ModifySizeDialog.this);
                        }
                        ModifySizeDialog.this.dismiss();
                    }
                });
    }


    @Override
    public void setViewStates() {
        // product must be set before this runs; every field below is read from it without a null
        // check.
        Glide.with(getContext())
                .load(product.getPictureUrl())
                .apply(options.transform(new RoundedCornersTransformation(PxUtils.dp2px(getContext(), 4.0F), 0)))
                .into(product_avatar);
        product_name.setText(product.getProductName());
        product_price.setText(product.getPrice());
        // setPaintFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through line on the tag price.
        product_market_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        product_market_price.setText(product.getTagPrice());

        // Clears chips left by any earlier call, which also keeps the layout holding only the
        // CheckedTextViews that the click handler casts to.
        select_size_label_layout.removeAllViews();

        // padding_16 is 5 dp, used as both start and end margin, so neighbouring chips sit 10 dp
        // apart; chips get 7 dp vertical and 30 dp horizontal padding.
        int padding_16 = DisplayUtils.dp2px(getContext(), 5);
        int padding_tb = DisplayUtils.dp2px(getContext(), 7);
        int padding_lr = DisplayUtils.dp2px(getContext(), 30);

        if (product.getSkuList() != null) {
            for (SKU sku : product.getSkuList()) {
                CheckedTextView tv = new CheckedTextView(getContext());
                tv.setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
                tv.setTextSize(13);
                tv.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_appraise_text_color));
                StateListDrawable selector = new StateListDrawable();
                Drawable unchecked = ContextCompat.getDrawable(getContext(), R.drawable.shape_satisfaction_label_unchecked_bg);
                Drawable checked = ContextCompat.getDrawable(getContext(), R.drawable.shape_satisfaction_label_checked_bg);
                // The two states are exclusive, so each chip shows the checked background exactly
                // when isChecked() is true.
                selector.addState(new int[]{-android.R.attr.state_checked}, unchecked);
                selector.addState(new int[]{android.R.attr.state_checked}, checked);
                tv.setBackground(selector);

                tv.setText(sku.getProperties());
                FlexboxLayout.LayoutParams ll = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.setMarginStart(padding_16);
                ll.setMarginEnd(padding_16);
                tv.setLayoutParams(ll);
                // Tapping a chip checks it, stores its skuNo and enables confirm, then unchecks
                // every other checked chip, so at most one chip is checked; tapping the checked
                // chip again keeps it checked.
                tv.setOnClickListener((v) -> {
                    CheckedTextView textView = (CheckedTextView) v;
                    textView.setChecked(true);
                    skuId = sku.getSkuNo();
                    confirm_btn.setEnabled(true);
                    for (int i = 0; i < select_size_label_layout.getChildCount(); i ++) {
                        CheckedTextView child = (CheckedTextView) select_size_label_layout.getChildAt(i);
                        if (child != v && child.isChecked()) {
                            child.toggle();
                        }
                    }
                });
                select_size_label_layout.addView(tv);
            }

        }


    }

    @Override
    public void setDialogBackground(@org.jetbrains.annotations.Nullable Window window) {
        // A missing window is skipped; otherwise the white top-corner background replaces the
        // default one.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.drawable.bg_white_top_corner);
    }

    /**
     * Called with this dialog after the server accepts the SKU change, just before the dialog
     * dismisses itself.
     */
    public interface DialogCallback {
        void onConfirm(DialogFragment dialog);
    }
}
