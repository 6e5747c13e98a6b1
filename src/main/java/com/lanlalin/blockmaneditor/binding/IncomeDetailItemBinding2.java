/*
 * Binds one row of an income list from IncomeDetailItemViewModel: the row's item supplies a number
 * and a date string for two text views. Replacing the view model, or the model reporting either a
 * whole change (id 0) or property 30, sets a bit. executeBindings then re-reads the item and
 * rewrites both texts, since the single mask 0x7 covers every bit.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.entity.IncomeDetailItem;
import com.lanlalin.blockmaneditor.view.fragment.person.income.IncomeDetailItemViewModel;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;

/**
 * Binds one income list row. tvIncomeNum shows the item's income number as text, and
 * tvIncomeAmount receives the item's date string.
 */
public class IncomeDetailItemBinding2 extends IncomeDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView tvIncomeNum;
    // One bit per observed field or variable; the highest bit requests a full rebind.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;

    public IncomeDetailItemBinding2(final DataBindingComponent bindingComponent, final View root) {
        // Three slots come from views with binding expressions: slot 0 is the root, slot 1 goes to
        // the superclass and slot 2 is tvIncomeNum. No view is looked up by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncomeDetailItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        (this.tvIncomeNum = (TextView) bindings[2]).setTag(null);
        this.tvIncomeAmount.setTag(null);
        this.setRootTag(root);
        // Starts with bit 0x4, the full-rebind bit, so the first pass fills both texts.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((IncomeDetailItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(final IncomeDetailItemViewModel object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Property id 30 of the view model sets bit 0x2. Because every bit falls under mask 0x7,
        // it refreshes the same two texts as a whole change does.
        if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListItemViewModel mViewModel = this.mViewModel;
        String value = null;
        String dateStr = null;
        // All three bits share one mask, so any change reads the item again. The cast assumes
        // getItem returns an IncomeDetailItem.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            IncomeDetailItem item;
            if (mViewModel != null) {
                item = (IncomeDetailItem) mViewModel.getItem();
            } else {
                item = null;
            }
            // With no view model or no item, incomeNum stays 0 and dateStr stays null, so the
            // number text becomes "0"; an item with incomeNum 1500 shows "1500".
            long incomeNum = 0L;
            if (item != null) {
                incomeNum = item.getIncomeNum();
                dateStr = item.getDateStr();
            }
            value = String.valueOf(incomeNum);
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvIncomeNum, value);
            TextViewBindingAdapter.setText(this.tvIncomeAmount, dateStr);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        // Only variable id 6 is accepted; other ids return false.
        if (6 == n) {
            this.setViewModel((IncomeDetailItemViewModel) o);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    public void setViewModel(final IncomeDetailItemViewModel mViewModel) {
        // Registers the new model under local id 0 so its notifications reach onChangeViewModel,
        // then marks bit 0x1 and schedules a rebind.
        this.updateRegistration(0x0, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
}
