/*
 * Binds one attachment item's icon to a MailAttachItemViewModel: the image is loaded from the
 * item's icon URL, and clicks run the view model's onShowAttachDetail command. setViewModel
 * registers the view model in observable slot 0, so its notifications set dirty bits 0x1 or 0x2,
 * and invalidateAll sets 0x4. executeBindings clears the bits under lock and redoes only the work
 * whose mask they hit.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailAttachItemViewModel;

/**
 * DataBinder for mail attach item layout.
 * @see MailAttachItemViewModel
 */
public class MailAttachItemBinding extends MailAttachItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public MailAttachItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot suffices because the root view itself is the icon image, so slot 0 holds it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MailAttachItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observable registration slot, used for the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        this.itemIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks 0x7 and 0x5, so a full invalidate reloads the
                // image and rebinds the click command.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((MailAttachItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MailAttachItemViewModel ViewModel) {
        // updateRegistration moves the change listener from any previous view model to this one,
        // so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MailAttachItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MailAttachItemViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed and maps to bit 0x1; id 30 maps to the item
        // bit 0x2; any other property is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemIcon_url = null;
        com.lanlalin.blockmaneditor.entity.mail.AttachInfo viewModelItem = null;
        com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailAttachItemViewModel viewModel = this.viewModel;
        com.lanlalin.common.command.ReplyCommand viewModelOnShowAttachDetail = null;


        if ((dirtyFlags & 0x7L) != 0) {


                // Mask 0x5 excludes the item bit, so when only item changes (flags 0x2) the click
                // command is not re-read or rebound, while the image is still reloaded.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onShowAttachDetail
                            viewModelOnShowAttachDetail = viewModel.onShowAttachDetail;
                        }
                }

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }


                // With a null view model or item the URL stays null, and loadImage is still called
                // with it.
                if (viewModelItem != null) {
                    // read viewModel.item.icon_url
                    viewModelItemIcon_url = viewModelItem.getIcon_url();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.itemIcon, viewModelItemIcon_url, 0, 0, true, true, true, true, 5.0f, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.itemIcon, viewModelOnShowAttachDetail, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.item
    flag mapping end*/
}
