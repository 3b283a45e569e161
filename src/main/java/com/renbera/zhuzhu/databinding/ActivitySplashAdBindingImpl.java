/*
 * Concrete binding for activity_splash_ad that maps the layout's views into slots and passes them
 * to ActivitySplashAdBinding. Its only variable, M, is stored by setM, but executeBindings updates
 * no view and no field is observed, so the dirty flag just moves from set by invalidateAll to
 * cleared by executeBindings.
 */
package com.renbera.zhuzhu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.ComRoundLinearLayout;
import com.renbera.zhuzhu.R;
import com.renbera.zhuzhu.net.model.BaseViewModel;

public class ActivitySplashAdBindingImpl extends ActivitySplashAdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are slot indexes in the bindings array; slot 0 holds the root,
    // which has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_layout, 1);
    sViewsWithIds.put(R.id.tvNumberPlayer, 2);
  }

  public ActivitySplashAdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root RelativeLayout, 1 is ll_layout and 2 is tvNumberPlayer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySplashAdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ComRoundLinearLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.rlLayout.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so it replaces the initial all-ones flags with 0x2 and
    // asks for a first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setM((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable BaseViewModel M) {
    // Only stores the model; no dirty bit is set and no rebind is requested, so views do not
    // change when M changes.
    this.mM = M;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
