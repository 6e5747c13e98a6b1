/*
 * Binds an ExcellentDetailViewModel and the static ExcellentGameStatusController.isAllowVisible
 * flag to a detail layout of 23 view slots. One of those slots holds an included title layout,
 * kept as titleBinding. setViewModel, and changes to each registered ObservableField, set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, and re-reads
 * only the values and updates only the views whose mask matches. Bit 0x1000 stands for a full
 * pass: invalidateAll sets it, every mask in executeBindings includes it, and it alone triggers
 * the drawable setup. The nested titleBinding gets the same view model, the same lifecycle owner
 * and its own rebind after this layout's views are updated.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.command.ReplyCommand;

public class ExcellentDetailBinding2 extends ExcellentDetailBinding {

    /**
     * sIncludes says the root at slot 0 includes the app_part_title_new layout, bound at slot 13
     * and later cast to TitleBinding. sViewsWithIds gives slots 14 to 22 to views found by id that
     * carry no expressions but are still exposed as fields. mapBindings uses both tables to fill
     * the 23-element array that the private constructor unpacks.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"app_part_title_new"}, new int[] {13}, new int[] {R.layout.app_part_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgStarPurple, 14);
        sViewsWithIds.put(R.id.lineTop, 15);
        sViewsWithIds.put(R.id.imgStar, 16);
        sViewsWithIds.put(R.id.imgStarStatus, 17);
        sViewsWithIds.put(R.id.txSubTitleDesc, 18);
        sViewsWithIds.put(R.id.lineVertical, 19);
        sViewsWithIds.put(R.id.txSubTitleCreator, 20);
        sViewsWithIds.put(R.id.llCreator, 21);
        sViewsWithIds.put(R.id.svOwnerDesc, 22);
    }
    /**
     * Bound views that the base class exposes no field for; they are kept so executeBindings can
     * set their text, image or layout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView11;
    private final TextView mboundView3;
    private final TextView mboundView6;
    private final TextView mboundView8;
    private final ImageView mboundView9;

    /**
     * mapBindings walks the root once and returns the views indexed by slot; the private
     * constructor below casts each slot to its field.
     */
    public ExcellentDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ExcellentDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable ids, 0 to 11, which matches the cases in
        // onFieldChange. Each cast must agree with the view type at that slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (com.lanlalin.blockmaneditor.binding.TitleBinding) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            );
        // Clearing the tags removes the markers mapBindings read to locate these views, so later
        // code can use the view tags freely.
        this.addButton.setTag(null);
        this.likeButton.setTag(null);
        this.coverImage.setTag(null);
        // Registers the included title layout as a child of this binding, so it is handled
        // together with this one.
        setContainedBinding(this.titleBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.starLayout.setTag(null);
        this.playButton.setTag(null);
        this.ownerSexIcon.setTag(null);
        // invalidateAll must come after every field above is assigned, because the first
        // executeBindings it schedules touches all of them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x1000, replacing the all-ones start value. Every mask in executeBindings contains
     * 0x1000, so this one bit is enough for a full pass. The nested title binding is invalidated
     * too, and requestRebind schedules the work instead of running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any bit of mDirtyFlags is set, or if the included title binding has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 59 is the only id this layout accepts, and the cast throws ClassCastException
     * for a value of another type. Any other id returns false, so the caller can tell that the
     * variable was not used.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (59 == variableId) {
                setViewModel((com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model under local id 11, so its own change notifications reach
     * onChangeViewModel, then marks 0x800 and schedules a rebind. Every viewModel-based mask in
     * executeBindings contains 0x800, so a new view model re-reads all of its fields and commands.
     * The isAllowVisible block (mask 0x1020) is not re-run, because that value is not taken from
     * the view model.
     */
    @Override
    public void setViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel ViewModel) {
        updateRegistration(11, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included title binding, so both layouts observe with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id that was given to updateRegistration for the object that changed.
     * Each case casts the object and sets the matching bit from the flag table at the end of the
     * class. Returning true asks the library to rebind; an unknown id returns false and nothing is
     * scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOwnerHeadIcon((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelGameOwnerName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGameTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelGameDesc((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTitleBinding((com.lanlalin.blockmaneditor.binding.TitleBinding) object, fieldId);
            case 5 :
                return onChangeViewModelIsAllowVisible((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelOwnerDesc((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsShowAddFriend((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelGameCoverUrl((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelGameTypeDesc((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelStarNum((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModel((com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange helper below keeps the same rule: only a notification with fieldId 0, as
     * ObservableField.set sends, sets its bit and returns true. A notification that carries a
     * single property id is ignored and returns false.
     */
    private boolean onChangeViewModelOwnerHeadIcon(ObservableField<String> ViewModelOwnerHeadIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameOwnerName(ObservableField<String> ViewModelGameOwnerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameTitle(ObservableField<String> ViewModelGameTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameDesc(ObservableField<String> ViewModelGameDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 matches no mask in executeBindings. The rebind it triggers matters only for the
     * executeBindingsOn(titleBinding) call at the end of that method.
     */
    private boolean onChangeTitleBinding(com.lanlalin.blockmaneditor.binding.TitleBinding TitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The registered object here comes from a static field, so a set() on it reaches each binding
     * instance that has registered on that same object.
     */
    private boolean onChangeViewModelIsAllowVisible(ObservableField<Boolean> ViewModelIsAllowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwnerDesc(ObservableField<String> ViewModelOwnerDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowAddFriend(ObservableField<Boolean> ViewModelIsShowAddFriend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameCoverUrl(ObservableField<String> ViewModelGameCoverUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameTypeDesc(ObservableField<String> ViewModelGameTypeDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStarNum(ObservableField<String> ViewModelStarNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and schedules another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. When viewModel is null the blocks below leave them
        // that way, and the views are then set from these defaults.
        ObservableField<String> viewModelGameTypeDescField = null;
        java.lang.String viewModelGameTypeDesc = null;
        ObservableField<Boolean> viewModelIsAllowVisibleField = null;
        java.lang.Boolean viewModelIsAllowVisible = null;
        ObservableField<String> viewModelOwnerHeadIconField = null;
        java.lang.String viewModelOwnerHeadIcon = null;
        ObservableField<Boolean> viewModelIsShowAddFriendField = null;
        java.lang.Boolean viewModelIsShowAddFriend = null;
        ReplyCommand comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnAddFriendWithOwnerFalse = null;
        ObservableField<String> viewModelGameDescField = null;
        java.lang.String viewModelGameDesc = null;
        ObservableField<String> viewModelGameOwnerNameField = null;
        java.lang.String viewModelGameOwnerName = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAddFriendViewVISIBLEViewGONE = 0;
        // viewModel is read into a local once, so the whole pass works on one object even if
        // setViewModel replaces the field meanwhile.
        com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAddFriend = false;
        ReplyCommand comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnStartGameFalse = null;
        ObservableField<String> viewModelOwnerDescField = null;
        java.lang.String viewModelOwnerDesc = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisibleViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelStarNumField = null;
        java.lang.String viewModelStarNum = null;
        ObservableField<String> viewModelGameCoverUrlField = null;
        java.lang.String viewModelGameCoverUrl = null;
        ReplyCommand comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnCheckLikeTagFalse = null;
        ObservableField<String> viewModelGameTitleField = null;
        java.lang.String viewModelGameTitle = null;

        // Mask 0x1020 is bit 5 (isAllowVisible) or the full-pass bit. Example:
        // ExcellentGameStatusController.isAllowVisible.set(true) gives 0x20, so this block and the
        // visibility update near the end run. The 0x1fcf group is skipped, and no viewModel field
        // is read in that pass.
        if ((dirtyFlags & 0x1020L) != 0) {

                // read com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible
                viewModelIsAllowVisibleField = com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible;
                // Registering under id 5 on each run keeps the listener on whatever object the
                // static field holds now; a null value drops the old listener.
                updateRegistration(5, viewModelIsAllowVisibleField);

                // A null field and a null value both become false after safeUnbox. That hides
                // starLayout and playButton with GONE, so they take no space.
                if (viewModelIsAllowVisibleField != null) {
                    // read com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible.get()
                    viewModelIsAllowVisible = viewModelIsAllowVisibleField.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAllowVisible);
            if((dirtyFlags & 0x1020L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisible) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible.get()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1fcf covers bits 0 to 3 and 6 to 12: every viewModel field, the view model itself and
        // the full-pass bit. It leaves out bit 4 (titleBinding) and bit 5 (isAllowVisible), so a
        // change to either of those skips this whole group.
        if ((dirtyFlags & 0x1fcfL) != 0) {


            // Example: viewModel.ownerHeadIcon.set(url) sets 0x1, and 0x1 & 0x1801 is nonzero. So
            // only this read and the loadImage on mboundView9 run, while the other reads in this
            // group are skipped because their masks lack 0x1.
            if ((dirtyFlags & 0x1801L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ownerHeadIcon
                        viewModelOwnerHeadIconField = viewModel.ownerHeadIcon;
                    }
                    // Registration also runs when the field is null, which detaches the listener
                    // from a field of a previous view model.
                    updateRegistration(0, viewModelOwnerHeadIconField);

                    if (viewModelOwnerHeadIconField != null) {
                        // read viewModel.ownerHeadIcon.get()
                        viewModelOwnerHeadIcon = viewModelOwnerHeadIconField.get();
                    }
            }
            // The three commands are plain fields with no listener. They are re-read only when the
            // view model is replaced or on a full pass, never when one of its observables changes.
            if ((dirtyFlags & 0x1800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onAddFriendWithOwner
                        comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnAddFriendWithOwnerFalse = viewModel.onAddFriendWithOwner;
                        // read viewModel.onStartGame
                        comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnStartGameFalse = viewModel.onStartGame;
                        // read viewModel.onCheckLikeTag
                        comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnCheckLikeTagFalse = viewModel.onCheckLikeTag;
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gameOwnerName
                        viewModelGameOwnerNameField = viewModel.gameOwnerName;
                    }
                    updateRegistration(1, viewModelGameOwnerNameField);

                    if (viewModelGameOwnerNameField != null) {
                        // read viewModel.gameOwnerName.get()
                        viewModelGameOwnerName = viewModelGameOwnerNameField.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gameTitle
                        viewModelGameTitleField = viewModel.gameTitle;
                    }
                    updateRegistration(2, viewModelGameTitleField);

                    if (viewModelGameTitleField != null) {
                        // read viewModel.gameTitle.get()
                        viewModelGameTitle = viewModelGameTitleField.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gameDesc
                        viewModelGameDescField = viewModel.gameDesc;
                    }
                    updateRegistration(3, viewModelGameDescField);

                    if (viewModelGameDescField != null) {
                        // read viewModel.gameDesc.get()
                        viewModelGameDesc = viewModelGameDescField.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ownerDesc
                        viewModelOwnerDescField = viewModel.ownerDesc;
                    }
                    updateRegistration(6, viewModelOwnerDescField);

                    if (viewModelOwnerDescField != null) {
                        // read viewModel.ownerDesc.get()
                        viewModelOwnerDesc = viewModelOwnerDescField.get();
                    }
            }
            // A null field or null value gives false after safeUnbox, so addButton stays
            // GONE until isShowAddFriend holds true.
            if ((dirtyFlags & 0x1880L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isShowAddFriend
                        viewModelIsShowAddFriendField = viewModel.isShowAddFriend;
                    }
                    // Registered under id 7, so isShowAddFriend.set() sets 0x80 and re-runs only
                    // this block and the addButton visibility update.
                    updateRegistration(7, viewModelIsShowAddFriendField);

                    if (viewModelIsShowAddFriendField != null) {
                        // read viewModel.isShowAddFriend.get()
                        viewModelIsShowAddFriend = viewModelIsShowAddFriendField.get();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowAddFriend.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAddFriend = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowAddFriend);
            if((dirtyFlags & 0x1880L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAddFriend) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowAddFriend.get()) ? (View.VISIBLE) : (View.GONE)
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAddFriendViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAddFriend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1900L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gameCoverUrl
                        viewModelGameCoverUrlField = viewModel.gameCoverUrl;
                    }
                    updateRegistration(8, viewModelGameCoverUrlField);

                    if (viewModelGameCoverUrlField != null) {
                        // read viewModel.gameCoverUrl.get()
                        viewModelGameCoverUrl = viewModelGameCoverUrlField.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gameTypeDesc
                        viewModelGameTypeDescField = viewModel.gameTypeDesc;
                    }
                    updateRegistration(9, viewModelGameTypeDescField);

                    if (viewModelGameTypeDescField != null) {
                        // read viewModel.gameTypeDesc.get()
                        viewModelGameTypeDesc = viewModelGameTypeDescField.get();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.starNum
                        viewModelStarNumField = viewModel.starNum;
                    }
                    // Registered under id 10. A change to starNum (0x400) re-runs this read and
                    // the text update of both views that show the count.
                    updateRegistration(10, viewModelStarNumField);

                    if (viewModelStarNumField != null) {
                        // read viewModel.starNum.get()
                        viewModelStarNum = viewModelStarNumField.get();
                    }
            }
        }
        // Each view update below uses the same mask as the block that read its value, so a view
        // changes only in a pass where its value was re-read.
        if ((dirtyFlags & 0x1880L) != 0) {

            this.addButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAddFriendViewVISIBLEViewGONE);
        }
        // Click commands and the title's view model are re-applied only under 0x1800, that is, on
        // a new view model or a full pass.
        if ((dirtyFlags & 0x1800L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.addButton, comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnAddFriendWithOwnerFalse, false);
            // likeButton and starLayout share the onCheckLikeTag command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.likeButton, comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnCheckLikeTagFalse, false);
            // titleBinding gets this same view model object, so the title layout follows every
            // setViewModel call made here.
            this.titleBinding.setViewModel(viewModel);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.starLayout, comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnCheckLikeTagFalse, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.playButton, comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnStartGameFalse, false);
        }
        // Only the full-pass bit is tested here. These drawables are fixed resources, set on the
        // first pass and after each invalidateAll, and both the start and the left variant are set
        // on each button.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.likeButton, androidx.core.content.ContextCompat.getDrawable(this.getRoot().getContext(), R.mipmap.app_icon_favour_nor));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.likeButton, androidx.core.content.ContextCompat.getDrawable(this.getRoot().getContext(), R.mipmap.app_icon_favour_nor));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.playButton, androidx.core.content.ContextCompat.getDrawable(this.getRoot().getContext(), R.mipmap.app_icon_tag_game));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.playButton, androidx.core.content.ContextCompat.getDrawable(this.getRoot().getContext(), R.mipmap.app_icon_tag_game));
        }
        // The star count goes to two views: the text of likeButton and mboundView6.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeButton, viewModelStarNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelStarNum);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // The cover image is reloaded whenever gameCoverUrl or the view model changes (mask
            // 0x1900).
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.coverImage, viewModelGameCoverUrl, 0, 0, true, true, true, true, 5.0f, null);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGameTitle);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelOwnerDesc);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelGameTypeDesc);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelGameDesc);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.mboundView9, viewModelOwnerHeadIcon, 0, 0, true, true, true, true, 3.0f, null);
        }
        // starLayout and playButton always get the same visibility, both computed from
        // isAllowVisible.
        if ((dirtyFlags & 0x1020L) != 0) {

            this.starLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisibleViewVISIBLEViewGONE);
            this.playButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllowVisibleViewVISIBLEViewGONE);
        }
        // ownerSexIcon is a TextView in this layout, and it is given gameOwnerName as its text.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerSexIcon, viewModelGameOwnerName);
        }
        // The nested title binding runs its pending updates last, including the view model passed
        // to it above.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ownerHeadIcon
        flag 1 (0x2L): viewModel.gameOwnerName
        flag 2 (0x4L): viewModel.gameTitle
        flag 3 (0x8L): viewModel.gameDesc
        flag 4 (0x10L): titleBinding
        flag 5 (0x20L): com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible
        flag 6 (0x40L): viewModel.ownerDesc
        flag 7 (0x80L): viewModel.isShowAddFriend
        flag 8 (0x100L): viewModel.gameCoverUrl
        flag 9 (0x200L): viewModel.gameTypeDesc
        flag 10 (0x400L): viewModel.starNum
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible.get()) ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController.isAllowVisible.get()) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowAddFriend.get()) ? (View.VISIBLE) : (View.GONE)
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowAddFriend.get()) ? (View.VISIBLE) : (View.GONE)
    flag mapping end*/
}
