/*
 * Maps the audio-converter layout's fifteen id'd views into slots in one pass, then casts each
 * slot into the parent field of the matching type. mDirtyFlags is the only state. invalidateAll
 * sets it, hasPendingBindings reads it, and executeBindings clears it, all under this object's
 * lock. The layout has no variables or watched fields, so a binding pass changes no views.
 */
package com.renbera.zhuzhu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbera.zhuzhu.R;

public class ActivityAudioConverterBindingImpl extends ActivityAudioConverterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run 1 to 15 in the order listed here, leaving 0 for the root. mapBindings below
    // therefore gets 16 slots.
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.layout_upload, 2);
    sViewsWithIds.put(R.id.iv_upload_icon, 3);
    sViewsWithIds.put(R.id.tv_upload_hint, 4);
    sViewsWithIds.put(R.id.tv_upload_sub_hint, 5);
    sViewsWithIds.put(R.id.tv_input_format, 6);
    sViewsWithIds.put(R.id.rl_output_format, 7);
    sViewsWithIds.put(R.id.tv_output_format, 8);
    sViewsWithIds.put(R.id.rl_sample_rate, 9);
    sViewsWithIds.put(R.id.tv_sample_rate, 10);
    sViewsWithIds.put(R.id.rl_bit_rate, 11);
    sViewsWithIds.put(R.id.tv_bit_rate, 12);
    sViewsWithIds.put(R.id.rl_channel, 13);
    sViewsWithIds.put(R.id.tv_channel, 14);
    sViewsWithIds.put(R.id.btn_convert, 15);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAudioConverterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The returned array is handed to the private constructor, so the views are found once and
    // then only cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityAudioConverterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. Slot 15 becomes
    // btnConvert in second place, and slot 12 becomes tvBitRate ninth. An id renumbered in the
    // table must be changed here as well.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.renbera.zhuzhu.ComRoundRelativeLayout) bindings[15]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after every field is assigned and the root is tagged, so the pass it requests
    // finds a complete binding.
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
      // Stays true from construction until the first executeBindings, because invalidateAll leaves
      // 0x1 in the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is observed and every call returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset. No view property is written during a binding pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
