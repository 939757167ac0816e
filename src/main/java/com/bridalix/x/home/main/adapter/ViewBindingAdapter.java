/*
 * Data-binding adapters that style home list views from layout attributes: product label images,
 * marketing label text, strike-through text and a two-value text size, plus a measuring helper.
 * The two label adapters hide their view when the model or its type is null or unmatched. Each
 * case sets every visual property, because the same view can be bound again with a different
 * model.
 */
package com.bridalix.x.home.main.adapter;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.x.home.R;
import com.bridalix.x.home.main.entity.LiveLabelModel;
import com.bridalix.x.home.main.entity.ProductBean;

public class ViewBindingAdapter {


    @BindingAdapter(value = {"xh_change_text_size"})
    public static void setChangeTextSize(TextView textView, int size) {
        // Only two sizes come out: any size above 9 gives 9 sp, so 12 becomes 9, while 9 or less
        // gives 11 sp, so 5 becomes 11.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size > 9 ? 9 : 11);
    }


    /**
     * 测量工具
     */
    public static int measureWidth(View view) {
        // Both specs are UNSPECIFIED with size 0, so the view reports its natural width with no
        // parent limit; getMeasuredWidth is only meaningful after this call.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    @BindingAdapter(value = {"xh_product_label"})
    public static void setProductLabel(ImageView view, ProductBean bean) {
        // Every level is checked for null before the switch, because switching on the boxed label
        // type unboxes it and would throw on null.
        if (bean == null || bean.getProductLabel() == null || bean.getProductLabel().getLabelType() == null) {
            view.setVisibility(View.GONE);
        } else {
            // Types 1 to 4 each show the image with its own background drawable; any other value
            // hides it.
            switch (bean.getProductLabel().getLabelType()) {
                case 1:
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.xr_label_gj);
                    break;
                case 2:
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.xr_label_xxzd);
                    break;
                case 3:
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.xr_label_mcyp);
                    break;
                case 4:
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.xr_label_dpqc);
                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    }


    @BindingAdapter(value = {"xh_marketing_label"})
    public static void setMarketingLabel(TextView view, LiveLabelModel model) {
        if (model == null || model.getLabelType() == null) {
            view.setVisibility(View.GONE);
        } else {
            // Type 2 shows a start icon with fixed text, type 3 shows the model's description,
            // types 4 and 5 show only a background image, and other values hide the view.
            switch (model.getLabelType()) {
                case 2:
                    view.setVisibility(View.VISIBLE);
                    view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(view.getContext(), R.drawable.xr_second_kill), null, null, null);
                    view.setBackgroundResource(R.drawable.xr_shape_f9bfbf_two_rect);
                    view.setPaddingRelative(SizeUtils.dp2px(5.0F), 0, SizeUtils.dp2px(5.0F), 0);
                    // This 4 goes straight through as pixels, unlike the converted horizontal
                    // padding.
                    view.setCompoundDrawablePadding(4);
                    view.setText("秒杀");
                    break;
                case 3:
                    view.setVisibility(View.VISIBLE);
                    // The icon must be cleared here, or a view last bound as type 2 would keep it.
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    view.setBackgroundResource(R.drawable.xr_shape_ff1010_3_rect);
                    view.setPaddingRelative(SizeUtils.dp2px(5.0F), 0, SizeUtils.dp2px(5.0F), 0);
                    view.setText(model.getLabelDesc());
                    break;
                case 4:
                    view.setVisibility(View.VISIBLE);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    view.setPaddingRelative(0, 0, 0, 0);
                    view.setBackgroundResource(R.drawable.xh_explosive);
                    view.setText("");
                    break;
                case 5:
                    view.setVisibility(View.VISIBLE);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    view.setPaddingRelative(0, 0, 0, 0);
                    view.setBackgroundResource(R.drawable.xh_super_explosive);
                    view.setText("");
                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @BindingAdapter(value = {"xh_text_view_del_line"})
    public static void setTextViewDelLine(TextView view, boolean isDelBool) {
        if (isDelBool) {
            // setFlags replaces the whole flag set with strike-through alone, which is why
            // anti-aliasing is switched back on next.
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            view.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            // Only the strike-through bit is cleared; the other paint flags are kept.
            view.getPaint().setFlags(view.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
