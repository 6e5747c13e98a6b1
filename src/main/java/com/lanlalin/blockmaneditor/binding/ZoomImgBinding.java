/*
 * Binds a zoomed-image screen whose root layout, view pager and index text view are exposed
 * through the base class, while nothing in the layout is driven by view-model data. setVariable
 * accepts id 59, but the setter ignores the value and registers nothing. executeBindings only
 * takes and clears the dirty bits, so a pass leaves the views untouched and makes
 * hasPendingBindings return false.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class ZoomImgBinding extends BaseZoomImgBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * vpMore and txAttachIndex are found by id into slots 1 and 2. The root view (slot 0) is found
     * by its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpMore, 1);
        sViewsWithIds.put(R.id.txAttachIndex, 2);
    }

    /**
     * Bit layout: 0x1 view-model change, 0x2 invalidateAll. The starting -1 is replaced by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ZoomImgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZoomImgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field id (0), which matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for id 59 even though the setter stores nothing, so the caller sees the
        // variable as taken.
        if (59 == variableId) {
            setZoomImgViewModel((com.lanlalin.blockmaneditor.view.fragment.zoom.ZoomImgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZoomImgViewModel(com.lanlalin.blockmaneditor.view.fragment.zoom.ZoomImgViewModel ZoomImgViewModel) {
        // Nothing in this layout is bound to the view model.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onImgModelChanged((com.lanlalin.blockmaneditor.view.fragment.zoom.ZoomImgViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onImgModelChanged(com.lanlalin.blockmaneditor.view.fragment.zoom.ZoomImgViewModel ImgModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind. The pass that follows still writes
        // nothing to the views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is this method's only effect. It is what lets hasPendingBindings
        // report false after invalidateAll or a model change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
