/*
 * Concrete binding for the home page layout. Five ids map to slots 1 to 5, mapBindings fills a
 * 6-slot array with the root LinearLayout in slot 0, and the constructor casts the slots into the
 * superclass fields. One dirty-flag word tracks pending work, and executeBindings only clears it
 * because no variables or observed fields exist.
 */
package com.renbera.zhuzhu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.R;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // btn_optimize at slot 5 is the highest index the 6-slot array can hold.
    sViewsWithIds.put(R.id.layout_optimize, 1);
    sViewsWithIds.put(R.id.layout_smart, 2);
    sViewsWithIds.put(R.id.tv_saved_space, 3);
    sViewsWithIds.put(R.id.tv_optimize_time, 4);
    sViewsWithIds.put(R.id.btn_optimize, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentHomepageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 goes first to match btnOptimize, the first superclass parameter. Slot 4 then feeds
    // tvOptimizeTime and slot 3 feeds tvSavedSpace.
    super(bindingComponent, root, 0
        , (com.renbera.zhuzhu.ComRoundButton) bindings[5]
        , (com.renbera.zhuzhu.ComRoundLinearLayout) bindings[1]
        , (com.renbera.zhuzhu.ComRoundLinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones field initializer with 0x1 and queues the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Returns true for any id without storing anything.
    return variableSet;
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
