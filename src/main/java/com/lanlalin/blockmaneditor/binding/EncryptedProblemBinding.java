/*
 * Connects the question dialog layout to an EncryptedProblemDialog. The constructor maps seven
 * views from the root, and setDialog stores the dialog and marks bit 0x1 dirty. executeBindings
 * then reads the dialog's next and close commands and attaches them to the two buttons. One long
 * of dirty bits is shared by the setter, invalidateAll and executeBindings, and is guarded by
 * locking on the binding. No observables are registered, so only setDialog or invalidateAll cause
 * a rebind.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.EncryptedProblemDialog;
import com.lanlalin.common.command.ReplyCommand;

public class EncryptedProblemBinding extends EncryptedProblemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 3 to 6 are found by id, and slots
     * 0 to 2 are located through the binding tags that mapBindings reads.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEncryptedTitle, 3);
        sViewsWithIds.put(R.id.tvEncryptedQuestion, 4);
        sViewsWithIds.put(R.id.etEncrypted, 5);
        sViewsWithIds.put(R.id.tvEncryptedTip, 6);
    }

    // View constraintLayout: 0.
    private final ConstraintLayout constraintLayout;
    // View closeButton: 1.
    private final AppCompatButton closeButton;
    // View nextButton: 2.
    // View titleText: 3.
    // View questionText: 4.
    // View answerEditText: 5.
    // View tipText: 6.

    // pending binding flags
    private long dirtyFlags = -1;

    /**
     * The flags start at all ones, but the constructor's invalidateAll overwrites them with 0x2
     * before any binding runs.
     */
    public EncryptedProblemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }


    /**
     * The index order must match the layout. Slots 2, 5, 4, 6 and 3 go to the base fields, and
     * slots 0 and 1 go to the private root and close button. Each tagged view has its tag cleared
     * after lookup.
     */
    private EncryptedProblemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (AppCompatEditText) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (AppCompatTextView) bindings[3]
        );
        this.nextButton.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.closeButton = (AppCompatButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the dialog, then marks bit 0x1 under the lock before notifying variable id 59 and
     * requesting a rebind, so the pending pass sees the new reference.
     */
    @Override
    public void setDialog(EncryptedProblemDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter call that arrives while binding
        // runs then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data var: dialog
        EncryptedProblemDialog dialog = this.dialog;
        // data var: dialog.onNextClick
        ReplyCommand dialogOnNextClick = null;
        // data var: dialog.onCloseClick
        ReplyCommand dialogOnCloseClick = null;


        // Mask 0x3 covers both setDialog (0x1) and invalidateAll (0x2). With a null dialog, both
        // commands stay null and are still passed to the buttons.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dialog != null) {
                    // read dialog.onNextClick
                    dialogOnNextClick = dialog.onNextClick;
                    // read dialog.onCloseClick
                    dialogOnCloseClick = dialog.onCloseClick;
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.nextButton, dialogOnNextClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeButton, dialogOnCloseClick, false);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          if (59 == variableId) {
                setDialog((EncryptedProblemDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
