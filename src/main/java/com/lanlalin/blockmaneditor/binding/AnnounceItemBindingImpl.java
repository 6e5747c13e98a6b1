/*
 * Binds one announcement row. An AnnounceItemViewModel supplies an item: its content fills
 * titleText, its created time is formatted into timeText, and its new-release check shows or hides
 * imageView. Setting the view model, or a property change it reports, sets bits in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those flags under the lock and rewrites
 * all three views if any of bits 0x1, 0x2 or 0x4 is set. The constructor calls invalidateAll, so
 * the first pass always runs, even with no view model.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceItemViewModel;

public class AnnounceItemBindingImpl extends AnnounceItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final ImageView imageView;
    private final TextView timeText;
        /**
         * Bit 0x1 marks a new or changed view model, 0x2 a property change with id 30 from it, and
         * 0x4 a full invalidation. The -1 start value is replaced by 0x4 in the constructor.
         */
        private long dirtyFlags = -1L;

    public AnnounceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's views into an array of size 4, which the private
        // constructor reads by index 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AnnounceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved: slot 0, used for the view model. bindings[2] becomes
        // the superclass field titleText.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views get values even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        // 6 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing.
        if (6 == variableId) {
            setViewModel((AnnounceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AnnounceItemViewModel ViewModel) {
        // Registers the new view model in slot 0 so that its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AnnounceItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AnnounceItemViewModel ViewModel, int fieldId) {
        // fieldId 0 signals a change of the whole object and sets the same bit as setViewModel,
        // while id 30 sets 0x2. Both bits fall inside the 0x7 mask, so either one refreshes the
        // whole row.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes reported while the views
            // are being written set new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnnounceItemViewModel viewModel = mViewModel;
        String viewModelContent = null;
        int viewModelIsNewReleaseMsgVISIBLEGONE = 0;
        String viewModelTimeTimeViewModelCreated = null;
        boolean viewModelIsNewReleaseMsg = false;
        long viewModelCreated = 0;
        AnnounceItem viewModelItem = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model the item stays null and isNewReleaseMsg receives null.
                // created stays 0 and content stays null, so timeText gets getTime(0) and
                // titleText gets null.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = (AnnounceItem) viewModel.getItem();
                }
                // read viewModel.isNewReleaseMsg(viewModel.item)
                viewModelIsNewReleaseMsg = AnnounceItemViewModel.isNewReleaseMsg(viewModelItem);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsNewReleaseMsg) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                if (viewModelItem != null) {
                    // read viewModel.item.created
                    viewModelCreated = viewModelItem.created;
                    // read viewModel.item.content
                    viewModelContent = viewModelItem.content;
                }
            // read viewModel.isNewReleaseMsg(viewModel.item) ? View.VISIBLE : View.GONE
            viewModelIsNewReleaseMsgVISIBLEGONE = ((viewModelIsNewReleaseMsg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.getTime(viewModel.item.created)
            viewModelTimeTimeViewModelCreated = AnnounceItemViewModel.getTime(viewModelCreated);
        }
        // Example: a property change with id 30 leaves flags at 0x2. Since 0x2 & 0x7 is nonzero,
        // visibility, time and title are all rewritten together, not just one view.
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView.setVisibility(viewModelIsNewReleaseMsgVISIBLEGONE);
            TextViewBindingAdapter.setText(this.timeText, viewModelTimeTimeViewModelCreated);
            TextViewBindingAdapter.setText(this.titleText, viewModelContent);
        }
    }
}
