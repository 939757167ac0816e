/*
 * Holds references to the six views of the audio recording layout: the RelativeLayout root, the in
 * and out containers, the volume image and the timer row with its text. Static factories inflate
 * layout_audio, optionally into a parent, or bind an existing view of it. The short forms use
 * DataBindingUtil's default component. No data variable is declared; the class offers only the
 * view fields and these factories.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public abstract class LayoutAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioRecordVolume;

  @NonNull
  public final LinearLayout inView;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout outView;

  @NonNull
  public final RelativeLayout recodeView;

  @NonNull
  public final TextView tvTimer;

  /**
   * Three parameters are LinearLayouts, so callers must keep the order inView, llTimer, outView,
   * or the fields point at the wrong containers.
   */
  public LayoutAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioRecordVolume, LinearLayout inView, LinearLayout llTimer, LinearLayout outView,
      RelativeLayout recodeView, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRecordVolume = audioRecordVolume;
    this.inView = inView;
    this.llTimer = llTimer;
    this.outView = outView;
    this.recodeView = recodeView;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToRoot false, reached through the deprecated two-argument
    // form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutAudioBinding>inflateInternal(inflater, R.layout.layout_audio, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutAudioBinding>inflateInternal(inflater, R.layout.layout_audio, root, attachToRoot, bindingComponent);
  }

  public static LayoutAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAudioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view came from layout_audio.
    return (LayoutAudioBinding)bind(bindingComponent, view, R.layout.layout_audio);
  }
}
