/*
 * Binds one game list row to a GameItemViewModel. setViewModel registers the model, and
 * executeBindings registers each of its nine observable fields under its own local field id when
 * it reads them. A change to any of these sets one bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears the bits under the lock, re-reads only the fields whose
 * masks match, and pushes text, colour, background, visibility and click commands into just the
 * views those fields feed. Bits 0x2 (the model itself) and 0x400 (invalidate all) appear in every
 * mask, so either one refreshes the whole row.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class GameItemBindingImpl extends BaseGameItemBinding {

    /**
     * There are no included layouts, so mapBindings has no nested binding to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the array that mapBindings
     * returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The loading button has an id but no expression; it lands in slot 7 of the eight-slot
        // array and is handed to the base constructor as an image view.
        sViewsWithIds.put(R.id.btGameLoading, 7);
    }
    /**
     * Row container from slot 0; it receives the background drawable and the onShowGameDetail tap
     * command.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    /**
     * Shows the onlineStatusTip text; isPublished shows it or removes it with GONE.
     */
    private final android.widget.TextView publishedText;

    public GameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and returns 8 views, indexed by their binding
        // tags or by the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, ids 0 to 9, used by updateRegistration and
        // onFieldChange; the base receives the views from slots 4, 7, 5, 1, 6 and 3 in that order.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to find views during mapping are reset to null once each view is held in a
        // field.
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.publishedText = (android.widget.TextView) bindings[2];
        this.publishedText.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.statusText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing: 0x400 alone matches every mask in
                // executeBindings, so every view is refreshed, and it also replaces the all-ones
                // starting value.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now, so several changes made together
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 6, the view model, is accepted; any other id returns false and the
        // value is ignored.
        if (6 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.gamelist.GameItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.lanlalin.blockmaneditor.view.fragment.gamelist.GameItemViewModel ViewModel) {
        // Local field 1 now observes the model, so a whole-model notification reaches
        // onViewModelChange.
        updateRegistration(1, ViewModel);
        this.gameItemViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every mask, so the next pass re-reads all nine fields of the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding object itself that the variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 is the model, and 0 and 2 to 9
        // are its observable fields; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onIsShowDownloadingChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onViewModelChange((com.lanlalin.blockmaneditor.view.fragment.gamelist.GameItemViewModel) object, fieldId);
            case 2 :
                return onIsPublishedChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onColorTextChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onProgressTipChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onCreateTimeChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onIsShowDownloadIconChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onBackgroundChange((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onGameNameChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onOnlineStatusTipChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onIsShowDownloadingChange(androidx.databinding.ObservableField<java.lang.Boolean> IsShowDownloading, int fieldId) {
        // ObservableField.set reports fieldId 0, so only that id sets bit 0x1 (rootLayout
        // visibility); returning true tells the base that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChange(com.lanlalin.blockmaneditor.view.fragment.gamelist.GameItemViewModel ViewModel, int fieldId) {
        // A whole-model notification uses fieldId 0; bit 0x2 then makes every block rerun, as
        // setViewModel does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsPublishedChange(androidx.databinding.ObservableField<java.lang.Boolean> IsPublished, int fieldId) {
        // Bit 0x4 matches only mask 0x406, which refreshes the visibility of publishedText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onColorTextChange(androidx.databinding.ObservableField<java.lang.Integer> ColorText, int fieldId) {
        // Bit 0x8 matches only mask 0x40a, which recolours titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressTipChange(androidx.databinding.ObservableField<java.lang.String> ProgressTip, int fieldId) {
        // Bit 0x10 matches only mask 0x412, which sets the text of descText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCreateTimeChange(androidx.databinding.ObservableField<java.lang.String> CreateTime, int fieldId) {
        // Bit 0x20 matches only mask 0x422, which sets the text of statusText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsShowDownloadIconChange(androidx.databinding.ObservableField<java.lang.Boolean> IsShowDownloadIcon, int fieldId) {
        // Bit 0x40 matches only mask 0x442, which sets the visibility of iconImage.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onBackgroundChange(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Background, int fieldId) {
        // Bit 0x80 matches only mask 0x482, which replaces the background of itemLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onGameNameChange(androidx.databinding.ObservableField<java.lang.String> GameName, int fieldId) {
        // Bit 0x100 matches only mask 0x502, which sets the text of titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onOnlineStatusTipChange(androidx.databinding.ObservableField<java.lang.String> OnlineStatusTip, int fieldId) {
        // Bit 0x200 matches only mask 0x602, which sets the text of publishedText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, and those are the values the views receive when the
        // model or one of its fields is null.
        int androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValue1 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValue = false;
        java.lang.String gameNameGet = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnShowGameDetail = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValue1 = 0;
        java.lang.String onlineStatusTipGet = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnDownload = null;
        int androidxDatabindingViewDataBindingSafeUnboxColorTextGetValue = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> IsPublished = null;
        androidx.databinding.ObservableField<java.lang.Boolean> IsShowDownloadIcon = null;
        // Read once into a local, so every block in this pass works from the same model reference.
        com.lanlalin.blockmaneditor.view.fragment.gamelist.GameItemViewModel viewModel = gameItemViewModel;
        androidx.databinding.ObservableField<java.lang.String> OnlineStatusTip = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Background = null;
        androidx.databinding.ObservableField<java.lang.String> ProgressTip = null;
        android.graphics.drawable.Drawable backgroundGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> IsShowDownloading = null;
        java.lang.String progressTipGet = null;
        androidx.databinding.ObservableField<java.lang.String> GameName = null;
        androidx.databinding.ObservableField<java.lang.String> CreateTime = null;
        java.lang.String createTimeGet = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValueIsPublished = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValueIsShowDownloading = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxColorTextGetValueColorText = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValueIsShowDownloadIcon = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValue1 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> ColorText = null;

        // 0x7ff covers the eleven bits from 0x1 to 0x400; with none of them set there is nothing
        // to read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // The two commands are read as plain fields and not observed, so they are re-read only
            // when the model or everything changed.
            if (((dirtyFlags & 0x402L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.onDownload
                        viewModelOnDownload = viewModel.onDownload;
                        // read viewModel.onShowGameDetail
                        viewModelOnShowGameDetail = viewModel.onShowGameDetail;
                    }
            }
            // Example: isShowDownloading.set(false) sets 0x1, and 0x1 & 0x403 is non-zero, so this
            // block runs; safeUnbox turns false or null into false, and rootLayout becomes
            // INVISIBLE but keeps its space.
            if (((dirtyFlags & 0x403L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isShowDownloading
                        IsShowDownloading = viewModel.isShowDownloading;
                    }
                    // Registering slot 0 on every pass moves the listener to whichever field the
                    // current model holds, or to none when the model is null.
                    updateRegistration(0, IsShowDownloading);


                    if (IsShowDownloading != null) {
                        // read viewModel.isShowDownloading.get()
                        androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValueIsShowDownloading = IsShowDownloading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDownloading.get())
                    androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValueIsShowDownloading);
                // Bits 0x1000 and 0x800 are added only to the local copy to note which branch was
                // taken; mDirtyFlags is left unchanged.
                if((dirtyFlags & 0x403L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDownloading.get()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValue1 = (androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            // isPublished maps to VISIBLE or GONE, so when it is false or null publishedText takes
            // no space in the row.
            if (((dirtyFlags & 0x406L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPublished
                        IsPublished = viewModel.isPublished;
                    }
                    updateRegistration(2, IsPublished);


                    if (IsPublished != null) {
                        // read viewModel.isPublished.get()
                        androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValueIsPublished = IsPublished.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPublished.get())
                    androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValueIsPublished);
                if((dirtyFlags & 0x406L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPublished.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValue1 = (androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // A null colour unboxes to 0, and that 0 is still passed to TextColorHelper.
            if (((dirtyFlags & 0x40aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.colorText
                        ColorText = viewModel.colorText;
                    }
                    updateRegistration(3, ColorText);


                    if (ColorText != null) {
                        // read viewModel.colorText.get()
                        androidxDatabindingViewDataBindingSafeUnboxColorTextGetValueColorText = ColorText.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.colorText.get())
                    androidxDatabindingViewDataBindingSafeUnboxColorTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxColorTextGetValueColorText);
            }
            // Example: a change to progressTip alone gives 0x10; of all the masks only 0x412
            // matches, so only descText is set and the other views keep their values.
            if (((dirtyFlags & 0x412L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.progressTip
                        ProgressTip = viewModel.progressTip;
                    }
                    updateRegistration(4, ProgressTip);


                    if (ProgressTip != null) {
                        // read viewModel.progressTip.get()
                        progressTipGet = ProgressTip.get();
                    }
            }
            if (((dirtyFlags & 0x422L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.createTime
                        CreateTime = viewModel.createTime;
                    }
                    updateRegistration(5, CreateTime);


                    if (CreateTime != null) {
                        // read viewModel.createTime.get()
                        createTimeGet = CreateTime.get();
                    }
            }
            // Same pattern as isShowDownloading: a false or null value hides iconImage with
            // INVISIBLE.
            if (((dirtyFlags & 0x442L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isShowDownloadIcon
                        IsShowDownloadIcon = viewModel.isShowDownloadIcon;
                    }
                    updateRegistration(6, IsShowDownloadIcon);


                    if (IsShowDownloadIcon != null) {
                        // read viewModel.isShowDownloadIcon.get()
                        androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValueIsShowDownloadIcon = IsShowDownloadIcon.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDownloadIcon.get())
                    androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValueIsShowDownloadIcon);
                if((dirtyFlags & 0x442L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowDownloadIcon.get()) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValue1 = (androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            if (((dirtyFlags & 0x482L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.background
                        Background = viewModel.background;
                    }
                    // A null model or field leaves backgroundGet null, and that null is what
                    // setBackground receives.
                    updateRegistration(7, Background);


                    if (Background != null) {
                        // read viewModel.background.get()
                        backgroundGet = Background.get();
                    }
            }
            if (((dirtyFlags & 0x502L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.gameName
                        GameName = viewModel.gameName;
                    }
                    updateRegistration(8, GameName);


                    if (GameName != null) {
                        // read viewModel.gameName.get()
                        gameNameGet = GameName.get();
                    }
            }
            if (((dirtyFlags & 0x602L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.onlineStatusTip
                        OnlineStatusTip = viewModel.onlineStatusTip;
                    }
                    // The last observable slot, 9, matches the highest local field id covered by
                    // the count of 10 given to the base.
                    updateRegistration(9, OnlineStatusTip);


                    if (OnlineStatusTip != null) {
                        // read viewModel.onlineStatusTip.get()
                        onlineStatusTipGet = OnlineStatusTip.get();
                    }
            }
        }

        // Views are written only after every read is done, each under the same mask as the read
        // that fed it, so a local is never used when its read block was skipped.
        if ((dirtyFlags & 0x442L) != 0) {

            this.iconImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadIconGetValue1);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            // The download command goes on the icon and the detail command on the whole row; the
            // two calls differ only in their last argument, which ViewBindingAdapters interprets.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.iconImage, viewModelOnDownload, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.itemLayout, viewModelOnShowGameDetail, true);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.rootLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsShowDownloadingGetValue1);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            // The background is written after the click command on the same itemLayout, but the
            // two depend on different masks.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.itemLayout, backgroundGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishedText, onlineStatusTipGet);
        }
        if ((dirtyFlags & 0x406L) != 0) {

            this.publishedText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsPublishedGetValue1);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gameNameGet);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            // The colour is applied separately from the title text, so a colour change (0x8) does
            // not reset the text.
            com.lanlalin.blockmaneditor.adapter.TextColorHelper.setTextColor(this.titleText, androidxDatabindingViewDataBindingSafeUnboxColorTextGetValue);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, progressTipGet);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, createTimeGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
