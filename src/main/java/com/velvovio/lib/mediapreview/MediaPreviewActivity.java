/*
 * Full-screen pager, routed at /media/preview, that previews a list of MediaFile entries, where
 * type 1 is an image and type 2 a video. The position field tracks the shown page:
 * PageSelectedListener updates it on every swipe and then refreshes the page title, the action
 * label and the one active videoView. Overlay controls hide 3 seconds after showControls by
 * posting hideControlsTask on controlsLayout. Dragging the pager vertically fades the background
 * and can finish the activity. The right-hand action saves an image through Glide or a video
 * through SaveMediaConsumer.
 */
package com.velvovio.lib.mediapreview;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.listeners.PlayToggleListener;
import app.media.listeners.SaveMediaConsumer;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.velvovio.lib.mediapreview.databinding.MpActivityMediaPreviewBinding;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaServiceRouter;
import com.velvovio.lib.mediapreview.utils.MediaUtils;
import com.velvovio.lib.video.PxUtils;
import com.velvovio.lib.video.view.VideoPlayView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;

@Route("/media/preview")
@Export
public class MediaPreviewActivity extends AppCompatActivity {

    @Extra
    public ArrayList<MediaFile> files;

    @Extra
    public int position;

    @Extra
    public Bundle markBundle;

    public MpActivityMediaPreviewBinding binding;

    public PagerAdapter pagerAdapter;

    public VideoPlayView videoView;

    public PageScrollerUIController uiController;

    public float screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.mp_activity_media_preview);
        // Runs before files, position and markBundle are first read below, so the @Extra fields
        // are only used after this call.
        Rudolph.bind(this);

        uiController = new PageScrollerUIController();
        binding.setPageScrollerUIController(uiController);


        // Screen height scales the background fade in DefaultScrollDownListener.
        screenHeight = PxUtils.getScreenSize(this).y;

        // The adapter keeps the same files list, so pages and getMediaFile index the same entries.
        pagerAdapter = new PageScrollerAdapter(files);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new PageSelectedListener(this));

        binding.viewPager.setOnClickListener(new PlayToggleListener(this));
        binding.viewPager.setCurrentItem(position);

        binding.viewPager.setScrollDownListener(new DefaultScrollDownListener());

        // Shows a counter such as "3/10" for position 2 of ten files.
        binding.imagePageText.setText(pagerAdapter.getPageTitle(position));

        // Besides returning the label, getActionLabel dispatches event 3 for the file's type.
        String action = getActionLabel(getMediaFile(position));
        binding.barText.setText(action);

        uiController.isImagePage.set(getMediaFile(position).getType() == 1);

        updateVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the pager's current page view is a VideoPlayView and the tracked
        // position is a video. Its controller is then shown for 3000 ms and the cover is hidden.
        View view = binding.viewPager.getCurrentPageView();

        if (view != null && view instanceof VideoPlayView) {
            if (isCurrentVideo()) {
                VideoPlayView playView = (VideoPlayView) view;
                playView.play();
                playView.controller.show(3_000);
                playView.coverView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports event 2 first. Type 1 hands the uri to Glide with MediaUtils.SaveImageTarget as its
     * target, type 2 requests storage permission and passes the file to SaveMediaConsumer, and
     * other types do nothing further.
     */
    public void performAction(MediaFile file) {
        MediaServiceRouter.getService().dispatchEvent(file.getType(), 2, markBundle);
        if (file.getType() == 1) {
            try {
                String uri = file.getUri();
                // SIZE_ORIGINAL on both sides makes Glide deliver the full-size bitmap to the save
                // target.
                MediaUtils.SaveImageTarget target = new MediaUtils.SaveImageTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, this);
                RequestBuilder builder = Glide.with(this).asBitmap().load(uri);
                builder.into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (file.getType() == 2) {
            // A video with an empty uri skips the permission request, so nothing is saved.
            if (!TextUtils.isEmpty(file.getUri())) {
                RxPermissions rxPermissions = new RxPermissions(this);
                // rxpermissions emits whether the permission was granted, and SaveMediaConsumer
                // receives that value together with the file.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new SaveMediaConsumer(this, file), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }

    /**
     * Hides the data-bound overlay and, when a video is active, its playback controller.
     */
    public final Runnable hideControlsTask = new Runnable() {

        @Override
        public void run() {
            uiController.controlsShown.set(false);
            if (null!=videoView) {
                videoView.controller.hide();
            }
        }
    };


    public final void showControls() {
        uiController.controlsShown.set(true);
        if (null!=videoView) {
            videoView.controller.show(3_000);
        }
        // Removing before reposting makes repeated calls restart the 3-second timer instead of
        // queuing several hides.
        binding.controlsLayout.removeCallbacks(hideControlsTask);
        binding.controlsLayout.postDelayed(hideControlsTask, 3_000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown while dispatching is swallowed, and the touch is
        // reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void onClose(View view) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (videoView != null) {
            videoView.stop(false);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so onCreate used the extra position and only the
        // field is overwritten here with the value saved under "POSITION".
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            position = savedInstanceState.getInt("POSITION");

            if (isCurrentVideo()) {
                showControls();
            }
        }
    }

    public final void onRightClick(View v) {
        // Uses the pager's current item rather than the position field to choose the file.
        performAction(getMediaFile(binding.viewPager.getCurrentItem()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("POSITION", position);
    }

    /**
     * A null or empty list gives null, while an index out of range throws from ArrayList.get.
     */
    public MediaFile getMediaFile(int position) {
        if (null==files || files.isEmpty()) {
            return null;
        }
        return files.get(position);
    }

    /**
     * Each call dispatches event 3, including on every page change. Type 1 gets the download label
     * and any other type gets the forward label.
     */
    public String getActionLabel(MediaFile file) {
        if (null == file) {
            return "";
        }

        MediaServiceRouter.getService().dispatchEvent(file.getType(), 3, markBundle);

        return getString(file.getType() == 1 ? R.string.mp_download : R.string.mp_forward);
    }

    /**
     * Keeps at most one playing video: the previous one is stopped and dropped before the new page
     * is checked. The cast relies on the adapter inflating a VideoPlayView for each type 2 file.
     */
    public final void updateVideoView() {
        if (null!=videoView) {
            videoView.stop(true);
            videoView = null;
        }
        if (isCurrentVideo()) {
            VideoPlayView playView = (VideoPlayView) binding.viewPager.getCurrentPageView();
            if (null!=playView) {
                videoView = playView;
                videoView.play();
                showControls();
            }
        }
    }

    /**
     * Reads the position field, so callers must update position before calling this.
     */
    public final boolean isCurrentVideo() {
        MediaFile file = getMediaFile(position);
        return null!=file&&file.getType()== 2;
    }

    /**
     * Observable flags for the layout. The controls start shown, the bars hidden and the page
     * treated as an image until onCreate sets isImagePage.
     */
    public class PageScrollerUIController {

        public ObservableField<Boolean> controlsShown = new ObservableField<>(true);

        public ObservableField<Boolean> barsVisible = new ObservableField<>(false);


        public ObservableField<Boolean> isImagePage = new ObservableField<>(true);

    }

    public class DefaultScrollDownListener implements ScaleViewPager.ScrollDownListener {

        @Override
        public void onDragProgress(float dx, float dy) {

            dy = Math.abs(dy);

            // Example: with a screen height of 2000 the fade span is 500, so dy 250 gives alpha
            // 0.5, dy 500 gives 0, and a longer drag goes below 0.
            float alpha = 1 - dy / (screenHeight / 4);

            binding.viewBackground.setAlpha(alpha);
        }

        @Override
        public void onDragDismiss() {

            MediaPreviewActivity.this.finish();
        }

        @Override
        public void onDragStart() {
            uiController.barsVisible.set(true);
        }

        @Override
        public void onDragCancel() {
            uiController.barsVisible.set(false);
        }

    }

    /**
     * Static class that holds the activity explicitly; it is registered once in onCreate.
     */
    public static class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
        public final MediaPreviewActivity activity;

        public PageSelectedListener(MediaPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // Cancels any pending hide so the controls stay visible. On a video page
            // updateVideoView posts a fresh hide through showControls.
            this.activity.binding.controlsLayout.removeCallbacks(this.activity.hideControlsTask);
            this.activity.uiController.controlsShown.set(Boolean.valueOf(true));
            this.activity.uiController.isImagePage.set(Boolean.valueOf(this.activity.getMediaFile(position).getType() == 1));
            // Must be set before updateVideoView, which reads position through isCurrentVideo.
            this.activity.position = position;
            this.activity.binding.imagePageText.setText(this.activity.pagerAdapter.getPageTitle(position));
            this.activity.binding.barText.setText(this.activity.getActionLabel(this.activity.getMediaFile(position)));
            this.activity.updateVideoView();
        }
    }
}
