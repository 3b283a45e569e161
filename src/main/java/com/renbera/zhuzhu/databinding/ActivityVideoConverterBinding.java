/*
 * Holds typed references to the views of the video-converter layout and offers static factories
 * that inflate or bind that layout. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those call inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_video_converter. A subclass passes the views into
 * the protected constructor, and each field is final and set only there.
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

public abstract class ActivityVideoConverterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ComRoundRelativeLayout btnConvert;

  @NonNull
  public final ImageView ivUploadIcon;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final RadioButton rb480p;

  @NonNull
  public final RadioButton rb720p;

  @NonNull
  public final RadioButton rbAvi;

  @NonNull
  public final RadioButton rbMov;

  @NonNull
  public final RadioButton rbMp4;

  @NonNull
  public final RadioButton rbOriginal;

  @NonNull
  public final RadioGroup rgFormat;

  @NonNull
  public final RadioGroup rgResolution;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final TextView tvUploadSubHint;

  /**
   * The view parameters must arrive in exactly this order. Swapping two parameters of the same
   * type, such as two RadioButtons, would still compile but would store the wrong view in each
   * field.
   */
  protected ActivityVideoConverterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ComRoundRelativeLayout btnConvert, ImageView ivUploadIcon,
      LinearLayout layoutUpload, RadioButton rb480p, RadioButton rb720p, RadioButton rbAvi,
      RadioButton rbMov, RadioButton rbMp4, RadioButton rbOriginal, RadioGroup rgFormat,
      RadioGroup rgResolution, TextView tvUploadHint, TextView tvUploadSubHint) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConvert = btnConvert;
    this.ivUploadIcon = ivUploadIcon;
    this.layoutUpload = layoutUpload;
    this.rb480p = rb480p;
    this.rb720p = rb720p;
    this.rbAvi = rbAvi;
    this.rbMov = rbMov;
    this.rbMp4 = rbMp4;
    this.rbOriginal = rbOriginal;
    this.rgFormat = rgFormat;
    this.rgResolution = rgResolution;
    this.tvUploadHint = tvUploadHint;
    this.tvUploadSubHint = tvUploadSubHint;
  }

  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_video_converter and returns the binding built for
    // that layout, cast to this type.
    return ViewDataBinding.<ActivityVideoConverterBinding>inflateInternal(inflater, R.layout.activity_video_converter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoConverterBinding>inflateInternal(inflater, R.layout.activity_video_converter, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the default component is used.
   */
  public static ActivityVideoConverterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoConverterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here picks which binding is built for the view, and the result is cast
    // to this type.
    return (ActivityVideoConverterBinding)bind(component, view, R.layout.activity_video_converter);
  }
}
