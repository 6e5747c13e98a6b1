/*
 * Keeps a room-list item view in step with an OnLineTestItemViewModel whose fields are
 * observables. setViewModel and each observable's change handler OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-reads only the fields
 * whose masks are hit, re-registers their observables and writes the values into the views. Bits
 * 0x4 (view model) and 0x400 (invalidateAll) are part of every mask, so a new view model or a full
 * invalidation refreshes all views; mDirtyFlags is only touched under the binding's own lock.
 */
package com.lanlalin.blockmaneditor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestItemViewModel;

import java.util.List;

public class OnLineTestItemBinding2 extends OnLineTestItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every view in the array is found through its binding tag rather than
        // by view id.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds the view from slot 2, which shows the region name looked up from the item; the field
     * names do not follow the slot numbers.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Holds the view from slot 4, which shows the item's name.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Holds the view from slot 3, whose image is loaded from the unboxed ivMaskGameType value.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Holds the view from slot 7, which shows the tipPeople text.
     */
    @NonNull
    private final android.widget.TextView tvTipPeople;
    /**
     * Holds the view from slot 8; only its visibility is bound, from isRoomLocked.
     */
    @NonNull
    private final android.widget.ImageView tvTipRoomLocked;

    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x400, before any
     * bind pass reads it.
     */
    private long mDirtyFlags = -1L;
    public OnLineTestItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the bound views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OnLineTestItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local field slots, one for each observable id 0 to 8 handled in onFieldChange. The
        // base class receives the start button (slot 9), the icon image (1), the labels view (6)
        // and the name text (5).
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.donkingliang.labels.LabelsView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The tags that let mapBindings find each view are cleared once the view has been taken
        // from the array.
        this.startButton.setTag(null);
        this.iconImage.setTag(null);
        this.labelsView.setTag(null);
        this.rootLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 =  (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 =  (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 =  (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTipPeople =  (android.widget.TextView) bindings[7];
        this.tvTipPeople.setTag(null);
        this.tvTipRoomLocked =  (android.widget.ImageView) bindings[8];
        this.tvTipRoomLocked.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned, since the pass it schedules reads them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 alone hits every mask in executeBindings, so
                // every view is refreshed.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has taken the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            setViewModel((OnLineTestItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OnLineTestItemViewModel ViewModel) {
        // Local slot 2 watches the view model itself, so its notifications reach
        // onChangeViewModel. A null argument clears the slot, and a different instance takes the
        // listener from the old one.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Because 0x4 is in every mask, setting a view model re-reads every field on the next
            // pass, even those whose own bits are clear.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot number passed to updateRegistration in executeBindings or
        // setViewModel. A handler returns true when it marked something dirty, which makes the
        // base schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTipPeople((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIsRoomLocked((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((OnLineTestItemViewModel) object, fieldId);
            case 3 :
                return onChangeIvMaskGameType((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeLabels((ObservableField<List<String>>) object, fieldId);
            case 5 :
                return onChangeTipRoomOwnerName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeIvGameIcon((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeBackground((ObservableField<Drawable>) object, fieldId);
            case 8 :
                return onChangeBtnStartText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each single-observable handler keeps the same rule: fieldId 0 means the whole
     * ObservableField changed, so its own bit is set; any other id is ignored and returns false.
     */
    private boolean onChangeTipPeople(ObservableField<String> ViewModelTipPeople, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRoomLocked(ObservableField<Boolean> ViewModelIsRoomLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OnLineTestItemViewModel ViewModel, int fieldId) {
        // fieldId 0 is a change of the whole view model and dirties everything through 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 30 marks a change of the view model's item
        else if (fieldId == 30) {
            synchronized(this) {
                    // 0x200 appears only in the masks 0x644 and 0x604, so an item change refreshes
                    // the icon, region name and name text but no other view.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvMaskGameType(ObservableField<Integer> ViewModelIvMaskGameType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabels(ObservableField<List<String>> ViewModelLabels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipRoomOwnerName(ObservableField<String> ViewModelTipRoomOwnerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIvGameIcon(ObservableField<Integer> ViewModelIvGameIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackground(ObservableField<Drawable> ViewModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnStartText(ObservableField<String> ViewModelBtnStartText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads values into locals for every dirty mask, then it applies
     * each value to its view under the same mask, so a view is written only when one of its inputs
     * changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what a view receives when the view model or one of its
        // observables is null: null text and lists, 0 for ints, false for booleans.
        int roomLockedVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoomLocked = false;
        java.lang.String viewModelBtnStartText = null;
        java.lang.String gameItemGetName = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIvMaskGameType = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIvGameIcon = 0;
        android.graphics.drawable.Drawable viewModelBackground = null;
        java.util.List<java.lang.String> viewModelLabels = null;
        java.lang.String viewModelTipPeople = null;
        java.lang.String viewModelTipRoomOwnerName = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnQuickStart = null;
        java.lang.Boolean viewModelIsRoomLocked1 = null;
        java.lang.Integer viewModelIvMaskGameType1 = null;
        java.lang.Integer viewModelIvGameIcon1 = null;
        com.lanlalin.blockmaneditor.view.fragment.onlinetest.GameItem viewModelItem1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipPeople1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRoomLocked = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnShowGameDetail = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIvMaskGameType = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> viewModelLabels1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipRoomOwnerName1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIvGameIcon2 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBackground1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBtnStartText1 = null;
        java.lang.String gameItemGetRegionId = null;
        java.lang.String regionDescGetNameByIdGameItemGetRegionId = null;
        java.lang.String gameItemIconUrl1 = null;
        OnLineTestItemViewModel viewModel = mViewModel;

        // 0x7ff covers the bits 0x1 to 0x400. If none is set, nothing is read, and every later
        // mask misses too, so no view is written.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x405 is tipPeople's own bit 0x1 plus 0x4 and 0x400; each mask below is built the
            // same way from its own bits.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipPeople
                        viewModelTipPeople1 = viewModel.tipPeople;
                    }
                    // Re-registering on every read lets a replaced ObservableField be watched in
                    // place of the old one; a null field unregisters slot 0.
                    updateRegistration(0, viewModelTipPeople1);


                    if (viewModelTipPeople1 != null) {
                        // read viewModel.tipPeople.get()
                        viewModelTipPeople = viewModelTipPeople1.get();
                    }
            }
            // For isRoomLocked, a null observable or a null value both unbox to false.
            if ((dirtyFlags & 0x406L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRoomLocked
                        viewModelIsRoomLocked = viewModel.isRoomLocked;
                    }
                    updateRegistration(1, viewModelIsRoomLocked);


                    if (viewModelIsRoomLocked != null) {
                        // read viewModel.isRoomLocked.get()
                        viewModelIsRoomLocked1 = viewModelIsRoomLocked.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRoomLocked.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoomLocked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRoomLocked1);
            // The chosen branch is recorded only in the local bits 0x1000 or 0x800. For example, a
            // locked room (true) makes the lock icon VISIBLE, while false or null gives INVISIBLE,
            // which keeps the icon's layout space.
            if((dirtyFlags & 0x406L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoomLocked) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRoomLocked.get()) ? View.VISIBLE : View.INVISIBLE
                roomLockedVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoomLocked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // ivMaskGameType unboxes to 0 when the observable or its value is missing, and feeds
            // the mask image.
            if ((dirtyFlags & 0x40cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ivMaskGameType
                        viewModelIvMaskGameType = viewModel.ivMaskGameType;
                    }
                    updateRegistration(3, viewModelIvMaskGameType);


                    if (viewModelIvMaskGameType != null) {
                        // read viewModel.ivMaskGameType.get()
                        viewModelIvMaskGameType1 = viewModelIvMaskGameType.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ivMaskGameType.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIvMaskGameType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIvMaskGameType1);
            }
            // The labels list stays null if the observable or its value is missing.
            if ((dirtyFlags & 0x414L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labels
                        viewModelLabels1 = viewModel.labels;
                    }
                    updateRegistration(4, viewModelLabels1);


                    if (viewModelLabels1 != null) {
                        // read viewModel.labels.get()
                        viewModelLabels = viewModelLabels1.get();
                    }
            }
            // tipRoomOwnerName is read here and shown in nameText.
            if ((dirtyFlags & 0x424L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipRoomOwnerName
                        viewModelTipRoomOwnerName1 = viewModel.tipRoomOwnerName;
                    }
                    updateRegistration(5, viewModelTipRoomOwnerName1);


                    if (viewModelTipRoomOwnerName1 != null) {
                        // read viewModel.tipRoomOwnerName.get()
                        viewModelTipRoomOwnerName = viewModelTipRoomOwnerName1.get();
                    }
            }
            // Both commands are plain fields, not observables, so they are re-read only when the
            // view model is set or everything is invalidated.
            if ((dirtyFlags & 0x404L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onQuickStart
                            viewModelOnQuickStart = viewModel.onQuickStart;
                            // read viewModel.onShowGameDetail
                            viewModelOnShowGameDetail = viewModel.onShowGameDetail;
                        }
            }
            // 0x644 joins the item bit 0x200 and the ivGameIcon bit 0x40. The item is read here
            // because both the icon URL and the region and name need it.
            if ((dirtyFlags & 0x644L) != 0) {



                    // Changes to the item arrive as fieldId 30 on slot 2, not through a slot of
                    // their own.
                    if (viewModel != null) {
                        // read viewModel.getItem()
                        viewModelItem1 = viewModel.getItem();
                        // read viewModel.ivGameIcon
                        viewModelIvGameIcon2 = viewModel.ivGameIcon;
                    }
                    updateRegistration(6, viewModelIvGameIcon2);


                // The narrower 0x604 leaves out 0x40, so an ivGameIcon change alone skips the
                // region lookup and the name read.
                if ((dirtyFlags & 0x604L) != 0) {


                        // With a null item the region id stays null, and RegionDesc.getNameById is
                        // still called with that null.
                        if (viewModelItem1 != null) {
                            // read viewModel.item.regionId
                            gameItemGetRegionId = viewModelItem1.getRegionId();
                            // read viewModel.item.getName()
                            gameItemGetName = viewModelItem1.getName();
                        }
                        // read RegionDesc.getNameById(viewModel.item.regionId)
                        regionDescGetNameByIdGameItemGetRegionId = com.lanlalin.blockmaneditor.entity.RegionDesc.getNameById(gameItemGetRegionId);
                }

                        // The icon URL is read under the whole 0x644 mask, so an ivGameIcon change
                        // alone still passes the current URL to loadImage.
                        if (viewModelItem1 != null) {
                            // read viewModel.item.getIconUrl()
                            gameItemIconUrl1 = viewModelItem1.getIconUrl();
                        }


                    // ivGameIcon unboxes to 0 when the observable or its value is missing.
                    if (viewModelIvGameIcon2 != null) {
                        // read viewModel.ivGameIcon.get()
                        viewModelIvGameIcon1 = viewModelIvGameIcon2.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ivGameIcon.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIvGameIcon = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIvGameIcon1);
            }
            // The background drawable stays null when the observable or its value is missing.
            if ((dirtyFlags & 0x484L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground1 = viewModel.background;
                    }
                    updateRegistration(7, viewModelBackground1);


                    if (viewModelBackground1 != null) {
                        // read viewModel.background.get()
                        viewModelBackground = viewModelBackground1.get();
                    }
            }
            // Holds the text for the start button, null when missing.
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnStartText
                        viewModelBtnStartText1 = viewModel.btnStartText;
                    }
                    updateRegistration(8, viewModelBtnStartText1);


                    if (viewModelBtnStartText1 != null) {
                        // read viewModel.btnStartText.get()
                        viewModelBtnStartText = viewModelBtnStartText1.get();
                    }
            }
        }
        // Apply phase: each view is written under the same mask that read its value above, so the
        // locals used here have been filled.
        if ((dirtyFlags & 0x504L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startButton, viewModelBtnStartText);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            // The start button gets the quick-start command and the root layout gets the detail
            // command, each with false as the third argument.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.startButton, viewModelOnQuickStart, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, viewModelOnShowGameDetail, false);
        }
        if ((dirtyFlags & 0x644L) != 0) {

            // The icon image gets the item's URL together with the unboxed ivGameIcon value in the
            // fourth argument.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.iconImage, gameItemIconUrl1, 0, androidxDatabindingViewDataBindingSafeUnboxViewModelIvGameIcon, true, true, true, true, 5f, null);
        }
        if ((dirtyFlags & 0x414L) != 0) {

            // LabelsViewHelper receives the label list, which may be null.
            com.lanlalin.blockmaneditor.adapter.LabelsViewHelper.setLabels(this.labelsView, viewModelLabels);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            // A null background drawable is passed through as it is.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The slot 2 view gets the region name looked up from the item's region id, and the
            // slot 4 view gets the item name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, regionDescGetNameByIdGameItemGetRegionId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, gameItemGetName);
        }
        if ((dirtyFlags & 0x40cL) != 0) {

            // The mask image gets no URL; its only source is the unboxed ivMaskGameType value in
            // the third argument.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.mboundView3, null, androidxDatabindingViewDataBindingSafeUnboxViewModelIvMaskGameType, 0, false, false, false, false, 0f, null);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTipPeople, viewModelTipPeople);
        }
        if ((dirtyFlags & 0x406L) != 0) {

            // Applies the VISIBLE or INVISIBLE value computed from isRoomLocked.
            this.tvTipRoomLocked.setVisibility(roomLockedVisibility);
        }
        if ((dirtyFlags & 0x424L) != 0) {

            // nameText, held by the base class, shows the owner-name observable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTipRoomOwnerName);
        }
    }
}
