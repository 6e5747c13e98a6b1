/*
 * Connects the views of a screenshot share dialog to click commands on a ScreenshotShareDialog:
 * the root view closes the dialog, three text views share and one saves. There are no observable
 * fields, so only setHandler and invalidateAll mark work. executeBindings then re-reads all five
 * commands and rebinds all five views together.
 */
package com.lanlalin.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmango.ScreenshotShareDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.game.BR;
import com.lanlalin.game.R;

public class ShareDialogBinding extends DialogScreenshotShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions, at slots 5 to 7, which the constructor hands to the
     * superclass; slots 0 to 4 hold the root and four clickable text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog, 5);
        sViewsWithIds.put(R.id.iv_bg, 6);
        sViewsWithIds.put(R.id.bottom, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout dialogRoot;
    @NonNull
    private final TextView saveView;

    @NonNull
    private final TextView shareFaceBookView;
    @NonNull
    private final TextView shareGoogleView;

    @NonNull
    private final TextView shareTwitterView;

    /**
     * 0x1 means a new handler and 0x2 a full invalidation; the constructor replaces the -1 start
     * with 0x2.
     */
    @NonNull
    private long mDirtyFlags = -1L;

    public ShareDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShareDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[6]
        );
        this.dialogRoot = (ConstraintLayout) bindings[0];
        this.dialogRoot.setTag(null);
        this.shareFaceBookView = (TextView) bindings[1];
        this.shareFaceBookView.setTag(null);
        this.shareGoogleView = (TextView) bindings[2];
        this.shareGoogleView.setTag(null);
        this.shareTwitterView = (TextView) bindings[3];
        this.shareTwitterView.setTag(null);
        this.saveView = (TextView) bindings[4];
        this.saveView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // The variable id is shareDialog while the setter is setHandler; only that id is accepted.
        if (BR.shareDialog == variableId) {
            setHandler((ScreenshotShareDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ScreenshotShareDialog dialog) {
        // Stores the handler in the superclass's dialog field and sets 0x1. No listener is
        // registered, since the handler is read once per pass.
        this.dialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is nothing to map, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock before any view is touched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ScreenshotShareDialog dialogDialog = dialog;
        // shareDialog.onSaveClickCommand
        com.lanlalin.common.command.ReplyCommand dialogOnSaveClickCommand = null;
        // shareDialog.onCloseClick
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClick = null;
        // shareDialog.onShareTwitterClickCommand
        com.lanlalin.common.command.ReplyCommand dialogOnShareTwitterClickCommand = null;
        // shareDialog.onShareGoogleClickCommand
        com.lanlalin.common.command.ReplyCommand dialogOnShareGoogleClickCommand = null;
        // shareDialog.onShareFaceBookClickCommand
        com.lanlalin.common.command.ReplyCommand dialogOnShareFaceBookClickCommand = null;

        // 0x3 covers both bits, so any pending work rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {
            // shareDialog != null
            boolean dialogJavaLangObjectNull = false;



            // With a null handler all five commands stay null and are still passed on, replacing
            // any commands bound before.
            dialogJavaLangObjectNull = (dialogDialog) != (null);
            if (dialogJavaLangObjectNull) {


                dialogOnSaveClickCommand = dialogDialog.onSaveClickCommand;
                dialogOnCloseClick = dialogDialog.onCloseClick;
                dialogOnShareTwitterClickCommand = dialogDialog.onShareTwitterClickCommand;
                dialogOnShareGoogleClickCommand = dialogDialog.onShareGoogleClickCommand;
                dialogOnShareFaceBookClickCommand = dialogDialog.onShareFaceBookClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Tapping the root runs onCloseClick; the same false flag goes to clickCommand for
            // every view.
            ViewBindingAdapters.clickCommand(this.dialogRoot, dialogOnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.shareFaceBookView, dialogOnShareFaceBookClickCommand, false);
            ViewBindingAdapters.clickCommand(this.shareGoogleView, dialogOnShareGoogleClickCommand, false);
            ViewBindingAdapters.clickCommand(this.shareTwitterView, dialogOnShareTwitterClickCommand, false);
            ViewBindingAdapters.clickCommand(this.saveView, dialogOnSaveClickCommand, false);
        }
    }
}
