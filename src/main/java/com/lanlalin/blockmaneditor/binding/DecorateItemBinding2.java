/*
 * Binds one decorate list row. A DecorateItemViewModel supplies an ActorItem whose picture URL and
 * name fill the icon image and the name text, and the model's actorType picks the badge image
 * through DecorateItemViewModel.getBackgroundByActorType. Setting the model, or a change
 * notification from it, ORs bits into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and refreshes only the views whose bits are set. Bit 0x1 means the
 * model was replaced or fully changed, 0x2 a change with field id 30, and 0x4 a full invalidation;
 * the icon and name follow any of the three, the badge only 0x1 or 0x4.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.BR;
import com.lanlalin.blockmaneditor.entity.decorate.ActorItem;
import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecorateItemViewModel;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;

public class DecorateItemBinding2 extends DecorateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the pending-change bits. It starts as -1 (every bit set) and is reset to 0x4 by
     * invalidateAll in the constructor. Every read-modify-write of it takes the lock on this.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DecorateItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the inflated root. Slot 0 is the root
        // ConstraintLayout and slots 1–3 are the icon, badge and name views handed to the
        // superclass; there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DecorateItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 is the one used by setViewModel and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags are reset to null once the views have been mapped, so the mapping tag does not stay
        // on them.
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 alone is enough because both masks tested
                // in executeBindings (0x7 and 0x5) include 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit waits for executeBindings, which is the only place the
            // flags are cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // unchanged. The cast throws ClassCastException for a value that is not a
        // DecorateItemViewModel.
        if (6 == variableId) {
            setViewModel((DecorateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DecorateItemViewModel viewModel) {
        // Moves the slot 0 listener to the new model (null drops it), so later notifications from
        // this model reach onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                // Slot 0 is the only registered observable, so any other slot reports no change.
                return onChangeViewModel((DecorateItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DecorateItemViewModel viewModel, int fieldId) {
        // Returning true reports that the change touches this binding; the bit added here is read
        // by the next executeBindings.
        if (fieldId == BR._all) {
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
            // Takes and clears the flags in one locked step. A change that arrives during the view
            // updates below then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewAdapterBackgroundDecorateItemViewModelGetBackgroundByActorTypeViewModelActorType = 0;
        String viewModelNameGet = null;
        String viewModelGetItemPicUrl = null;
        DecorateItemViewModel viewModel = this.mViewModel;
        ActorItem viewModelGetItem = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The badge resource is recomputed only on bit 0x1 or 0x4. A null model passes a
                // null actorType.
                if ((dirtyFlags & 0x5L) != 0) {
                    // read DecorateItemViewModel.getBackgroundByActorType(viewModel.actorType)
                    androidxDatabindingViewAdapterBackgroundDecorateItemViewModelGetBackgroundByActorTypeViewModelActorType = DecorateItemViewModel.getBackgroundByActorType(viewModel != null ? viewModel.actorType : null);
                }

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelGetItem = viewModel.getItem();
                }

                // With no model or no item, both strings stay null, so the icon gets a null URL
                // and the name text is set to null instead of keeping the old values.
                if (viewModelGetItem != null) {
                    // read viewModel.item.picUrl
                    viewModelGetItemPicUrl = viewModelGetItem.getPicUrl();
                    // read viewModel.item.name
                    viewModelNameGet = viewModelGetItem.getName();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: flags 0x2 (field 30 changed) pass the 0x7 test here but fail the 0x5 test
            // below, so only the icon and name refresh.
            ImageViewBindingAdapters.loadImage(this.iconImage, viewModelGetItemPicUrl, 0, 0, false, false, false, false, 0.0f, null);
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The badge is loaded from the resource id alone; the URL argument is always null
            // here.
            ImageViewBindingAdapters.loadImage(this.badgeImage, null, androidxDatabindingViewAdapterBackgroundDecorateItemViewModelGetBackgroundByActorTypeViewModelActorType, 0, false, false, false, false, 0.0f, null);
        }
    }
}
