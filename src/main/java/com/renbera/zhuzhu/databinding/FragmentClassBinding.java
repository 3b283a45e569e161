/*
 * Holds typed references to the 24 views of the fragment_class layout, including a
 * StorageRingView, plus a bindable BaseViewModel in mM. Static factories inflate or bind the
 * layout, with the overloads that take no component passing DataBindingUtil's default component
 * onward. Each view field is final and set once in the protected constructor. setM is abstract, so
 * a subclass decides how storing a model affects bindings, while getM returns whatever is in mM.
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.R;
import com.renbera.zhuzhu.net.model.BaseViewModel;
import com.renbera.zhuzhu.view.StorageRingView;

public abstract class FragmentClassBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnManageApp1;

  @NonNull
  public final TextView btnManageApp2;

  @NonNull
  public final ImageView ivAppIcon1;

  @NonNull
  public final ImageView ivAppIcon2;

  /**
   * Typed as the app's StorageRingView, so its own methods can be called without a cast.
   */
  @NonNull
  public final StorageRingView storageRingView;

  @NonNull
  public final TextView tvAppName1;

  @NonNull
  public final TextView tvAppName11;

  @NonNull
  public final TextView tvAppName2;

  @NonNull
  public final TextView tvAppName21;

  @NonNull
  public final TextView tvAppName3;

  @NonNull
  public final TextView tvAppPercent1;

  @NonNull
  public final TextView tvAppPercent2;

  @NonNull
  public final TextView tvAppPercent3;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppSize1;

  @NonNull
  public final TextView tvAppSize2;

  @NonNull
  public final TextView tvAvailableSize;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvBatteryRemainTime;

  @NonNull
  public final TextView tvBatteryStatsTime;

  @NonNull
  public final TextView tvBatteryStatus;

  @NonNull
  public final TextView tvManageAll;

  @NonNull
  public final TextView tvSystemSize;

  @NonNull
  public final TextView tvTotalStorage;

  @Bindable
  @Nullable
  protected BaseViewModel mM;

  /**
   * Twenty-one of these parameters are TextViews. Any reordering between this list and a subclass
   * call would compile yet put text into the wrong views.
   */
  protected FragmentClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnManageApp1, TextView btnManageApp2, ImageView ivAppIcon1, ImageView ivAppIcon2,
      StorageRingView storageRingView, TextView tvAppName1, TextView tvAppName11,
      TextView tvAppName2, TextView tvAppName21, TextView tvAppName3, TextView tvAppPercent1,
      TextView tvAppPercent2, TextView tvAppPercent3, TextView tvAppSize, TextView tvAppSize1,
      TextView tvAppSize2, TextView tvAvailableSize, TextView tvBatteryPercent,
      TextView tvBatteryRemainTime, TextView tvBatteryStatsTime, TextView tvBatteryStatus,
      TextView tvManageAll, TextView tvSystemSize, TextView tvTotalStorage) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManageApp1 = btnManageApp1;
    this.btnManageApp2 = btnManageApp2;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivAppIcon2 = ivAppIcon2;
    this.storageRingView = storageRingView;
    this.tvAppName1 = tvAppName1;
    this.tvAppName11 = tvAppName11;
    this.tvAppName2 = tvAppName2;
    this.tvAppName21 = tvAppName21;
    this.tvAppName3 = tvAppName3;
    this.tvAppPercent1 = tvAppPercent1;
    this.tvAppPercent2 = tvAppPercent2;
    this.tvAppPercent3 = tvAppPercent3;
    this.tvAppSize = tvAppSize;
    this.tvAppSize1 = tvAppSize1;
    this.tvAppSize2 = tvAppSize2;
    this.tvAvailableSize = tvAvailableSize;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvBatteryRemainTime = tvBatteryRemainTime;
    this.tvBatteryStatsTime = tvBatteryStatsTime;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvManageAll = tvManageAll;
    this.tvSystemSize = tvSystemSize;
    this.tvTotalStorage = tvTotalStorage;
  }

  /**
   * Subclasses store the model and may mark bindings dirty; this class fixes only the signature.
   */
  public abstract void setM(@Nullable BaseViewModel M);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_class through the given component and returns its binding.
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent, so the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, null, false, component);
  }

  public static FragmentClassBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_class, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the result is cast to this type.
    return (FragmentClassBinding)bind(component, view, R.layout.fragment_class);
  }
}
