/*
 * Connects a dialog layout's linear layout root and seven views found by id to the fields of
 * CommonDialogBinding2, with no variables and no observed data. invalidateAll sets the single
 * dirty bit, and executeBindings clears it without writing to any view. After that pass,
 * hasPendingBindings reports false until invalidateAll runs again.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class NetworkTipDialogBinding extends CommonDialogBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * These ids fill slots 1 to 7 of the 8-slot array; slot 0 is the root layout cast in the
     * constructor.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.tvTitle, 1);
        viewIdIndexes.put(R.id.tvDetails, 2);
        viewIdIndexes.put(R.id.cbWifi, 3);
        viewIdIndexes.put(R.id.vVideo, 4);
        viewIdIndexes.put(R.id.btnVideo, 5);
        viewIdIndexes.put(R.id.btnCancel, 6);
        viewIdIndexes.put(R.id.btnSure, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public NetworkTipDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root
        ) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }
    private NetworkTipDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // 0 observer slots are reserved because nothing is registered, which matches onFieldChange
        // returning false for every call.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns true for every id, and the passed value is not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; there are no expressions to evaluate here, so no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
