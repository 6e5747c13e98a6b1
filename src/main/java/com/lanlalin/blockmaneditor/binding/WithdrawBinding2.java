/*
 * Binds a withdrawal screen's view model to its text views, amount input and buttons. The view
 * model is observed under local id 6 and six observable string fields under ids 0 to 5. Each
 * notification ORs bit 1 << id into a shared dirty-flag word, and bit 0x80 marks a full
 * invalidation. executeBindings snapshots and clears the flags, then re-reads and re-observes only
 * the fields whose own bit, the view-model bit 0x40 or 0x80 is set. It then writes the texts and
 * wires the click and text-change commands, which are re-read only on 0x40 or 0x80.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.WithdrawViewModel;
import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;

public class WithdrawBinding2 extends WithdrawBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expressions get fixed slots 11 to 17, so mapBindings
        // can still hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLeft, 11);
        sViewsWithIds.put(R.id.clSegTop, 12);
        sViewsWithIds.put(R.id.txTipAvailbleNum, 13);
        sViewsWithIds.put(R.id.segLine, 14);
        sViewsWithIds.put(R.id.midLine, 15);
        sViewsWithIds.put(R.id.txTipInput, 16);
        sViewsWithIds.put(R.id.txTipCovertNum, 17);
    }
    // views
    private final ConstraintLayout clRoot;
    private final TextView txAvailableNum;
    private final TextView txWithdrawRule1;
    private final TextView txWithdrawRule2;
    private final TextView txTransferUnit;

    public WithdrawBinding2(DataBindingComponent bindingComponent, View root) {
        // There are 18 slots: 0 to 10 for views with bound expressions and 11 to 17 for the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private WithdrawBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local fields, ids 0 to 6, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.accountText.setTag(null);
        this.amountEdit.setTag(null);
        this.balanceText.setTag(null);
        // Slots 0, 2, 4, 5 and 7 are kept only in this class; every other slot was passed to the
        // base class.
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.dateText.setTag(null);
        this.feeText.setTag(null);
        this.txAvailableNum = (android.widget.TextView) bindings[2];
        this.txAvailableNum.setTag(null);
        this.txTransferUnit = (android.widget.TextView) bindings[7];
        this.txTransferUnit.setTag(null);
        this.txWithdrawRule1 = (android.widget.TextView) bindings[4];
        this.txWithdrawRule1.setTag(null);
        this.txWithdrawRule2 = (android.widget.TextView) bindings[5];
        this.txWithdrawRule2.setTag(null);
        this.withdrawButton.setTag(null);
        setRootTag(root);
        // Queues a full bind so every text and command is set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidation bit 0x80. Every mask checked in executeBindings
                // includes it, so all views bind.
                mDirtyFlags = 0x80L;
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
        // 59 is the only variable id accepted; any other id returns false and nothing is set.
        if (59 == variableId) {
            setViewModel((WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(WithdrawViewModel ViewModel) {
        // Local id 6 holds the view model, so its flag is 1 << 6 = 0x40. The listener moves from
        // any previous view model to this one.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n sets bit 1 << n. For example, id 3 (withdrawRule1) sets 0x8, which refreshes
        // txWithdrawRule1 through mask 0xc8.
        switch (localFieldId) {
            case 0 :
                return onChangeAvailableWithdrawNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTransferUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeWithdrawRule2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeWithdrawRule1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTransferNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeExInputNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeWithdrawViewModel((WithdrawViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvailableWithdrawNum(androidx.databinding.ObservableField<java.lang.String> AvailableWithdrawNum, int fieldId) {
        // fieldId 0 means the observed field's value changed; each field handler below follows the
        // same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferUnit(androidx.databinding.ObservableField<java.lang.String> TransferUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWithdrawRule2(androidx.databinding.ObservableField<java.lang.String> WithdrawRule2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWithdrawRule1(androidx.databinding.ObservableField<java.lang.String> WithdrawRule1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransferNum(androidx.databinding.ObservableField<java.lang.String> TransferNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExInputNum(androidx.databinding.ObservableField<java.lang.String> ExInputNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWithdrawViewModel(WithdrawViewModel WithdrawViewModel, int fieldId) {
        // Only a whole view-model change sets 0x40, which re-reads every field and command; other
        // property ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change during the pass raises new
            // bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> avaliableWithdrawNum = null;
        androidx.databinding.ObservableField<java.lang.String> transferUnit = null;
        androidx.databinding.ObservableField<java.lang.String> withdrawRule2 = null;
        androidx.databinding.ObservableField<java.lang.String> withdrawRule1 = null;
        com.lanlalin.common.command.ReplyCommand<EditTextBindingAdapters.TextChangeDataWrapper> onInputNumChangeGetValue = null;
        java.lang.String transferNumGet = null;
        com.lanlalin.common.command.ReplyCommand onClearEditFocusGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> transferNum = null;
        java.lang.String withdrawRule2Get = null;
        java.lang.String exInputNumGet = null;
        com.lanlalin.common.command.ReplyCommand onWithdrawPostGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> exInputNum = null;
        java.lang.String transferUnitGet = null;
        com.lanlalin.common.command.ReplyCommand onWithDrawAllGetValue = null;
        WithdrawViewModel viewModel = mViewModel;
        com.lanlalin.common.command.ReplyCommand onShowWithdrawRecordGetValue = null;
        java.lang.String avaliableWithdrawNumGet = null;
        java.lang.String withdrawRule1Get = null;

        // 0xff spans bits 0 to 7, so nothing is read when no flag is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the field bit 0x1, the view model 0x40 and full 0x80. Re-registering id 0
            // moves the listener to the current field, or drops it when that field is null.
            if (((dirtyFlags & 0xc1L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.avaliableWithdrawNum
                    avaliableWithdrawNum = viewModel.avaliableWithdrawNum;
                }
                updateRegistration(0, avaliableWithdrawNum);


                if (avaliableWithdrawNum != null) {
                    // read viewModel.avaliableWithdrawNum.get()
                    avaliableWithdrawNumGet = avaliableWithdrawNum.get();
                }
            }
            // 0xc2 is transferUnit 0x2, plus 0x40 and 0x80.
            if (((dirtyFlags & 0xc2L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.transferUnit
                    transferUnit = viewModel.transferUnit;
                }
                updateRegistration(1, transferUnit);


                if (transferUnit != null) {
                    // read viewModel.transferUnit.get()
                    transferUnitGet = transferUnit.get();
                }
            }
        // The five commands are plain fields, so they are re-read only on a new view model or a
        // full bind (0xc0). A null view model leaves them all null.
        if (((dirtyFlags & 0xc0L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.onInputNumChange
                        onInputNumChangeGetValue = viewModel.onInputNumChange;
                        // read viewModel.onWithdrawPost
                        onWithdrawPostGetValue = viewModel.onWithdrawPost;
                        // read viewModel.onClearEditFocus
                        onClearEditFocusGetValue = viewModel.onClearEditFocus;
                        // read viewModel.onWithDrawAll
                        onWithDrawAllGetValue = viewModel.onWithDrawAll;
                        // read viewModel.onShowWithdrawRecord
                        onShowWithdrawRecordGetValue = viewModel.onShowWithdrawRecord;
                    }
            }
            // 0xc4 is withdrawRule2 0x4, plus 0x40 and 0x80.
            if (((dirtyFlags & 0xc4L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.withdrawRule2
                    withdrawRule2 = viewModel.withdrawRule2;
                }
                updateRegistration(2, withdrawRule2);


                if (withdrawRule2 != null) {
                    // read viewModel.withdrawRule2.get()
                    withdrawRule2Get = withdrawRule2.get();
                }
            }
            // 0xc8 is withdrawRule1 0x8, plus 0x40 and 0x80.
            if (((dirtyFlags & 0xc8L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.withdrawRule1
                    withdrawRule1 = viewModel.withdrawRule1;
                }
                updateRegistration(3, withdrawRule1);


                if (withdrawRule1 != null) {
                    // read viewModel.withdrawRule1.get()
                    withdrawRule1Get = withdrawRule1.get();
                }
            }
            // 0xd0 is transferNum 0x10, plus 0x40 and 0x80.
            if (((dirtyFlags & 0xd0L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.transferNum
                    transferNum = viewModel.transferNum;
                }
                updateRegistration(4, transferNum);


                if (transferNum != null) {
                    // read viewModel.transferNum.get()
                    transferNumGet = transferNum.get();
                }
            }
            // 0xe0 is exInputNum 0x20, plus 0x40 and 0x80.
            if (((dirtyFlags & 0xe0L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.exInputNum
                    exInputNum = viewModel.exInputNum;
                }
                updateRegistration(5, exInputNum);


                if (exInputNum != null) {
                    // read viewModel.exInputNum.get()
                    exInputNumGet = exInputNum.get();
                }
            }
        }
        // Rewires every command together. A tap on clRoot runs onClearEditFocus, and amountEdit
        // gets only the text-change command, with the two nulls leaving its other hooks unset.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.balanceText, onShowWithdrawRecordGetValue, false);
            com.lanlalin.common.binding.adapter.EditTextBindingAdapters.editTextCommand(this.amountEdit, null, onInputNumChangeGetValue, null);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.clRoot, onClearEditFocusGetValue, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.feeText, onWithDrawAllGetValue, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.withdrawButton, onWithdrawPostGetValue, false);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Writes exInputNum back into amountEdit. The androidx adapter skips text equal to
            // what is shown, so echoing back what was typed does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, exInputNumGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The field is spelled avaliableWithdrawNum, while the view is txAvailableNum.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txAvailableNum, avaliableWithdrawNumGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txWithdrawRule1, withdrawRule1Get);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txWithdrawRule2, withdrawRule2Get);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // One value, transferUnit, feeds both dateText and txTransferUnit, so both change
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, transferUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txTransferUnit, transferUnitGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // accountText shows transferNum and refreshes on 0x10, 0x40 or 0x80.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountText, transferNumGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avaliableWithdrawNum
        flag 1 (0x2L): transferUnit
        flag 2 (0x4L): withdrawRule2
        flag 3 (0x8L): withdrawRule1
        flag 4 (0x10L): transferNum
        flag 5 (0x20L): exInputNum
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
