/*
 * Binds a progress dialog layout to a ProgressDialog object: a title text, a progress text, a
 * progress bar, and click commands for the panel and a close button. setProgressDialog stores the
 * dialog object without observing it. executeBindings instead observes the dialog's three
 * observable fields, percentTip, progressText and mProgress, under local ids 0, 1 and 2, and each
 * field's change callback sets one dirty bit. Every view update is guarded by a mask of the bits
 * it depends on, so a change to one field rewrites only the view that shows it.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ProgressDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class ProgressDialogBindingImpl extends ProgressDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // imageView has no binding expression, so it is found by id and stored in slot 5 of the
        // six-slot array; slots 0 to 4 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 5);
    }
    // views
    private final ConstraintLayout panelLayout;
    private final AppCompatTextView progressTextView;
    private final AppCompatButton closeButton;

    // dirty flag
    private  long dirtyFlags = -1L;
    public ProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three observed fields handled in onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (ProgressBar) bindings[2]
            );
        this.titleView.setTag(null);
        this.panelLayout = (ConstraintLayout) bindings[0];
        this.panelLayout.setTag(null);
        this.progressTextView = (AppCompatTextView) bindings[3];
        this.progressTextView.setTag(null);
        this.closeButton = (AppCompatButton) bindings[4];
        this.closeButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is part of every mask in executeBindings, so
                // a full refresh rewrites every view.
                dirtyFlags = 0x10L;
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
        if (59 == variableId) {
            setProgressDialog((ProgressDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        synchronized(this) {
            // Bit 0x8 marks a new dialog object. It is in every view mask, because each value is
            // read through the dialog.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the ids registered in executeBindings: 0 is percentTip, 1 is
        // progressText and 2 is mProgress.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressDialogPercentTip((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeProgressDialogProgressText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeProgressDialogProgress((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressDialogPercentTip(ObservableField<String> progressDialogPercentTip, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressDialogProgressText(ObservableField<String> progressDialogProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressDialogProgress(ObservableField<Integer> progressDialogProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String progressDialogPercentTip = null;
        ObservableField<String> progressDialogProgressText = null;
        ObservableField<Integer> progressDialogProgress = null;
        String progressDialogProgressTextGet = null;
        ObservableField<String> progressDialogPercentTip1 = null;
        Integer progressDialogProgressGet = null;
        int progressDialogProgressGetInt = 0;
        ProgressDialog progressDialog = this.progressDialog;
        ReplyCommand progressDialogOnPanelClick = null;
        ReplyCommand progressDialogOnCloseClick = null;

        // 0x1f is the union of all five bits, so the reads are skipped entirely only when nothing
        // is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

                // The commands depend only on the dialog object (0x8) or a full refresh (0x10),
                // never on the observed fields.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (progressDialog != null) {
                            // read progressDialog.onPanelClick
                            progressDialogOnPanelClick = progressDialog.onPanelClick;
                            // read progressDialog.onCloseClick
                            progressDialogOnCloseClick = progressDialog.onCloseClick;
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if (progressDialog != null) {
                            // read progressDialog.percentTip
                            progressDialogPercentTip1 = progressDialog.percentTip;
                        }
                        // Registration runs whenever this block runs, so the listener follows the
                        // field of the current dialog; a null field removes it.
                        updateRegistration(0, progressDialogPercentTip1);


                        if (progressDialogPercentTip1 != null) {
                            // read progressDialog.percentTip.get()
                            progressDialogPercentTip = progressDialogPercentTip1.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (progressDialog != null) {
                            // read progressDialog.progressText
                            progressDialogProgressText = progressDialog.progressText;
                        }
                        updateRegistration(1, progressDialogProgressText);


                        if (progressDialogProgressText != null) {
                            // read progressDialog.progressText.get()
                            progressDialogProgressTextGet = progressDialogProgressText.get();
                        }
                }
                // 0x1c = 0x4 | 0x8 | 0x10. For example, a progress change alone sets dirty to 0x4,
                // which gives 0 against 0x19, 0x18 and 0x1a, so only the bar is updated.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (progressDialog != null) {
                            // read progressDialog.mProgress
                            progressDialogProgress = progressDialog.mProgress;
                        }
                        updateRegistration(2, progressDialogProgress);


                        // If the field is null, the boxed value stays null. safeUnbox below turns
                        // that into 0, so a missing dialog, field or value resets the bar to 0
                        // instead of throwing.
                        if (progressDialogProgress != null) {
                            // read progressDialog.mProgress.get()
                            progressDialogProgressGet = progressDialogProgress.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(progressDialog.mProgress.get())
                        progressDialogProgressGetInt = ViewDataBinding.safeUnbox(progressDialogProgressGet);
                }
            }
        if ((dirtyFlags & 0x19L) != 0) {
            // The percentTip text goes to titleView, not to progressTextView.
            TextViewBindingAdapter.setText(this.titleView, progressDialogPercentTip);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null dialog, both views receive a null command.
            ViewBindingAdapters.clickCommand(this.panelLayout, progressDialogOnPanelClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, progressDialogOnCloseClick, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.progressTextView, progressDialogProgressTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progressBar.setProgress(progressDialogProgressGetInt);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): progressDialog.percentTip
        flag 1 (0x2L): progressDialog.progressText
        flag 2 (0x4L): progressDialog.mProgress
        flag 3 (0x8L): progressDialog
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
