/*
 * Gives typed access to the back button and the app list of R.layout.activity_app_manager. It also
 * creates bindings by inflating that layout or by attaching to an existing view of it. The
 * two-argument and three-argument inflate forms, and bind(view), fill in
 * DataBindingUtil.getDefaultComponent(). They then reach inflateInternal or the inherited bind
 * with activity_app_manager as the layout id. Both view fields are final and non-null, filled once
 * by the constructor.
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renbera.zhuzhu.R;

/**
 * View references for R.layout.activity_app_manager.
 */
public abstract class ActivityAppManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvApps;

  /**
   * The parameter order must match the call in ActivityAppManagerBindingImpl, which passes slot 1
   * as btnBack and slot 2 as rvApps.
   */
  protected ActivityAppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, RecyclerView rvApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rvApps = rvApps;
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. The component-less overloads pass the default one instead.
    return ViewDataBinding.<ActivityAppManagerBinding>inflateInternal(inflater, R.layout.activity_app_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so binding.root is returned detached for the caller to place.
    return ViewDataBinding.<ActivityAppManagerBinding>inflateInternal(inflater, R.layout.activity_app_manager, null, false, component);
  }

  public static ActivityAppManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding for this layout id, and the cast narrows it to
    // this type.
    return (ActivityAppManagerBinding)bind(component, view, R.layout.activity_app_manager);
  }
}
