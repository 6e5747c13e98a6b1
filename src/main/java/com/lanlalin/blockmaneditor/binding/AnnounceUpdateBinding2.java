/*
 * Binds an announcement view model's three observable text fields to three text views under a
 * constraint layout root. Setting the view model, or a change in one of its fields, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes those bits and clears them under
 * the object lock, and refreshes only the views whose mask overlaps them. Each pass re-registers
 * the listener on the field objects the current view model holds, so swapping view models moves
 * observation to the new fields. invalidateAll, called at the end of construction, forces the
 * first full pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceUpdateViewModel;

public class AnnounceUpdateBinding2 extends AnnounceUpdateBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The ids listed here fill slots 4 to 6 of the bindings array, and the constructor casts slots
     * 0 to 3 itself. The array size of 7 passed to mapBindings must therefore cover index 6.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.txTitleUpdate, 4);
        viewIdIndexes.put(R.id.llUpdateTime, 5);
        viewIdIndexes.put(R.id.txAnnounceTipTime, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView updateTimeView;
    @NonNull
    private final android.widget.TextView updateMsgView;

    public AnnounceUpdateBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root
        ) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndexes));
    }
    private AnnounceUpdateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // 4 is the number of observer slots, matching local ids 0 to 3 used by updateRegistration
        // and onFieldChange. The superclass takes slots 5, 6, 2 and 4, and slot 2 becomes
        // contentText, the view the tip text is written to.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.updateTimeView = (android.widget.TextView) bindings[1];
        this.updateTimeView.setTag(null);
        this.updateMsgView = (android.widget.TextView) bindings[3];
        this.updateMsgView.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only bit 0x10 set. Every refresh mask in
                // executeBindings (0x15, 0x16, 0x1c) includes it, so the next pass rereads and
                // redraws all three text views.
                mDirtyFlags = 0x10L;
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
        // Only id 59 is taken as the view model; any other id returns false to show it was not
        // applied.
        if (59 == variableId) {
            setViewModel((AnnounceUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable AnnounceUpdateViewModel ViewModel) {
        // Slot 2 now observes this view model and drops any earlier one, so its later changes
        // arrive in onFieldChange as local id 2. Bit 0x4 is in all three masks, so a new view
        // model redraws every view.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Each case casts to the type
        // registered on that slot, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUpdateTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUpdateMsg((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeViewModel((AnnounceUpdateViewModel) object, fieldId);
            case 3 :
                return onChangeUpdateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpdateTip(androidx.databinding.ObservableField<java.lang.String> updateTip, int fieldId) {
        // Only field id 0 marks this field dirty; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateMsg(androidx.databinding.ObservableField<android.text.Spanned> updateMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AnnounceUpdateViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateTime(androidx.databinding.ObservableField<java.lang.String> updateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed inside the lock, so a change that lands while this pass
            // runs sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String updateTipGet = null;
        java.lang.String updateTimeGet = null;
        android.text.Spanned updateMsgGet = null;
        com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceUpdateViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> updateTip = null;
        androidx.databinding.ObservableField<android.text.Spanned> updateMsg = null;
        androidx.databinding.ObservableField<java.lang.String> updateTime = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x15 combines the full-refresh bit, the view model bit and the updateTip bit.
                // For example, a change in updateMsg alone sets 0x2, and 0x2 & 0x15 is 0, so the
                // tip is neither reread nor redrawn.
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.updateTip
                            updateTip = viewModel.updateTip;
                        }
                        // This runs even with a null view model, so the slot follows the current
                        // field or is given null. In that case contentText is then set to null.
                        updateRegistration(0, updateTip);


                        if (updateTip != null) {
                            // read viewModel.updateTip.get()
                            updateTipGet = updateTip.get();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.updateMsg
                            updateMsg = viewModel.updateMsg;
                        }
                        updateRegistration(1, updateMsg);


                        if (updateMsg != null) {
                            // read viewModel.updateMsg.get()
                            updateMsgGet = updateMsg.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.updateTime
                            updateTime = viewModel.updateTime;
                        }
                        updateRegistration(3, updateTime);


                        if (updateTime != null) {
                            // read viewModel.updateTime.get()
                            updateTimeGet = updateTime.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateTimeView, updateTimeGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateMsgView, updateMsgGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, updateTipGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): updateTip
        flag 1 (0x2L): updateMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): updateTime
        flag 4 (0x10L): null
    flag mapping end*/
}
