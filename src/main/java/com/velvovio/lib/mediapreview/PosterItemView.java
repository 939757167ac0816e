/*
 * Shows one poster page of a media preview. The constructor inflates the poster layout into this
 * view and keeps its loading text and image. setUrl then either shows the loading text or hands
 * the URL to Glide, which loads it into the image using the request options built once in the
 * constructor.
 */
package com.velvovio.lib.mediapreview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class PosterItemView extends RelativeLayout {

    public TextView loadingView;
    public ImageView pageImage;

    public View rootView;
    /**
     * Built once per view and applied to every load in setUrl, so all loads from this view share
     * the same options.
     */
    public RequestOptions requestOptions;

    public PosterItemView(Context context) {
        super(context, null, -1);
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        // With attachToRoot true, the layout becomes a child of this RelativeLayout and inflate
        // returns this view, so the lookups below search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.mp_page_poster, this, true);
        loadingView = rootView.findViewById(R.id.tvLoading);
        pageImage = rootView.findViewById(R.id.pageImage);
    }

    public void setUrl(String url) {
        Log.i("PosterItemView", "setUrl, url=" + url);
        // TextUtils.isEmpty is true for both null and "", so either one keeps the image hidden and
        // starts no load.
        if (TextUtils.isEmpty(url)) {
            loadingView.setVisibility(View.VISIBLE);
            pageImage.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            pageImage.setVisibility(View.VISIBLE);
            RequestBuilder builderNew = Glide.with(this).asDrawable().load(url);
            builderNew.apply(requestOptions);
            builderNew.into(pageImage);
        }
    }

}
