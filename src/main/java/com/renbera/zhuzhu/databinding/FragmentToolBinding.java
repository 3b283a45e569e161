package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.R;

/**
 * View references for R.layout.fragment_tool.
 */
public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAudioConverter;

  @NonNull
  public final TextView tvUnitConverter;

  @NonNull
  public final TextView tvVideoCompressor;

  @NonNull
  public final TextView tvVideoConverter;

  @NonNull
  public final TextView tvWallpaper;

  protected FragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAudioConverter, TextView tvUnitConverter, TextView tvVideoCompressor, TextView tvVideoConverter, TextView tvWallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAudioConverter = tvAudioConverter;
    this.tvUnitConverter = tvUnitConverter;
    this.tvVideoCompressor = tvVideoCompressor;
    this.tvVideoConverter = tvVideoConverter;
    this.tvWallpaper = tvWallpaper;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, null, false, component);
  }

  public static FragmentToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentToolBinding)bind(component, view, R.layout.fragment_tool);
  }
}
