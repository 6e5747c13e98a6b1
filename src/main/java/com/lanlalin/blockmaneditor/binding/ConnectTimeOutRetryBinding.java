/*
 * Binds a timeout dialog with a retry button to the ConnectTimeOutDialog given by setDialog. Its
 * confirmText and errorText observables feed the retry button label and the message text, and its
 * onRetryClick and onCancelClick commands drive the two buttons. The setter and the observable
 * callbacks only OR bits into mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask matches,
 * re-registering the two texts in slots 0 and 1 so that listeners follow the current dialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ConnectTimeOutDialog;

public class ConnectTimeOutRetryBinding extends ConnectTimeOutDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two views have no binding expressions, so they are found by resource id and placed
        // in slots 4 and 5. Slots 0 to 3 are the tagged views that get bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView2, 4);
        sViewsWithIds.put(R.id.appCompatTextView, 5);
    }

    private final ConstraintLayout rootLayout;
    private final AppCompatButton retryButton;

    // dirty bits: 0x1 confirmText, 0x2 errorText, 0x4 dialog, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ConnectTimeOutRetryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a six-entry array covering indices 0 to 5, which the private
        // constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConnectTimeOutRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the updateRegistration indices 0 and 1
        // used in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.messageText.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.retryButton.setTag(null);
        setRootTag(root);
        // Queues a first pass so every view receives a value before setDialog is called; with no
        // dialog set, that value is a null text or a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, because 0x8 alone matches all three
                // masks in executeBindings (0xd, 0xe and 0xc), so every view is refreshed.
                mDirtyFlags = 0x8L;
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
        // Only variable id 59 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.ConnectTimeOutDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(ConnectTimeOutDialog dialog) {
        // The dialog is not registered as an observable, so only this setter marks bit 0x4;
        // changes inside it arrive through the registered text observables.
        this.mDialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfirmText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfirmText(androidx.databinding.ObservableField<java.lang.String> ViewModelConfirmText, int fieldId) {
        // Reacts only to fieldId 0, a change of the whole observable; any other id returns false,
        // so ViewDataBinding requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change that arrives while the
        // views are updated sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelConfirmTextGet = null;
        com.lanlalin.blockmaneditor.view.dialog.ConnectTimeOutDialog viewModel = mDialog;
        com.lanlalin.common.command.ReplyCommand viewModelOnRetryClick = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnCancelClick = null;
        java.lang.String viewModelErrorTextGet = null;

        // 0xd covers the confirmText, dialog and full-rebind bits. Example: if only errorText
        // changed, dirtyFlags is 0x2 and 0x2 & 0xd is 0, so the retry label is neither re-read nor
        // rewritten.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    viewModelConfirmText = viewModel.confirmText;
                }
                // Registering null when there is no dialog drops the listener that slot 0 held for
                // a previous dialog.
                updateRegistration(0, viewModelConfirmText);


                if (viewModelConfirmText != null) {
                    viewModelConfirmTextGet = viewModelConfirmText.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    viewModelErrorText = viewModel.errorText;
                }
                updateRegistration(1, viewModelErrorText);


                if (viewModelErrorText != null) {
                    viewModelErrorTextGet = viewModelErrorText.get();
                }
        }
        // Click commands change only with the dialog or a full rebind (0xc), so text updates never
        // rebind the listeners.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelOnRetryClick = viewModel.onRetryClick;
                    viewModelOnCancelClick = viewModel.onCancelClick;
                }

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.cancelButton, viewModelOnCancelClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.retryButton, viewModelOnRetryClick, false);
        }
        // Views are written only after all reads; a null observable or a null value sets null
        // text.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryButton, viewModelConfirmTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelErrorTextGet);
        }
    }
}
