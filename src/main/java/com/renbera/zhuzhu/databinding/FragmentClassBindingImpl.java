/*
 * Concrete binding for the class fragment's scrolling layout. Twenty-four view ids map to slots 1
 * to 24, mapBindings fills a 25-slot array with the root ScrollView at slot 0, and the constructor
 * passes the slots, cast per view, to the superclass. It also accepts one variable, a
 * BaseViewModel under variable id 1, which setVariable forwards to setM. A dirty-flag word records
 * pending work, and executeBindings clears it without touching any view.
 */
package com.renbera.zhuzhu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.R;

public class FragmentClassBindingImpl extends FragmentClassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids with near-identical names get separate slots: R.id.tv_app_name_1 is slot 10 and
    // R.id.tv_app_name1 is slot 18. Edits must keep each such pair apart.
    sViewsWithIds.put(R.id.tv_total_storage, 1);
    sViewsWithIds.put(R.id.storage_ring_view, 2);
    sViewsWithIds.put(R.id.tv_system_size, 3);
    sViewsWithIds.put(R.id.tv_app_size, 4);
    sViewsWithIds.put(R.id.tv_available_size, 5);
    sViewsWithIds.put(R.id.tv_battery_percent, 6);
    sViewsWithIds.put(R.id.tv_battery_status, 7);
    sViewsWithIds.put(R.id.tv_battery_remain_time, 8);
    sViewsWithIds.put(R.id.tv_battery_stats_time, 9);
    sViewsWithIds.put(R.id.tv_app_name_1, 10);
    sViewsWithIds.put(R.id.tv_app_percent_1, 11);
    sViewsWithIds.put(R.id.tv_app_name_2, 12);
    sViewsWithIds.put(R.id.tv_app_percent_2, 13);
    sViewsWithIds.put(R.id.tv_app_name_3, 14);
    sViewsWithIds.put(R.id.tv_app_percent_3, 15);
    sViewsWithIds.put(R.id.tv_manage_all, 16);
    sViewsWithIds.put(R.id.iv_app_icon1, 17);
    sViewsWithIds.put(R.id.tv_app_name1, 18);
    sViewsWithIds.put(R.id.tv_app_size1, 19);
    sViewsWithIds.put(R.id.btn_manage_app1, 20);
    sViewsWithIds.put(R.id.iv_app_icon2, 21);
    sViewsWithIds.put(R.id.tv_app_name2, 22);
    sViewsWithIds.put(R.id.tv_app_size2, 23);
    sViewsWithIds.put(R.id.btn_manage_app2, 24);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, with slot 20 (btn_manage_app1) first and
    // slot 1 (tv_total_storage) last. Slot 2 is cast to StorageRingView, so that id must hold that
    // view type; this and any other cast mismatch throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[24]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[21]
        , (com.renbera.zhuzhu.view.StorageRingView) bindings[2]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // The ScrollView root has no entry in the id table and lives only in this private field.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses bit 0x2 rather than 0x1. The flags are nonzero either way, so hasPendingBindings
      // reports true until executeBindings runs.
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
    // Variable id 1 is the only case handled, and its value must be a BaseViewModel or the cast
    // throws. For any other id the method returns false and stores nothing.
    if (1 == variableId) {
      setM((com.renbera.zhuzhu.net.model.BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable com.renbera.zhuzhu.net.model.BaseViewModel M) {
    // Only stores the model; it changes no dirty flag and schedules no rebind.
    this.mM = M;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so no field change triggers a rebind.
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
