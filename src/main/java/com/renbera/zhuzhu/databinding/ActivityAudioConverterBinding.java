/*
 * Exposes fifteen id'd views of the audio-converter layout: the back button, the upload area with
 * its icon and hints, the input-format text, four setting rows each paired with a value text, and
 * the convert control. The static factories either inflate R.layout.activity_audio_converter or
 * bind an existing view of it. The forms without a component substitute
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking forms. Those forms
 * call inflateInternal or the inherited bind with this layout id. All fields are final and filled
 * once from ActivityAudioConverterBindingImpl.
 */
package com.renbera.zhuzhu.databinding;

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

import com.renbera.zhuzhu.ComRoundRelativeLayout;
import com.renbera.zhuzhu.R;

/**
 * View references for R.layout.activity_audio_converter.
 */
public abstract class ActivityAudioConverterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  /**
   * btnConvert is the ComRoundRelativeLayout from ComRound.kt, so it is clipped to 8dp rounded
   * corners.
   */
  @NonNull
  public final ComRoundRelativeLayout btnConvert;

  @NonNull
  public final ImageView ivUploadIcon;

  @NonNull
  public final LinearLayout layoutUpload;

  /**
   * The row fields are separate from the value texts. A listener on a row and the text of its tv
   * field are reached through different references.
   */
  @NonNull
  public final RelativeLayout rlBitRate;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final RelativeLayout rlOutputFormat;

  @NonNull
  public final RelativeLayout rlSampleRate;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvInputFormat;

  @NonNull
  public final TextView tvOutputFormat;

  @NonNull
  public final TextView tvSampleRate;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final TextView tvUploadSubHint;

  /**
   * The fifteen views arrive in alphabetical field order. The subclass pulls each one from its
   * mapped slot, for example btnConvert from slot 15 and tvBitRate from slot 12. Changing the
   * order here means changing it in the subclass call too.
   */
  protected ActivityAudioConverterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, ComRoundRelativeLayout btnConvert, ImageView ivUploadIcon, LinearLayout layoutUpload, RelativeLayout rlBitRate, RelativeLayout rlChannel, RelativeLayout rlOutputFormat, RelativeLayout rlSampleRate, TextView tvBitRate, TextView tvChannel, TextView tvInputFormat, TextView tvOutputFormat, TextView tvSampleRate, TextView tvUploadHint, TextView tvUploadSubHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConvert = btnConvert;
    this.ivUploadIcon = ivUploadIcon;
    this.layoutUpload = layoutUpload;
    this.rlBitRate = rlBitRate;
    this.rlChannel = rlChannel;
    this.rlOutputFormat = rlOutputFormat;
    this.rlSampleRate = rlSampleRate;
    this.tvBitRate = tvBitRate;
    this.tvChannel = tvChannel;
    this.tvInputFormat = tvInputFormat;
    this.tvOutputFormat = tvOutputFormat;
    this.tvSampleRate = tvSampleRate;
    this.tvUploadHint = tvUploadHint;
    this.tvUploadSubHint = tvUploadSubHint;
  }

  @NonNull
  public static ActivityAudioConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioConverterBinding>inflateInternal(inflater, R.layout.activity_audio_converter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns binding.root detached, ready for
    // setContentView or for adding to a container.
    return ViewDataBinding.<ActivityAudioConverterBinding>inflateInternal(inflater, R.layout.activity_audio_converter, null, false, component);
  }

  public static ActivityAudioConverterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioConverterBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here. The view must already come from activity_audio_converter for the
    // cast to match.
    return (ActivityAudioConverterBinding)bind(component, view, R.layout.activity_audio_converter);
  }
}
