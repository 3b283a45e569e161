/*
 * Gives typed access to six views of R.layout.fragment_mine: a RoundFrameLayout and five
 * LinearLayouts. The static factories inflate or bind the layout by handing the fragment_mine
 * layout id to ViewDataBinding. The subclass chosen for that layout supplies the located views to
 * the constructor, which stores each in a final field.
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csdn.roundview.RoundFrameLayout;
import com.renbera.zhuzhu.R;

/**
 * View references for R.layout.fragment_mine.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * The only field that is not a LinearLayout.
   */
  @NonNull
  public final RoundFrameLayout feedContainer;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final LinearLayout layoutPrivacy;

  /**
   * All five LinearLayout parameters share one type. A subclass passing them in the wrong order
   * still compiles but binds layoutAbout, for example, to another view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundFrameLayout feedContainer, LinearLayout layoutAbout, LinearLayout layoutAgreement, LinearLayout layoutFeedback, LinearLayout layoutPermission, LinearLayout layoutPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedContainer = feedContainer;
    this.layoutAbout = layoutAbout;
    this.layoutAgreement = layoutAgreement;
    this.layoutFeedback = layoutFeedback;
    this.layoutPermission = layoutPermission;
    this.layoutPrivacy = layoutPrivacy;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the deprecated overload lets a caller supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_mine.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
