/*
 * Attaches a tip dialog's three click commands to its confirm button, cancel button and background
 * root. It has no observable inputs: dirty bit 0x1 marks a new dialog and 0x2 a full refresh, and
 * either one re-reads all three commands from the dialog. With no dialog set, every view receives
 * a null command. The title and content text views are only collected into the layout array and
 * get no bound values here.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.common.TipDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class TipDialogBinding2 extends TipDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Pending-change bits: 0x1 dialog set and 0x2 full refresh. They are guarded by synchronized
     * (this).
     */
    private long dirtyFlags;
    
    public TipDialogBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 array slots: the root, two buttons and two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, TipDialogBinding2.includes, TipDialogBinding2.viewsWithIds));
    }
    
    @Override
    public void setDialog(@Nullable final TipDialog dialog) {
        // The dialog is stored but not observed, so later changes to its command fields show up
        // only after another setDialog or invalidateAll.
        this.dialog = dialog;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen together, so a setDialog call made during the pass is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TipDialog dialog = this.dialog;
        ReplyCommand onCancelClick = null;
        ReplyCommand onCloseClick;
        ReplyCommand onConfirmClick;
        // 0x3 matches either bit, so a new dialog and a full refresh do the same work.
        if ((dirtyFlags & 0x3L) != 0x0L && dialog != null) {
            onConfirmClick = dialog.onConfirmClick;
            onCloseClick = dialog.onCloseClick;
            onCancelClick = dialog.onCancelClick;
        }
        else {
            onConfirmClick = null;
            onCloseClick = null;
        }
        // All three click handlers are rebound together; when the dialog is null each gets a null
        // command.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewBindingAdapters.clickCommand(this.confirmButton, onCancelClick, false);
            ViewBindingAdapters.clickCommand(this.cancelButton, onConfirmClick, false);
            ViewBindingAdapters.clickCommand(this.rootLayout, onCloseClick, false);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, which the 0x3 mask includes.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        // Always false, because no observable slots exist (the constructor passes 0).
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        if (59 == n) {
            this.setDialog((TipDialog)o);
            return true;
        }
        return false;
    }
    
    private TipDialogBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // 0 observable slots. Array slots 3 and 4 are the text views listed in viewsWithIds.
        super(bindingComponent, view, 0, (AppCompatButton)array[1], (AppCompatButton)array[2], (AppCompatTextView)array[3], (AppCompatTextView)array[4]);
        this.dirtyFlags = -1L;
        this.confirmButton.setTag((Object)null);
        this.cancelButton.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        TipDialogBinding2.viewsWithIds.put(R.id.tvTipTitle, 3);
        TipDialogBinding2.viewsWithIds.put(R.id.tvTipContent, 4);
    }
}
