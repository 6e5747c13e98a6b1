/*
 * Binds one row of a withdrawal-record list to its item view model, filling four text views from
 * four ObservableField<String> fields. Each field is registered under its own local id, and a
 * set() on it marks one dirty bit. The next executeBindings pass then refreshes only that view.
 * Replacing the item view model or calling invalidateAll sets a bit that appears in all four
 * masks, which refreshes the whole row.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WithdrawRecordItemBinding extends BaseWithdrawRecordItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null: there is no include, and every view used here is found by its binding
     * tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView4;

    /**
     * Bit layout: 0x1 paidTime, 0x2 item view model, 0x4 title, 0x8 transferNum, 0x10
     * accountRecieved, 0x20 invalidateAll. The starting -1 is replaced by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WithdrawRecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots (0–4): the root, three views passed to the base class, and mboundView4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WithdrawRecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local field ids (0–4), matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested below (0x23, 0x26, 0x2a, 0x32, 0x3f), so each
                // field is read and registered again.
                mDirtyFlags = 0x20L;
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
        // Only variable id 6 is accepted, and any other id returns false.
        if (6 == variableId) {
            setItemViewModel((com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordItemViewModel ItemViewModel) {
        // Registers the item under local id 1. Bit 0x2 is also in all four field masks, so a new
        // item, or a whole-item notifyChange, refreshes every text in the row.
        updateRegistration(1, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId matches the id used with updateRegistration in executeBindings. Only
        // fieldId 0 sets a bit in the handlers below.
        switch (localFieldId) {
            case 0 :
                return onPaidTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onItemModelChanged((com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordItemViewModel) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onTransferNumChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onAccountRecievedChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPaidTimeChanged(androidx.databinding.ObservableField<java.lang.String> PaidTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemModelChanged(com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordItemViewModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTransferNumChanged(androidx.databinding.ObservableField<java.lang.String> TransferNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountRecievedChanged(androidx.databinding.ObservableField<java.lang.String> AccountRecieved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock the setters use, so a change arriving mid-pass is
            // kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelTitleGetValue = null;
        java.lang.String itemViewModelTransferNumGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelPaidTime = null;
        java.lang.String itemViewModelAccountRecievedGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelTransferNum = null;
        com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordItemViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelPaidTimeGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelAccountRecieved = null;

        // 0x3f covers all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.paidTime
                        itemViewModelPaidTime = itemViewModel.paidTime;
                    }
                    // Re-registers paidTime under local id 0 on each pass, so the listener follows
                    // the field of whichever item is currently bound.
                    updateRegistration(0, itemViewModelPaidTime);


                    if (itemViewModelPaidTime != null) {
                        // read itemViewModel.paidTime.get()
                        itemViewModelPaidTimeGetValue = itemViewModelPaidTime.get();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.title
                        itemViewModelTitle = itemViewModel.title;
                    }
                    // Registers title under local id 2, so its changes reach onTitleChanged.
                    updateRegistration(2, itemViewModelTitle);


                    if (itemViewModelTitle != null) {
                        // read itemViewModel.title.get()
                        itemViewModelTitleGetValue = itemViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.transferNum
                        itemViewModelTransferNum = itemViewModel.transferNum;
                    }
                    // Registers transferNum under local id 3. For example, transferNum.set(...)
                    // sets 0x8, and only the 0x2a test passes, so only statusText is rewritten.
                    updateRegistration(3, itemViewModelTransferNum);


                    if (itemViewModelTransferNum != null) {
                        // read itemViewModel.transferNum.get()
                        itemViewModelTransferNumGetValue = itemViewModelTransferNum.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.accountRecieved
                        itemViewModelAccountRecieved = itemViewModel.accountRecieved;
                    }
                    // Registers accountRecieved under local id 4, so its changes reach
                    // onAccountRecievedChanged.
                    updateRegistration(4, itemViewModelAccountRecieved);


                    if (itemViewModelAccountRecieved != null) {
                        // read itemViewModel.accountRecieved.get()
                        itemViewModelAccountRecievedGetValue = itemViewModelAccountRecieved.get();
                    }
            }
        }
        // Field-to-view mapping: paidTime goes to mboundView4, accountRecieved to amountText,
        // transferNum to statusText, and title to timeText. A null item or field passes null text
        // to the adapter.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemViewModelPaidTimeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemViewModelAccountRecievedGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemViewModelTransferNumGetValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemViewModelTitleGetValue);
        }
    }
}
