/*
 * Binds the encrypted-question dialog layout to an EncryptedProblemDialog by attaching its
 * onNextClick command to the confirm button. setDialog, or setVariable with id 59, stores the
 * dialog, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags, and if either bit is set it reapplies the command. The other views
 * are only looked up and handed to the base class; no values are bound to them.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.EncryptedProblemDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class EncryptedProblemDialogBinding2 extends EncryptedProblemDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 2–7 are found by view ID. Slot 0 (the root) and slot 1 (the confirm button) are
     * located through binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 means the dialog changed and 0x2 means a full rebind. The initial -1 is reset to
     * 0x2 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvTipTitle, 2);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvQuestionOne, 3);
        viewsWithIds.put(R.id.etQuestionOne, 4);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.relative, 5);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvFlag, 6);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvTipSecurity, 7);
    }

    public EncryptedProblemDialogBinding2(DataBindingComponent bindingComponent, View view) {
        // Eight slots, one for each view this binding keeps, including the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private EncryptedProblemDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, view, 0
                , (AppCompatButton) objects[1]
                , (AppCompatEditText) objects[4]
                , (RelativeLayout) objects[5]
                , (TextView) objects[6]
                , (TextView) objects[3]
                , (TextView) objects[7]
                , (TextView) objects[2]
        );
        this.confirmButton.setTag((Object) null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting here discards a pending 0x1 bit. This does no harm, because 0x2 alone
            // triggers the same work in executeBindings.
            dirtyFlags = 2;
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
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        return false;
    }

    public void setDialog(EncryptedProblemDialog dialog) {
        // The dialog is stored before the dirty bit is set, so the deferred executeBindings pass
        // reads the new value.
        this.dialog = dialog;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized (this) {
            // Takes the pending bits and zeroes them under the lock, so a change made during the
            // pass schedules another one.
            dirtyFlagsOrigin = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReplyCommand onNextClick = null;
        EncryptedProblemDialog dialog = this.dialog;
        // Example: after invalidateAll with no dialog set, the flags are 0x2, so the confirm
        // button receives a null command.
        if ((dirtyFlagsOrigin & 3) != 0 && dialog != null) {
            onNextClick = dialog.onNextClick;
        }
        if ((dirtyFlagsOrigin & 3) != 0) {
            ViewBindingAdapters.clickCommand(this.confirmButton, onNextClick, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        // 59 is the only variable id this layout accepts; the cast assumes the caller passes an
        // EncryptedProblemDialog or null.
        if (59 == variableId) {
            setDialog((EncryptedProblemDialog) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
