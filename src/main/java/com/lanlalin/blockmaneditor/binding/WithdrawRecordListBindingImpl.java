/*
 * Binds a WithdrawRecordListViewModel to its list screen: the close command goes on the root
 * layout, and the list layout and list model go to the PageRecyclerView. The view model itself is
 * observed in slot 0, so a change it reports with fieldId 0 sets bit 0x1, just as assigning a new
 * model does. invalidateAll sets 0x2, and either bit makes executeBindings re-read and re-apply
 * everything.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageListLayout;
import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordListModel;
import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordListViewModel;
import com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public class WithdrawRecordListBindingImpl extends BaseWithdrawRecordListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 2 and 3 by view id. The root and list in slots 0 and 1 come from their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.txTitleVer, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public WithdrawRecordListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WithdrawRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the view model registration.
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[2], (PageRecyclerView) bindings[1], (AppCompatTextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setWithdrawRecordListViewModel((WithdrawRecordListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWithdrawRecordListViewModel(@Nullable WithdrawRecordListViewModel withdrawRecordListViewModel) {
        // Registers before storing, so the listener moves from the previous model to this one, and
        // null removes it. This call needs WithdrawRecordListViewModel to be an Observable.
        updateRegistration(0, withdrawRecordListViewModel);
        this.withdrawRecordListViewModel = withdrawRecordListViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((WithdrawRecordListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(WithdrawRecordListViewModel object, int fieldId) {
        // Only a whole-object notice, fieldId 0, marks the model dirty. Notices with other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps notices that arrive during a pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReplyCommand onCloseClick = null;
        CommonPageListLayout withdrawListLayout = null;
        WithdrawRecordListModel withdrawListModel = null;
        WithdrawRecordListViewModel withdrawRecordListViewModel = this.withdrawRecordListViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (withdrawRecordListViewModel != null) {
                onCloseClick = withdrawRecordListViewModel.onCloseClick;
                withdrawListLayout = withdrawRecordListViewModel.withdrawListLayout;
                withdrawListModel = withdrawRecordListViewModel.withdrawListModel;
            }
        }
        // Example: after a view model notice, dirtyFlags is 0x1. Since 0x1 & 0x3 is nonzero,
        // onCloseClick, withdrawListLayout and withdrawListModel are re-read and rebound together.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.clickCommand(this.rootLayout, onCloseClick, false);
            // The list layout and model are read only on these passes, so replacing them on the
            // model takes effect only after it notifies with fieldId 0 or is set again.
            PageRecyclerViewBindingAdapters.setPageRecyclerView(this.recordList, withdrawListLayout, withdrawListModel, 0, 0, false);
        }
    }

}
