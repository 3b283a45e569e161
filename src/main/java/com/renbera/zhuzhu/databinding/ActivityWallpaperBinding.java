/*
 * Holds typed references to six views of the wallpaper layout and offers static factories that
 * inflate or bind it. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which call inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_wallpaper. The protected constructor stores each view in a final field once.
 */
package com.renbera.zhuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.ComRoundButton;
import com.renbera.zhuzhu.R;

public abstract class ActivityWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomActions;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnNext and btnSave share the ComRoundButton type, so only parameter order keeps them apart.
   */
  @NonNull
  public final ComRoundButton btnNext;

  @NonNull
  public final ComRoundButton btnSave;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Swapping btnNext and btnSave in this list, or in a subclass call, would compile but store the
   * wrong button in each field.
   */
  protected ActivityWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomActions, ImageView btnBack, ComRoundButton btnNext,
      ComRoundButton btnSave, ImageView ivWallpaper, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActions = bottomActions;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnSave = btnSave;
    this.ivWallpaper = ivWallpaper;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_wallpaper through the given component and returns the binding for
    // that layout.
    return ViewDataBinding.<ActivityWallpaperBinding>inflateInternal(inflater, R.layout.activity_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent; the caller attaches its root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWallpaperBinding>inflateInternal(inflater, R.layout.activity_wallpaper, null, false, component);
  }

  public static ActivityWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built for an already-inflated view, and the result is cast
    // to this type.
    return (ActivityWallpaperBinding)bind(component, view, R.layout.activity_wallpaper);
  }
}
