/*
 * Concrete binding for the web view dialog: the constructor maps six views, passes them to
 * WebViewDialogBinding and requests a first bind. setDialog and notifications from the dialog's
 * ObservableBoolean errorViewVisible set bits in mDirtyFlags. executeBindings turns that boolean
 * into VISIBLE or GONE for the reload button and error text, and attaches the dialog's reload and
 * close commands. The dialog reference and the boolean have separate dirty bits, so toggling the
 * error state does not rebind the click commands.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class WebViewDialogBindingImpl extends WebViewDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three views found by id go to slots 3 to 5, and slots 0 to 2 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clWebView, 3);
        sViewsWithIds.put(R.id.dialogWebView, 4);
        sViewsWithIds.put(R.id.ivDialogLoading, 5);
    }

    public WebViewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebViewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes webViewContainer; local field count 1 is the observer slot used for
        // errorViewVisible.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // webView and loadingImage receive no bindings here and are only exposed through the base
        // class fields.
        this.reloadButton.setTag(null);
        this.webViewContainer.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and is contained in both masks 0x7 and 0x6, so an
                // invalidate refreshes visibility and commands.
                mDirtyFlags = 0x4L;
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
        // Only variable id 59 is accepted; any other id returns false.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.web.WebViewDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(com.lanlalin.blockmaneditor.view.dialog.web.WebViewDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x2 marks a new dialog, and both masks include it, so visibility is re-read from
            // the new dialog's errorViewVisible and the commands are rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is errorViewVisible, registered in executeBindings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onErrorVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onErrorVisibleChanged(androidx.databinding.ObservableBoolean DialogErrorVisible, int fieldId) {
        // Field id 0 sets bit 0x1, which only mask 0x7 contains, so only the visibility is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dialogErrorViewVisibleInt0Visible = false;
        int dialogErrorViewVisibleInt0ViewVISIBLEViewGONE = 0;
        com.lanlalin.blockmaneditor.view.dialog.web.WebViewDialog dialog = this.dialog;
        androidx.databinding.ObservableBoolean dialogErrorViewVisible = null;
        com.lanlalin.common.command.ReplyCommand dialogOnReloadClick = null;
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClick = null;

        if ((dirtyFlags & 0x7L) != 0) {


                    if (dialog != null) {
                        // read Dialog.errorViewVisible
                        dialogErrorViewVisible = dialog.errorViewVisible;
                    }
                    // Registering even a null field clears any earlier observation in slot 0, so a
                    // dialog without errorViewVisible stops updates from the previous one.
                    updateRegistration(0, dialogErrorViewVisible);


                    // A null boolean leaves the flag false, which maps to GONE.
                    if (dialogErrorViewVisible != null) {
                        // read Dialog.errorViewVisible.get()
                        dialogErrorViewVisibleInt0Visible = dialogErrorViewVisible.get();
                    }
                // Bits 0x10 (true) and 0x8 (false) go only into the local copy and record which
                // side of the condition below is taken.
                if((dirtyFlags & 0x7L) != 0) {
                    if(dialogErrorViewVisibleInt0Visible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read Dialog.errorViewVisible.get() ? View.VISIBLE:View.GONE
                    dialogErrorViewVisibleInt0ViewVISIBLEViewGONE = ((dialogErrorViewVisibleInt0Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
            // 0x6 = 0x4 | 0x2, so commands are read only on a full rebind or a new dialog. For
            // example, errorViewVisible.set(true) sets only 0x1, and 0x1 & 0x6 is 0, so this
            // branch is skipped.
            if ((dirtyFlags & 0x6L) != 0) {

                        if (dialog != null) {
                            // read Dialog.onReloadClick
                            dialogOnReloadClick = dialog.onReloadClick;
                            // read Dialog.onCloseClick
                            dialogOnCloseClick = dialog.onCloseClick;
                        }
            }
        if ((dirtyFlags & 0x7L) != 0) {
            // The reload button and error text share one visibility: both are VISIBLE when
            // errorViewVisible is true and both are GONE otherwise.
            this.reloadButton.setVisibility(dialogErrorViewVisibleInt0ViewVISIBLEViewGONE);
            this.errorText.setVisibility(dialogErrorViewVisibleInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.reloadButton, dialogOnReloadClick, false);
            // The close command goes on webViewContainer, so a click on that container runs
            // onCloseClick.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.webViewContainer, dialogOnCloseClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.errorViewVisible
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
        flag 3 (0x8L): dialog.errorViewVisible.get() is false (View.GONE)
        flag 4 (0x10L): dialog.errorViewVisible.get() is true (View.VISIBLE)
    flag mapping end*/
}
