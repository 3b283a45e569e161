/*
 * Gives typed access to the views of R.layout.activity_my_permiss, here a single RecyclerView, and
 * offers static factories that either inflate that layout or bind a view already inflated from it.
 * Every factory ends in a ViewDataBinding helper that receives the same layout id. The subclass
 * chosen for that layout then builds the object and fills recyclerView through the constructor.
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renbera.zhuzhu.R;

/**
 * View references for R.layout.activity_my_permiss.
 */
public abstract class ActivityMyPermissBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass finds in the inflated tree, and
   * never reassigned.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityMyPermissBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMyPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil; the deprecated overload
    // below lets a caller supply one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPermissBinding>inflateInternal(inflater, R.layout.activity_my_permiss, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPermissBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPermissBinding>inflateInternal(inflater, R.layout.activity_my_permiss, null, false, component);
  }

  /**
   * The view must be the root of an activity_my_permiss hierarchy, since the lookup is keyed by
   * that layout id.
   */
  public static ActivityMyPermissBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPermissBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyPermissBinding)bind(component, view, R.layout.activity_my_permiss);
  }
}
