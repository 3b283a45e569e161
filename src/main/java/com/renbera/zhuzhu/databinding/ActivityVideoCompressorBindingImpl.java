/*
 * Binds the views of the video-compressor layout to typed fields. A static table gives each view
 * id an array slot, and the public constructor asks mapBindings to fill a 21-slot array from the
 * inflated tree. The private constructor then casts those slots into the superclass fields. No
 * layout variables exist, so setVariable, onFieldChange and executeBindings touch no view. The
 * only shared state is mDirtyFlags, which invalidateAll sets and executeBindings clears under the
 * object's lock. The constructor ends with invalidateAll, so one rebind is requested before any
 * caller uses the object.
 */
package com.renbera.zhuzhu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbera.zhuzhu.R;

public class ActivityVideoCompressorBindingImpl extends ActivityVideoCompressorBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout and the twenty ids fill slots 1 to 20, which is
        // why mapBindings is given a count of 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.layout_upload, 2);
        sViewsWithIds.put(R.id.iv_upload_icon, 3);
        sViewsWithIds.put(R.id.tv_upload_hint, 4);
        sViewsWithIds.put(R.id.tv_upload_sub_hint, 5);
        sViewsWithIds.put(R.id.rg_quality, 6);
        sViewsWithIds.put(R.id.rb_high, 7);
        sViewsWithIds.put(R.id.rb_medium, 8);
        sViewsWithIds.put(R.id.rb_low, 9);
        sViewsWithIds.put(R.id.rg_format, 10);
        sViewsWithIds.put(R.id.rb_mp4, 11);
        sViewsWithIds.put(R.id.rb_mov, 12);
        sViewsWithIds.put(R.id.rb_avi, 13);
        sViewsWithIds.put(R.id.rg_resolution, 14);
        sViewsWithIds.put(R.id.rb_original, 15);
        sViewsWithIds.put(R.id.rb_720p, 16);
        sViewsWithIds.put(R.id.rb_480p, 17);
        sViewsWithIds.put(R.id.tv_estimated_size, 18);
        sViewsWithIds.put(R.id.tv_compression_ratio, 19);
        sViewsWithIds.put(R.id.btn_compress, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoCompressorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id is in sViewsWithIds
        // into the array at its mapped slot, for example btn_compress into slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCompressorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 20 comes
        // second, right after slot 1. The 0 is the count of observed local fields, since no
        // observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.renbera.zhuzhu.ComRoundRelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on root so the
        // view can later be matched back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used here; any nonzero value makes hasPendingBindings
                // report true until executeBindings runs.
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
