/*
 * Binds the protocol dialog layout to a ProtocolDialog. Its observable title and content fill two
 * text views, and its observable isAcceptBtnShow decides whether confirmButton or cancelButton is
 * shown. Its onCloseClick is attached to confirmButton, the root layout and btnClose. mDirtyFlags
 * keeps one bit per source: 0x1 content, 0x2 isAcceptBtnShow, 0x4 title, 0x8 dialog and 0x10 full
 * rebind. setDialog, invalidateAll and the field callbacks reaching onFieldChange set those bits,
 * and executeBindings consumes them and re-registers each ObservableField so that later set()
 * calls come back through onFieldChange.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ProtocolDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class ProtocolDialogBinding2 extends ProtocolDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 and 7 are found by id; slots 0 to 5 are tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appCompatImageView4, 6);
        sViewsWithIds.put(R.id.svContent, 7);
    }

    private final ConstraintLayout rootLayout;
    private final AppCompatTextView tvContent;
    private final AppCompatButton btnClose;
    private long mDirtyFlags;

    public ProtocolDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_0) {
        // Fills 8 view slots, unpacked by index in the private constructor.
        this(bindingComponent, root_0, ViewDataBinding.mapBindings(bindingComponent, root_0, 8, sIncludes, sViewsWithIds));
    }

    private ProtocolDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_0, Object[] bindings) {
        // 3 tracked observable fields, matching local ids 0 to 2 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root_0, 3
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[1]
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[3]
                , (NestedScrollView) bindings[7]
        );
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (AppCompatTextView) bindings[2];
        this.tvContent.setTag(null);
        this.btnClose = (AppCompatButton) bindings[5];
        this.btnClose.setTag(null);
        setRootTag(root_0);
        // Replaces the -1 with 0x10, so the first executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 content, 1 isAcceptBtnShow, 2
        // title; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIsAcceptBtnShow((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ObservableField<String> Content, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set(); returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsAcceptBtnShow(ObservableField<Boolean> IsAcceptBtnShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(ProtocolDialog Dialog) {
        // Stored in dialog2, the field executeBindings reads.
        this.dialog2 = Dialog;
        synchronized(this) {
            // Every mask in executeBindings includes 0x8, so a new dialog refreshes all views and
            // moves all three registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> dialogContent = null;
        androidx.databinding.ObservableField<java.lang.Boolean> dialogIsAcceptBtnShow = null;
        androidx.databinding.ObservableField<java.lang.String> dialogTitle = null;
        java.lang.Boolean dialogIsAcceptBtnShowGet = null;
        java.lang.String dialogTitleGet = null;
        boolean dialogIsAcceptBtnShowGetBoolean = false;
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClick = null;
        int dialogIsAcceptBtnShowViewGONEViewVISIBLE = 0;
        int dialogIsAcceptBtnShowBooleanViewGONEViewVISIBLE = 0;
        com.lanlalin.blockmaneditor.view.dialog.ProtocolDialog dialog2 = this.dialog2;
        boolean androidxDatabindingViewDataBindingSafeUnboxDialogIsAcceptBtnShowGet = false;

        // 0x1f is any of the five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is content, dialog or full rebind; with a null dialog, dialogContent stays null
            // and updateRegistration(0, null) drops the old listener.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (dialog2 != null) {
                        // read dialog.content
                        dialogContent = dialog2.content;
                    }
                    updateRegistration(0, dialogContent);


                    if (dialogContent != null) {
                        // read dialog.content.get()
                        dialogContentGet = dialogContent.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (dialog2 != null) {
                        // read dialog.isAcceptBtnShow
                        dialogIsAcceptBtnShow = dialog2.isAcceptBtnShow;
                    }
                    updateRegistration(1, dialogIsAcceptBtnShow);


                    if (dialogIsAcceptBtnShow != null) {
                        // read dialog.isAcceptBtnShow.get()
                        dialogIsAcceptBtnShowGet = dialogIsAcceptBtnShow.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(dialog.isAcceptBtnShow.get())
                    androidxDatabindingViewDataBindingSafeUnboxDialogIsAcceptBtnShowGet = androidx.databinding.ViewDataBinding.safeUnbox(dialogIsAcceptBtnShowGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDialogIsAcceptBtnShowGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // A null dialog, null field or null value all unbox to false here.
                    dialogIsAcceptBtnShowGetBoolean = !androidxDatabindingViewDataBindingSafeUnboxDialogIsAcceptBtnShowGet;
                // read androidx.databinding.ViewDataBinding.safeUnbox(dialog.isAcceptBtnShow.get()) ? View.GONE : View.VISIBLE
                dialogIsAcceptBtnShowViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDialogIsAcceptBtnShowGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(dialog.isAcceptBtnShow.get()) ? View.GONE : View.VISIBLE
                dialogIsAcceptBtnShowBooleanViewGONEViewVISIBLE = ((dialogIsAcceptBtnShowGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1c is title, dialog or full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (dialog2 != null) {
                        // read dialog.title
                        dialogTitle = dialog2.title;
                    }
                    updateRegistration(2, dialogTitle);


                    if (dialogTitle != null) {
                        // read dialog.title.get()
                        dialogTitleGet = dialogTitle.get();
                    }
            }
            // 0x18 is dialog or full rebind only, because onCloseClick is a plain field with no
            // change notification.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (dialog2 != null) {
                        // read dialog.onCloseClick
                        dialogOnCloseClick = dialog2.onCloseClick;
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null title is passed on as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dialogTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Example: isAcceptBtnShow true gives confirmButton VISIBLE and cancelButton GONE;
                // false or null gives confirmButton GONE and cancelButton VISIBLE.
                this.confirmButton.setVisibility(dialogIsAcceptBtnShowBooleanViewGONEViewVISIBLE);
                this.cancelButton.setVisibility(dialogIsAcceptBtnShowViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // confirmButton runs the same onCloseClick as the root layout and btnClose.
            ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.btnClose, dialogOnCloseClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Content changes alone (0x1) update only tvContent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dialogContentGet);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assignment suffices because every mask checked in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 59 is accepted; other ids return false.
        if (59 == variableId) {
            setDialog((ProtocolDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
