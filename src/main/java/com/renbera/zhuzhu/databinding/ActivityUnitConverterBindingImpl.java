/*
 * Creates the concrete binding for the unit converter screen. A table maps eighteen view ids to
 * slots 1 to 18, mapBindings fills a 19-slot array with slot 0 for the root, and the constructor
 * hands the slots to the superclass with one cast per view. A single dirty-flag word records
 * whether bindings are pending. Since no variables or observed fields are handled, executeBindings
 * only resets that word.
 */
package com.renbera.zhuzhu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.R;

public class ActivityUnitConverterBindingImpl extends ActivityUnitConverterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id gets a fixed slot, and the numbers must stay unique and below the 19 passed to
    // mapBindings; R.id.feed_container at slot 18 is the last index that fits.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.btn_length, 2);
    sViewsWithIds.put(R.id.btn_area, 3);
    sViewsWithIds.put(R.id.btn_weight, 4);
    sViewsWithIds.put(R.id.et_input, 5);
    sViewsWithIds.put(R.id.spinner_from, 6);
    sViewsWithIds.put(R.id.btn_swap, 7);
    sViewsWithIds.put(R.id.spinner_to, 8);
    sViewsWithIds.put(R.id.tv_result, 9);
    sViewsWithIds.put(R.id.tv_common1_unit1, 10);
    sViewsWithIds.put(R.id.tv_common1_unit2, 11);
    sViewsWithIds.put(R.id.tv_common2_unit1, 12);
    sViewsWithIds.put(R.id.tv_common2_unit2, 13);
    sViewsWithIds.put(R.id.tv_common3_unit1, 14);
    sViewsWithIds.put(R.id.tv_common3_unit2, 15);
    sViewsWithIds.put(R.id.tv_common4_unit1, 16);
    sViewsWithIds.put(R.id.tv_common4_unit2, 17);
    sViewsWithIds.put(R.id.feed_container, 18);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityUnitConverterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivityUnitConverterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass constructor's parameter order, not slot order: slot 3
    // (btn_area) goes first and slot 9 (tv_result) last. Each cast must match the view type at
    // that id, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (com.csdn.roundview.RoundFrameLayout) bindings[18]
        , (android.widget.Spinner) bindings[6]
        , (android.widget.Spinner) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        );
    // Slot 0 is the layout's root LinearLayout. It has no id entry and is kept only in this
    // private field.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x1 and schedules the first rebind.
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
      // Returns true from construction, or from any invalidateAll, until executeBindings has
      // cleared the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a field change never asks for a rebind.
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
