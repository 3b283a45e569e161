/*
 * Gives typed access to twenty views of the activity_video_compressor layout: nine RadioButtons,
 * three RadioGroups, two ImageViews, a LinearLayout, a ComRoundRelativeLayout and four TextViews.
 * It declares no bindable variable, so the binding only exposes views and carries no model. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_video_compressor, and bind wraps a view already inflated; the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.ComRoundRelativeLayout;
import com.renbera.zhuzhu.R;

public abstract class ActivityVideoCompressorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  /**
   * Named as a button but typed ComRoundRelativeLayout, while btnBack is an ImageView.
   */
  @NonNull
  public final ComRoundRelativeLayout btnCompress;

  @NonNull
  public final ImageView ivUploadIcon;

  @NonNull
  public final LinearLayout layoutUpload;

  /**
   * The nine RadioButton fields are independent references; nothing here ties any of them to
   * rgFormat, rgQuality or rgResolution, so grouping comes from the layout alone.
   */
  @NonNull
  public final RadioButton rb480p;

  @NonNull
  public final RadioButton rb720p;

  @NonNull
  public final RadioButton rbAvi;

  @NonNull
  public final RadioButton rbHigh;

  @NonNull
  public final RadioButton rbLow;

  @NonNull
  public final RadioButton rbMedium;

  @NonNull
  public final RadioButton rbMov;

  @NonNull
  public final RadioButton rbMp4;

  @NonNull
  public final RadioButton rbOriginal;

  /**
   * Three RadioGroups named for format, quality and resolution; their checked state must be read
   * from the views, as no variable in this binding mirrors it.
   */
  @NonNull
  public final RadioGroup rgFormat;

  @NonNull
  public final RadioGroup rgQuality;

  @NonNull
  public final RadioGroup rgResolution;

  @NonNull
  public final TextView tvCompressionRatio;

  @NonNull
  public final TextView tvEstimatedSize;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final TextView tvUploadSubHint;

  /**
   * Twenty parameters in alphabetical field order, each stored unchanged. Nine share the
   * RadioButton type, so a caller that passes them out of order still compiles and silently swaps
   * buttons.
   */
  protected ActivityVideoCompressorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, ComRoundRelativeLayout btnCompress,
      ImageView ivUploadIcon, LinearLayout layoutUpload, RadioButton rb480p, RadioButton rb720p,
      RadioButton rbAvi, RadioButton rbHigh, RadioButton rbLow, RadioButton rbMedium,
      RadioButton rbMov, RadioButton rbMp4, RadioButton rbOriginal, RadioGroup rgFormat,
      RadioGroup rgQuality, RadioGroup rgResolution, TextView tvCompressionRatio,
      TextView tvEstimatedSize, TextView tvUploadHint, TextView tvUploadSubHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCompress = btnCompress;
    this.ivUploadIcon = ivUploadIcon;
    this.layoutUpload = layoutUpload;
    this.rb480p = rb480p;
    this.rb720p = rb720p;
    this.rbAvi = rbAvi;
    this.rbHigh = rbHigh;
    this.rbLow = rbLow;
    this.rbMedium = rbMedium;
    this.rbMov = rbMov;
    this.rbMp4 = rbMp4;
    this.rbOriginal = rbOriginal;
    this.rgFormat = rgFormat;
    this.rgQuality = rgQuality;
    this.rgResolution = rgResolution;
    this.tvCompressionRatio = tvCompressionRatio;
    this.tvEstimatedSize = tvEstimatedSize;
    this.tvUploadHint = tvUploadHint;
    this.tvUploadSubHint = tvUploadSubHint;
  }

  /**
   * With attachToRoot true the views are added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityVideoCompressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCompressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCompressorBinding>inflateInternal(inflater, R.layout.activity_video_compressor, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, leaving the returned root detached.
   */
  @NonNull
  public static ActivityVideoCompressorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCompressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCompressorBinding>inflateInternal(inflater, R.layout.activity_video_compressor, null, false, component);
  }

  public static ActivityVideoCompressorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, so view must be the root of an activity_video_compressor layout.
   */
  @Deprecated
  public static ActivityVideoCompressorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoCompressorBinding)bind(component, view, R.layout.activity_video_compressor);
  }
}
