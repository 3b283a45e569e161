/*
 * Gives typed access to eighteen views of the activity_unit_converter layout: twelve TextViews,
 * two ImageViews, an EditText, two Spinners and a RoundFrameLayout. It declares no bindable
 * variable, so a binding of this type carries no model and only exposes views. Views come either
 * from one of the inflate overloads, which all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_unit_converter, or from bind on a view that is already inflated; overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csdn.roundview.RoundFrameLayout;
import com.renbera.zhuzhu.R;

public abstract class ActivityUnitConverterBinding extends ViewDataBinding {
  /**
   * Though named as buttons, btnArea, btnLength and btnWeight are plain TextView references, and
   * btnBack and btnSwap are ImageViews.
   */
  @NonNull
  public final TextView btnArea;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnLength;

  @NonNull
  public final ImageView btnSwap;

  @NonNull
  public final TextView btnWeight;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RoundFrameLayout feedContainer;

  @NonNull
  public final Spinner spinnerFrom;

  @NonNull
  public final Spinner spinnerTo;

  /**
   * The eight tvCommon fields form four numbered pairs, Unit1 and Unit2 for each of 1 to 4.
   */
  @NonNull
  public final TextView tvCommon1Unit1;

  @NonNull
  public final TextView tvCommon1Unit2;

  @NonNull
  public final TextView tvCommon2Unit1;

  @NonNull
  public final TextView tvCommon2Unit2;

  @NonNull
  public final TextView tvCommon3Unit1;

  @NonNull
  public final TextView tvCommon3Unit2;

  @NonNull
  public final TextView tvCommon4Unit1;

  @NonNull
  public final TextView tvCommon4Unit2;

  @NonNull
  public final TextView tvResult;

  /**
   * Parameters follow the fields in alphabetical order and are stored unchanged. Twelve of them
   * are TextViews, so a subclass passing views in the wrong order would still compile and silently
   * swap text views.
   */
  protected ActivityUnitConverterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnArea, ImageView btnBack, TextView btnLength, ImageView btnSwap, TextView btnWeight,
      EditText etInput, RoundFrameLayout feedContainer, Spinner spinnerFrom, Spinner spinnerTo,
      TextView tvCommon1Unit1, TextView tvCommon1Unit2, TextView tvCommon2Unit1,
      TextView tvCommon2Unit2, TextView tvCommon3Unit1, TextView tvCommon3Unit2,
      TextView tvCommon4Unit1, TextView tvCommon4Unit2, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArea = btnArea;
    this.btnBack = btnBack;
    this.btnLength = btnLength;
    this.btnSwap = btnSwap;
    this.btnWeight = btnWeight;
    this.etInput = etInput;
    this.feedContainer = feedContainer;
    this.spinnerFrom = spinnerFrom;
    this.spinnerTo = spinnerTo;
    this.tvCommon1Unit1 = tvCommon1Unit1;
    this.tvCommon1Unit2 = tvCommon1Unit2;
    this.tvCommon2Unit1 = tvCommon2Unit1;
    this.tvCommon2Unit2 = tvCommon2Unit2;
    this.tvCommon3Unit1 = tvCommon3Unit1;
    this.tvCommon3Unit2 = tvCommon3Unit2;
    this.tvCommon4Unit1 = tvCommon4Unit1;
    this.tvCommon4Unit2 = tvCommon4Unit2;
    this.tvResult = tvResult;
  }

  /**
   * With attachToRoot true the inflated views join root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityUnitConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnitConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnitConverterBinding>inflateInternal(inflater, R.layout.activity_unit_converter, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the returned root detached.
   */
  @NonNull
  public static ActivityUnitConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnitConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUnitConverterBinding>inflateInternal(inflater, R.layout.activity_unit_converter, null, false, component);
  }

  public static ActivityUnitConverterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is cast to this type, so view must be the root of an
   * activity_unit_converter layout.
   */
  @Deprecated
  public static ActivityUnitConverterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUnitConverterBinding)bind(component, view, R.layout.activity_unit_converter);
  }
}
