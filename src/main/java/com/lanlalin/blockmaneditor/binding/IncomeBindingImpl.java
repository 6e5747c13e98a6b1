/*
 * Binds the income screen to an IncomingViewModel. Four observable strings (total income, last-day
 * income, chosen duration and chosen type) fill four text views. Two commands handle clicks on the
 * duration and type text views, and the view model's list layout and list model configure a
 * DataRecyclerView. Each observable sits in its own registration slot (0 to 4, with slot 3 being
 * the view model), and a change in a slot sets one bit in dirtyFlags. executeBindings uses masks
 * to re-read and rewrite only the views that depend on the changed bits, and bit 0x20 from
 * invalidateAll forces everything.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonListLayout;
import com.lanlalin.blockmaneditor.view.fragment.person.income.IncomeListModel;
import com.lanlalin.blockmaneditor.view.fragment.person.income.IncomingViewModel;
import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public class IncomeBindingImpl extends IncomingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to array slots 6 to 16.
     * mapBindings stores those views there so the constructor can pass them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLeft, 6);
        sViewsWithIds.put(R.id.txTipLastDay, 7);
        sViewsWithIds.put(R.id.txTipTotal, 8);
        sViewsWithIds.put(R.id.midLine, 9);
        sViewsWithIds.put(R.id.txTipDetail, 10);
        sViewsWithIds.put(R.id.clType, 11);
        sViewsWithIds.put(R.id.txTipType, 12);
        sViewsWithIds.put(R.id.txTipTime, 13);
        sViewsWithIds.put(R.id.clItemTitle, 14);
        sViewsWithIds.put(R.id.txRecordTime, 15);
        sViewsWithIds.put(R.id.tvIncomeHeaderTitle, 16);
    }
    private final ConstraintLayout rootLayout;
    private final DataRecyclerView recyclerView;
        /**
         * Bits: 0x1 totalIncoming, 0x2 lastDayIncoming, 0x4 durationChose, 0x8 the view model
         * itself, 0x10 typeChose, 0x20 full invalidation. The -1 start value is replaced by 0x20
         * in the constructor.
         */
        private long dirtyFlags = -1L;

    public IncomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 17 slots: 0 to 5 hold views with binding expressions, and 6 to 16 are
        // filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private IncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots match the five cases in onFieldChange. The views taken from
        // bindings are handed to the superclass in the order of its parameters.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[11]
            , (View) bindings[9]
            , (TextView) bindings[16]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[15]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (DataRecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        // Tags are cleared on the root, on the list, and on the four text views that
        // executeBindings writes to.
        this.lastDayIncomeText.setTag(null);
        this.weekText.setTag(null);
        this.monthText.setTag(null);
        this.totalIncomeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 59 is the only variable id accepted. Any other id returns false without changing state.
        if (59 == variableId) {
            setIncomingViewModel((IncomingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIncomingViewModel(IncomingViewModel IncomingViewModel) {
        // Slot 3 watches the view model itself. The four ObservableFields are registered later, in
        // executeBindings, because their instances are read from the current view model.
        updateRegistration(3, IncomingViewModel);
        this.mIncomingViewModel = IncomingViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot forwards to a handler that sets that slot's bit when fieldId is 0, which is
        // the id an ObservableField reports when its value is set. Other ids are ignored and
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncomingViewModelTotalIncoming((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIncomingViewModelLastDayIncoming((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIncomingViewModelDurationChose((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIncomingViewModel((IncomingViewModel) object, fieldId);
            case 4 :
                return onChangeIncomingViewModelTypeChose((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncomingViewModelTotalIncoming(ObservableField<String> IncomingViewModelTotalIncoming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomingViewModelLastDayIncoming(ObservableField<String> IncomingViewModelLastDayIncoming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomingViewModelDurationChose(ObservableField<String> IncomingViewModelDurationChose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomingViewModel(IncomingViewModel IncomingViewModel, int fieldId) {
        // Only a whole-object change of the view model (fieldId 0) counts. Changes to any of its
        // other properties do not mark this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncomingViewModelTypeChose(ObservableField<String> IncomingViewModelTypeChose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change reported during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IncomingViewModel incomingViewModel = mIncomingViewModel;
        String incomingViewModelTotalIncomingGet = null;
        ReplyCommand incomingViewModelOnSelectIncomeDuration = null;
        ObservableField<String> incomingViewModelTypeChose = null;
        String incomingViewModelTypeChoseGet = null;
        IncomeListModel incomingViewModelIncomeListModel = null;
        String incomingViewModelLastDayIncomingGet = null;
        ObservableField<String> incomingViewModelTotalIncoming = null;
        ReplyCommand incomingViewModelOnSelectIncomType = null;
        ObservableField<String> incomingViewModelDurationChose = null;
        String incomingViewModelDurationChoseGet = null;
        ObservableField<String> incomingViewModelLastDayIncoming = null;
        CommonListLayout incomingViewModelIncomeListLayout = null;

        if ((dirtyFlags & 0x3fL) != 0) {


                // The two commands and the list objects are read whenever any bit is set, but they
                // are applied only under mask 0x28 below.
                if (incomingViewModel != null) {
                    // read incomingViewModel.onSelectIncomeDuration
                    incomingViewModelOnSelectIncomeDuration = incomingViewModel.onSelectIncomeDuration;
                    // read incomingViewModel.incomeListModel
                    incomingViewModelIncomeListModel = incomingViewModel.incomeListModel;
                    // read incomingViewModel.onSelectIncomType
                    incomingViewModelOnSelectIncomType = incomingViewModel.onSelectIncomType;
                    // read incomingViewModel.incomeListLayout
                    incomingViewModelIncomeListLayout = incomingViewModel.incomeListLayout;
                }
            // 0x29 covers full invalidation, a new view model, or a totalIncoming change.
            // updateRegistration then moves slot 0 onto whichever field instance the current model
            // holds, so a replaced field object is observed in place of the old one.
            if ((dirtyFlags & 0x29L) != 0) {


                    if (incomingViewModel != null) {
                        // read incomingViewModel.totalIncoming
                        incomingViewModelTotalIncoming = incomingViewModel.totalIncoming;
                    }
                    updateRegistration(0, incomingViewModelTotalIncoming);


                    if (incomingViewModelTotalIncoming != null) {
                        // read incomingViewModel.totalIncoming.get()
                        incomingViewModelTotalIncomingGet = incomingViewModelTotalIncoming.get();
                    }
            }
            // 0x2a covers invalidation, the view model, or lastDayIncoming (bit 0x2). Slot 1 is
            // re-pointed the same way.
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (incomingViewModel != null) {
                        // read incomingViewModel.lastDayIncoming
                        incomingViewModelLastDayIncoming = incomingViewModel.lastDayIncoming;
                    }
                    updateRegistration(1, incomingViewModelLastDayIncoming);


                    if (incomingViewModelLastDayIncoming != null) {
                        // read incomingViewModel.lastDayIncoming.get()
                        incomingViewModelLastDayIncomingGet = incomingViewModelLastDayIncoming.get();
                    }
            }
            // 0x2c uses bit 0x4 for durationChose and re-points slot 2.
            if ((dirtyFlags & 0x2cL) != 0) {


                    if (incomingViewModel != null) {
                        // read incomingViewModel.durationChose
                        incomingViewModelDurationChose = incomingViewModel.durationChose;
                    }
                    updateRegistration(2, incomingViewModelDurationChose);


                    if (incomingViewModelDurationChose != null) {
                        // read incomingViewModel.durationChose.get()
                        incomingViewModelDurationChoseGet = incomingViewModelDurationChose.get();
                    }
            }
            // 0x38 uses bit 0x10 for typeChose and re-points slot 4.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (incomingViewModel != null) {
                        // read incomingViewModel.typeChose
                        incomingViewModelTypeChose = incomingViewModel.typeChose;
                    }
                    updateRegistration(4, incomingViewModelTypeChose);


                    if (incomingViewModelTypeChose != null) {
                        // read incomingViewModel.typeChose.get()
                        incomingViewModelTypeChoseGet = incomingViewModelTypeChose.get();
                    }
            }
        }
        // Only a new view model or a full invalidation rebuilds the list and the click commands.
        // Example: a lastDayIncoming change alone gives flags 0x2. Since 0x2 & 0x28 is 0, only the
        // 0x2a block below runs and only lastDayIncomeText changes.
        if ((dirtyFlags & 0x28L) != 0) {

            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.recyclerView, incomingViewModelIncomeListLayout, incomingViewModelIncomeListModel, 0, false, null, false, 0);
            // Clicks on weekText run onSelectIncomeDuration and clicks on monthText run
            // onSelectIncomType. The same two views also display durationChose and typeChose
            // below.
            ViewBindingAdapters.clickCommand(this.weekText, incomingViewModelOnSelectIncomeDuration, false);
            ViewBindingAdapters.clickCommand(this.monthText, incomingViewModelOnSelectIncomType, false);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.lastDayIncomeText, incomingViewModelLastDayIncomingGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.weekText, incomingViewModelDurationChoseGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.monthText, incomingViewModelTypeChoseGet);
        }
        // With a null view model every string stays null, so all four text views receive null.
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.totalIncomeText, incomingViewModelTotalIncomingGet);
        }
    }
}
