package com.velvovio.lib.mediapreview;

import androidx.viewpager.widget.ViewPager;

public class MediaPreviewActivity$2 extends ViewPager.SimpleOnPageChangeListener {
  public final MediaPreviewActivity activity;

  public MediaPreviewActivity$2(MediaPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // Cancels any pending auto-hide so that controls show on the new page. updateVideoView posts
    // it again for video pages.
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
