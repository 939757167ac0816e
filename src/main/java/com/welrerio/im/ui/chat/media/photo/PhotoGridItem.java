/*
 * Square album grid cell showing a photo thumbnail, a selection badge and a translucent overlay.
 * It implements Checkable so a grid can drive its selected state. The constructor inflates
 * item_photo_gridview into itself and sizes the image and its frame to a quarter of the screen
 * width. Callers load the picture with setUrl, SetBitmap or setImgResID. They then set the overlay
 * and badge through setChecked, setOrder and setEnabled; setOrder supplies the badge number, which
 * setChecked(true) leaves untouched.
 */
package com.welrerio.im.ui.chat.media.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.PxUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * 自定义相册显示图片的组件
 */
public class PhotoGridItem extends RelativeLayout implements Checkable {

    @SuppressWarnings("unused")
    private Context mContext;
    /**
     * Backing value for isChecked and toggle; only setChecked changes it.
     */
    private boolean mCheck; // 是否选中图片
    public ImageView mImageView;
    public TextView mSelect;
    public ImageView conver_iv;

    public void setUrl(String url) {
        if (mImageView != null) {
            // The placeholder goes on the background while Glide loads into the image itself,
            // leaving the placeholder underneath the loaded picture.
            mImageView.setBackgroundResource(R.drawable.icon_default_image);
            RequestBuilder builder = Glide.with(mImageView.getContext()).asDrawable();
            builder = builder.load(url);
            builder.into(mImageView);
        }
    }

    public FrameLayout image_layout;

    public PhotoGridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoGridItem(Context context) {
        this(context, null, 0);
    }

    public PhotoGridItem(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_photo_gridview, this);

        mSelect = (TextView) findViewById(R.id.photo_select);
        conver_iv = (ImageView) findViewById(R.id.conver_iv);
        image_layout = (FrameLayout) findViewById(R.id.image_layout);
        mImageView = (ImageView) findViewById(R.id.photo_img_view);

        // For example, a 1080-pixel-wide screen gives a 270 x 270 image and frame.
        int w = PxUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = w / 4;
        layoutParams.height = w / 4;
        mImageView.setLayoutParams(layoutParams);

        layoutParams = image_layout.getLayoutParams();
        layoutParams.width = w / 4;
        layoutParams.height = w / 4;
        image_layout.setLayoutParams(layoutParams);
    }

    /**
     * 设置照片
     */
    public void SetBitmap(Bitmap bitmap) {
        if (mImageView != null) {
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 返回PhotoImageView
     */
    public ImageView getImageView() {
        if (mImageView != null) {
            return mImageView;
        } else {
            return null;
        }
    }

    @Override
    public boolean isChecked() {
        return mCheck;
    }

    @Override
    public void setChecked(boolean checked) {
        this.mCheck = checked;
        // Checked shows a black overlay with alpha 0x33 (about 20%); unchecked hides the overlay
        // and clears the badge number.
        if (checked) {
            mSelect.setBackgroundResource(R.drawable.select_pic_bg);
            conver_iv.setVisibility(VISIBLE);
            conver_iv.setBackgroundColor(0x33000000);
        } else {
            conver_iv.setVisibility(GONE);
            mSelect.setBackgroundResource(R.drawable.icon_img_not_select);
            mSelect.setText("");
        }
    }

    /**
     * 设置不可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled cell gets a white overlay with alpha 0xBF (about 75%); enabling again does
        // not hide it, only setChecked(false) does.
        if (!enabled) {
            conver_iv.setVisibility(VISIBLE);
            conver_iv.setBackgroundColor(0xBFFFFFFF);
        }
    }

    public void setImgResID(int resid) {
        if (mImageView != null) {
            mImageView.setImageResource(resid);
            // The same resource is set as both image and background, so it also replaces any
            // placeholder setUrl left behind.
            mImageView.setBackgroundResource(resid);
        }
    }

    public void setOrder(int index) {
        // Zero or a negative index clears the badge, while 3 shows "3".
        if (index > 0) {
            mSelect.setText(String.valueOf(index));
        } else {
            mSelect.setText("");
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the overlay and badge follow the new state.
        setChecked(!mCheck);
    }

}
