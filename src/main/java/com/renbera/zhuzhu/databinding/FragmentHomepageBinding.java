/*
 * Gives typed access to five views of R.layout.fragment_homepage: a ComRoundButton, two
 * ComRoundLinearLayout containers and two TextViews. The static factories inflate the layout or
 * bind an existing view by passing the fragment_homepage layout id to ViewDataBinding. The
 * subclass chosen for that layout calls the constructor with the views it has located.
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.ComRoundButton;
import com.renbera.zhuzhu.ComRoundLinearLayout;
import com.renbera.zhuzhu.R;

/**
 * View references for R.layout.fragment_homepage.
 */
public abstract class FragmentHomepageBinding extends ViewDataBinding {
  /**
   * Each public view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ComRoundButton btnOptimize;

  @NonNull
  public final ComRoundLinearLayout layoutOptimize;

  @NonNull
  public final ComRoundLinearLayout layoutSmart;

  @NonNull
  public final TextView tvOptimizeTime;

  @NonNull
  public final TextView tvSavedSpace;

  /**
   * Subclasses must pass views in this parameter order. A mismatch where types differ fails to
   * compile, but swapping tvOptimizeTime and tvSavedSpace, or the two layouts, compiles and wires
   * the wrong views.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount, ComRoundButton btnOptimize, ComRoundLinearLayout layoutOptimize, ComRoundLinearLayout layoutSmart, TextView tvOptimizeTime, TextView tvSavedSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOptimize = btnOptimize;
    this.layoutOptimize = layoutOptimize;
    this.layoutSmart = layoutSmart;
    this.tvOptimizeTime = tvOptimizeTime;
    this.tvSavedSpace = tvSavedSpace;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the deprecated overload below lets a caller supply one
    // instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  public static FragmentHomepageBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_homepage.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
