/*
 * Supplies one pager page per MediaFile. A type 2 file becomes a looping VideoPlayView with its
 * cover and uri, and any other type becomes an ImageView that Glide loads with full disk caching
 * and no animation. Each page view is added to the container, returned as its own key, matched by
 * identity in isViewFromObject and removed in destroyItem. Every page is tagged with its index
 * under mp_page_position.
 */
package com.velvovio.lib.mediapreview;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.video.view.VideoPlayView;

import java.util.List;

public class PageScrollerAdapter extends PagerAdapter {

    public RequestOptions requestOptions;

    public PageScrollerAdapter(List<MediaFile> files) {
        this.files = files;
        // One options object is shared by all image loads; DiskCacheStrategy.ALL caches both the
        // source and the transformed result.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
    }

    public List<MediaFile> files;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        MediaFile mediaFile = files.get(position);

        View view;

        // Only type 2 is a video; type 1 and any other value are shown as images.
        if (mediaFile.getType() == 2) {
            VideoPlayView playView = (VideoPlayView) LayoutInflater.from(container.getContext()).inflate(R.layout.mp_page_video, container, false);
            playView.setCover(mediaFile.getVideoCover());
            playView.setVideo(mediaFile.getUri());
            playView.setPlayBarBackground(ContextCompat.getColor(container.getContext(), R.color.mp_black_alpha99));
            playView.setTag(R.id.mp_page_position, position);
            playView.setRepeat(true);
            // Autoplays only when the container is still empty, that is, for the first page
            // created. After that, playback is started by the activity's updateVideoView.
            if (container.getChildCount() == 0) {
                playView.play();
            }
            view = playView;
            container.addView(view);
        } else {
            ImageView imageView = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.mp_page_image, container, false);
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(mediaFile.getUri());
            requestBuilder.apply(requestOptions);
            requestBuilder.into(imageView);
            imageView.setTag(R.id.mp_page_position, position);
            view = imageView;
            container.addView(view);
        }

        return view;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return files == null ? 0 : files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object object) {
        viewGroup.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Example: position 0 with five files gives "1/5".
        return (position + 1) + "/" + files.size();
    }
}
