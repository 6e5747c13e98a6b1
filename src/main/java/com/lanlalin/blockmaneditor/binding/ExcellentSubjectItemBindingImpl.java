/*
 * Binds one subject list item to its view model: the cover image, the title, a root click command
 * and the visibility of a "new" tag icon. A model or field change sets bits in mDirtyFlags and
 * calls requestRebind. executeBindings then takes those bits and reapplies only the view groups
 * that depend on them. The flag-mapping comment at the end lists what each bit tracks.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

public class ExcellentSubjectItemBindingImpl extends ExcellentSubjectItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView2;

    /**
     * Public entry point: mapBindings collects the four views of this layout into an array,
     * indexed 0 to 3, that the private constructor unpacks.
     */
    public ExcellentSubjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the local field count because two observables are watched: slot 0 is the view
     * model and slot 1 is its isShowNewTagIcon field. The tags cleared here are the markers
     * mapBindings used to find each view.
     */
    private ExcellentSubjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.coverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view before anything is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" bit; each mask tested in executeBindings (0xd, 0xb, 0x9)
                // includes it, so a full invalidation refreshes every view group.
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
        // Variable id 6 is the only one this layout accepts; any other id returns false so the
        // caller knows the variable was not applied.
        if (6 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentSubjectItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: updateRegistration moves slot 0's listener to the new model before it is
     * stored, then bit 0x1 forces every group to rebind on the next pass.
     */
    public void setViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentSubjectItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called by the observer registered through updateRegistration; the local field id picks the
     * handler, and true means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentSubjectItemViewModel) object, fieldId);
            case 1 :
                return onChangeIsShowNewTagIcon((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed, so 0x1 dirties everything; id 30 sets 0x4, which
     * the flag mapping names viewModel.item, so only the cover and title rebind. Any other
     * property returns false and triggers nothing.
     */
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentSubjectItemViewModel ViewModel, int manageLifecycle) {
        if (manageLifecycle == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (manageLifecycle == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change notification from the tag-icon field sets 0x2, which only the 0xb mask reacts to.
     */
    private boolean onChangeIsShowNewTagIcon(androidx.databinding.ObservableField<java.lang.Boolean> IsShowNewTagIcon, int manageLifecycle) {
        if (manageLifecycle == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the dirty bits and clears them under the lock, so a change that arrives during this
     * pass sets fresh bits and schedules another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isShowNewTagIconViewVISIBLEViewGONE = 0;
        java.lang.String viewModelItemTitle = null;
        com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentSubjectItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> isShowNewTagIcon = null;
        java.lang.Boolean isShowNewTagIconGet = null;
        com.lanlalin.blockmaneditor.entity.GameSubjectItem viewModelItem = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnShowSubjectDetail = null;
        java.lang.String viewModelItemUrl = null;
        boolean isShowNewTagIconViewBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd = viewModel (0x1) | item (0x4) | all (0x8): title and URL are read only when
                // one of these changed; a null model or item leaves both null.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.item
                            viewModelItem = viewModel.getItem();
                        }

                        if (viewModelItem != null) {
                            // read viewModel.item.title
                            viewModelItemTitle = viewModelItem.getTitle();
                            // read viewModel.item.url
                            viewModelItemUrl = viewModelItem.getUrl();
                        }
                }
                // 0xb = viewModel | isShowNewTagIcon | all. For example, a change to the icon
                // field alone sets 0x2, so this block and the visibility update run while the
                // cover and title are skipped.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowNewTagIcon
                            isShowNewTagIcon = viewModel.isShowNewTagIcon;
                        }
                        // Points slot 1 at whichever field object is current, so a model swap
                        // stops watching the old field; a null field leaves slot 1 unwatched.
                        updateRegistration(1, isShowNewTagIcon);

                        if (isShowNewTagIcon != null) {
                            // read viewModel.isShowNewTagIcon.get()
                            isShowNewTagIconGet = isShowNewTagIcon.get();
                        }

                        // read viewModel.isShowNewTagIcon.get() as a primitive, null being false
                        isShowNewTagIconViewBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isShowNewTagIconGet);
                    if((dirtyFlags & 0xbL) != 0) {
                        if(isShowNewTagIconViewBoolean) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read viewModel.isShowNewTagIcon.get() ? View.VISIBLE : View.GONE
                        isShowNewTagIconViewVISIBLEViewGONE = ((isShowNewTagIconViewBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x9 = viewModel | all: the click command is reread only when the model itself is
                // replaced or everything is invalidated.
                if ((dirtyFlags & 0x9L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onShowSubjectDetail
                            viewModelOnShowSubjectDetail = viewModel.onShowSubjectDetail;
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Cover and title share the 0xd mask because both come from the same item object.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.coverImage, viewModelItemUrl, 0, 0, true, true, false, false, 5.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelItemTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null model gives a null command here, which is still passed to the adapter.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.mboundView0, viewModelOnShowSubjectDetail, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null or false flag value hides the icon with GONE rather than INVISIBLE, so it
            // takes no layout space.
            this.mboundView2.setVisibility(isShowNewTagIconViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isShowNewTagIcon
        flag 2 (0x4L): viewModel.item
        flag 3 (0x8L): null
        flag 4 (0x10L): android.view.View.GONE
        flag 5 (0x20L): android.view.View.VISIBLE
    flag mapping end*/
}
