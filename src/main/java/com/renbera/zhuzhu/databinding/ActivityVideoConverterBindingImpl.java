/*
 * Binds the views of the video-converter layout. mapBindings fills a 15-slot array using the
 * id-to-slot table, and the private constructor casts each slot into the matching superclass
 * field. With no layout variables, the methods keep only mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it, all under the object's lock.
 */
package com.renbera.zhuzhu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbera.zhuzhu.R;

public class ActivityVideoConverterBindingImpl extends ActivityVideoConverterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and ids fill slots 1 to 14, giving the count of 15 used
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.layout_upload, 2);
        sViewsWithIds.put(R.id.iv_upload_icon, 3);
        sViewsWithIds.put(R.id.tv_upload_hint, 4);
        sViewsWithIds.put(R.id.tv_upload_sub_hint, 5);
        sViewsWithIds.put(R.id.rg_format, 6);
        sViewsWithIds.put(R.id.rb_mp4, 7);
        sViewsWithIds.put(R.id.rb_mov, 8);
        sViewsWithIds.put(R.id.rb_avi, 9);
        sViewsWithIds.put(R.id.rg_resolution, 10);
        sViewsWithIds.put(R.id.rb_original, 11);
        sViewsWithIds.put(R.id.rb_720p, 12);
        sViewsWithIds.put(R.id.rb_480p, 13);
        sViewsWithIds.put(R.id.btn_convert, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoConverterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A view whose id is missing from the table, other than the root, is not placed in any
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVideoConverterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: btnConvert is read from slot 14 (btn_convert)
        // and rb480p from slot 13 (rb_480p). The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.renbera.zhuzhu.ComRoundRelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag ties this binding to root so the view
        // can be matched back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
        // No variables exist, so every id is accepted, true is returned, and nothing is stored.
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
