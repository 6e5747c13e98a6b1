/*
 * Binds the game publishing screen's views to a GamePublishViewModel: the constructor finds the
 * views in the inflated layout, and the model's observable fields and click commands are then
 * pushed into those views, along with an included title bar. Fifteen ObservableFields use local
 * slots 0–15 except 12, which is the included title bar, and slot 16 is the view model itself. A
 * change notification ORs that slot's bit into mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the flags, rereads only the fields whose own bit, the model bit or the
 * full-rebind bit is set, and writes only the views that depend on them. A model must be supplied
 * through setGamePublishViewModel or setVariable; until then every value resolves to null, false
 * or 0.
 */
package com.lanlalin.blockmaneditor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.donkingliang.labels.LabelsView;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.gamepublish.GamePublishViewModel;
import com.lanlalin.blockmaneditor.view.widget.MaxLengthEditText;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

/**
 * Concrete binding for GamePublishBinding. Views are held either by the superclass or by the eight
 * private fields below, and all observed state funnels into one long of dirty bits guarded by this
 * object's monitor.
 */
public class GamePublishFragmentBinding extends GamePublishBinding {

    /**
     * Declares one included layout, the title bar, at binding slot 23 under the root at slot 0, so
     * the constructor's bindings array holds a TitleBarBinding at index 23.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding tag are found by id and stored in slots 24–31, after
     * the tagged slots 0–23.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * This field and the next seven are not passed to the superclass constructor (slots 0, 11, 17,
     * 18, 22, 4, 6 and 9), so this class reads them from the bindings array itself.
     */
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    private final ConstraintLayout clUpload;
    @NonNull
    private final AppCompatTextView tvWorkFlowTip;
    @NonNull
    private final AppCompatTextView tvProgressTip;
    /**
     * Written both by the edit-lock block and by the image load that runs only on a full rebind.
     */
    @NonNull
    private final AppCompatImageView ivEditStatus;
    @NonNull
    private final ImageView ivIconAdd;
    @NonNull
    private final ConstraintLayout clGameType;
    @NonNull
    private final ImageView ivCoverAdd;
    // One bit per observed field; 0x10000 is the view model, 0x20000 requests a full rebind
    private long mDirtyFlags = -1L;

    static {
        // The size 32 matches the slot count passed to mapBindings; slot 0 is the layout root that
        // hosts the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The second int array places the title bar binding in slot 23.
        sIncludes.setIncludes(0, new String[]{"app_inclue_title"}, new int[]{23}, new int[]{R.layout.app_inclue_title});
        // Each entry maps a view id to the slot where mapBindings stores that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etGameName, 24);
        sViewsWithIds.put(R.id.textView14, 25);
        sViewsWithIds.put(R.id.labelsView, 26);
        sViewsWithIds.put(R.id.ivGameTypeFresh, 27);
        sViewsWithIds.put(R.id.txLoadGameType, 28);
        sViewsWithIds.put(R.id.etGameDesc, 29);
        sViewsWithIds.put(R.id.clProgress, 30);
        sViewsWithIds.put(R.id.appCompatTextView3, 31);
    }

    /**
     * Resolves all 32 slots from the inflated root in one pass, then hands the array to the
     * private constructor.
     */
    public GamePublishFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private GamePublishFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of local observable slots (0–16) that onFieldChange dispatches on.
        // The casts must follow the superclass constructor's parameter order, and each index must
        // be the slot mapBindings gave that view.
        super(bindingComponent, root, 17, (TextView) bindings[31], (TextView) bindings[14], (AppCompatButton) bindings[19], (ConstraintLayout) bindings[7], (TitleBarBinding) bindings[23], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[15], (MaxLengthEditText) bindings[29], (MaxLengthEditText) bindings[24], (ImageView) bindings[20], (ConstraintLayout) bindings[1], (ImageView) bindings[8], (ImageView) bindings[27], (ImageView) bindings[3], (LabelsView) bindings[26], (ProgressBar) bindings[16], (SVGAImageView) bindings[21], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[25], (TextView) bindings[28], (View) bindings[12], (View) bindings[13]);
        // Clearing tags removes the binding markers mapBindings used to locate these views, which
        // frees the tag for other use.
        this.tipText.setTag(null);
        this.publishButton.setTag(null);
        this.clCover.setTag(null);
        // Links the included title bar to this binding as its container.
        setContainedBinding(this.includeTitle);
        this.clIcon.setTag(null);
        this.clUploading.setTag(null);
        this.ivRuleTip.setTag(null);
        this.clContent.setTag(null);
        this.backgroundImage.setTag(null);
        this.specialIcon.setTag(null);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.clUpload = (ConstraintLayout) bindings[11];
        this.clUpload.setTag(null);
        this.tvWorkFlowTip = (AppCompatTextView) bindings[17];
        this.tvWorkFlowTip.setTag(null);
        this.tvProgressTip = (AppCompatTextView) bindings[18];
        this.tvProgressTip.setTag(null);
        this.ivEditStatus = (AppCompatImageView) bindings[22];
        this.ivEditStatus.setTag(null);
        this.ivIconAdd = (ImageView) bindings[4];
        this.ivIconAdd.setTag(null);
        this.clGameType = (ConstraintLayout) bindings[6];
        this.clGameType.setTag(null);
        this.ivCoverAdd = (ImageView) bindings[9];
        this.ivCoverAdd.setTag(null);
        this.loadingProgress.setTag(null);
        this.publishSvga.setTag(null);
        this.tvIconTip.setTag(null);
        this.tvCoverTip.setTag(null);
        this.ivCheckAgreement.setTag(null);
        this.clAgreement.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts with the full-rebind bit, so the first executeBindings writes every view,
        // including the image load on ivEditStatus.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same monitor the change handlers use. The included title is
        // asked only when this binding has nothing pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work counts too, because executeBindings always ends by running
        // it.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough: 0x20000 is part of every mask tested in
            // executeBindings, so every block runs.
            this.mDirtyFlags = 131072;
        }
        // The title bar keeps its flags in its own binding, so it is invalidated separately.
        this.includeTitle.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Each case casts to the type
        // registered at that slot, so the slot numbers here and in executeBindings must stay in
        // step.
        switch (localFieldId) {
            case 0:
                return onIsBtnUploadVisibleChange((ObservableField) object, fieldId);
            case 1:
                return onIsShowCheckAgreementChange((ObservableField) object, fieldId);
            case 2:
                return onIsCoverAddVisibleChange((ObservableField) object, fieldId);
            case 3:
                return onCoverTipChange((ObservableField) object, fieldId);
            case 4:
                return onIconTipChange((ObservableField) object, fieldId);
            case 5:
                return onIconTipBackgroundChange((ObservableField) object, fieldId);
            case 6:
                return onProgressTipChange((ObservableField) object, fieldId);
            case 7:
                return onIsEditEnableChange((ObservableField) object, fieldId);
            case 8:
                return onIsIconAddVisibleChange((ObservableField) object, fieldId);
            case 9:
                return onProgressChange((ObservableField) object, fieldId);
            case 10:
                return onTotalProgressChange((ObservableField) object, fieldId);
            case 11:
                return onIsGameTypeVisibleChange((ObservableField) object, fieldId);
            case 12:
                // Slot 12 is the only one that holds a binding rather than an ObservableField.
                return onIncludeTitleChange((TitleBarBinding) object, fieldId);
            case 13:
                return onWorkFlowTipChange((ObservableField) object, fieldId);
            case 14:
                return onCoverTipBackgroundChange((ObservableField) object, fieldId);
            case 15:
                return onIsGameTypeLoadIconVisibleChange((ObservableField) object, fieldId);
            case 16:
                return onViewModelChange((GamePublishViewModel) object, fieldId);
            // An unknown slot returns false, which reports no change, so nothing is rebound.
            default:
                return false;
        }
    }

    /**
     * Each handler ORs one bit into mDirtyFlags and returns true only for fieldId 0, the
     * whole-object notification an ObservableField sends on set; any other property id is ignored.
     * The title bar's bit 0x1000 is tested by no block in executeBindings, so on its own it leads
     * only to the title bar rebinding.
     */
    private boolean onIncludeTitleChange(TitleBarBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 (slot 13) drives tvWorkFlowTip's text.
     */
    private boolean onWorkFlowTipChange(ObservableField<String> workFlowTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 is part of every per-field mask, so a model-level notification makes every
     * model-dependent block rerun.
     */
    private boolean onViewModelChange(GamePublishViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 feeds the three upload visibilities computed together in executeBindings.
     */
    private boolean onIsBtnUploadVisibleChange(ObservableField<Boolean> isBtnUploadVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsShowCheckAgreementChange(ObservableField<Boolean> isShowCheckAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsCoverAddVisibleChange(ObservableField<Boolean> isCoverAddVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoverTipChange(ObservableField<String> coverTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconTipChange(ObservableField<String> iconTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x20 and 0x4000 are the only slots that carry drawables; both feed setBackground.
     */
    private boolean onIconTipBackgroundChange(ObservableField<Drawable> iconTipBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressTipChange(ObservableField<String> progressTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsEditEnableChange(ObservableField<Boolean> isEditEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsIconAddVisibleChange(ObservableField<Boolean> isIconAddVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Progress (0x200) and total (0x400) have separate bits, so setProgress and setMax run
     * independently.
     */
    private boolean onProgressChange(ObservableField<Integer> progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onTotalProgressChange(ObservableField<Integer> totalProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsGameTypeVisibleChange(ObservableField<Boolean> isGameTypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoverTipBackgroundChange(ObservableField<Drawable> coverTipBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 controls clGameType's visibility.
     */
    private boolean onIsGameTypeLoadIconVisibleChange(ObservableField<Boolean> isGameTypeLoadIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the title bar observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 59 is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (59 != variableId) {
            return false;
        }
        setGamePublishViewModel((GamePublishViewModel) variable);
        return true;
    }

    @Override
    public void setGamePublishViewModel(@Nullable GamePublishViewModel gamePublishViewModel) {
        // Re-registering slot 16 moves the listener from the old model to the new one; a null
        // model drops it.
        updateRegistration(16, gamePublishViewModel);
        // mViewModel is the superclass field that executeBindings reads.
        this.mViewModel = gamePublishViewModel;
        // Setting 0x10000 instead of invalidating everything keeps the full-rebind-only image load
        // on ivEditStatus from running again.
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 0x10000L;
        }
        // Notifies observers of this binding that variable 59 changed.
        notifyPropertyChanged(59);
        // Schedules the pass that applies the new model.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take-and-clear under the lock. A change that arrives while views are being written sets
        // a fresh bit and triggers another pass, instead of being wiped out by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once per pass. A model swapped mid-pass is handled on the next pass, because the
        // setter sets 0x10000 again.
        GamePublishViewModel viewModel = this.mViewModel;
        String coverTip;
        String iconTip;
        int agreementVisibility;
        Drawable iconTipBackground;
        String progressTip;
        int gameTypeVisibility;
        int progressValue;
        boolean gameTypeClickable;
        String workFlowTip;
        Drawable coverTipBackground;
        int coverAddVisibility;
        int editStatusVisibility;
        int uploadLayoutVisibility;
        int iconAddVisibility;
        int totalProgressValue;
        ReplyCommand onLoadGameType;
        ReplyCommand onCheckAgreementClick;
        ReplyCommand onClearFouces;
        ReplyCommand onUpload;
        ReplyCommand onPickCoverPic;
        ReplyCommand onShowAgreementDialogClick;
        ReplyCommand onStatusUnEditable;
        ReplyCommand onShowRuleTip;
        ReplyCommand onPickIconPic;
        int uploadingVisibility;
        int uploadButtonVisibility;
        boolean isEditEnable;
        boolean editStatusClickable;
        // 0x3efff covers every bit except 0x1000. If only the title bar changed, the locals take
        // the defaults below and no view of this layout is written.
        if ((dirtyFlags & 0x3efffL) != 0L) {
            // Commands are read only on a model change or a full rebind. On a field-only pass they
            // stay null but are never applied, because the click block uses the same 0x30000 mask.
            // With a null model every click binding receives null.
            if ((dirtyFlags & 0x30000L) != 0L && viewModel != null) {
                onLoadGameType = viewModel.onLoadGameType;
                onPickIconPic = viewModel.onPickIconPic;
                onShowAgreementDialogClick = viewModel.onShowAgreementDialogClick;
                onCheckAgreementClick = viewModel.onCheckAgreementClick;
                onUpload = viewModel.onUpload;
                onClearFouces = viewModel.onClearFouces;
                onStatusUnEditable = viewModel.onStatusUnEditable;
                onShowRuleTip = viewModel.onShowRuleTip;
                onPickCoverPic = viewModel.onPickCoverPic;
            } else {
                onLoadGameType = null;
                onPickIconPic = null;
                onShowAgreementDialogClick = null;
                onCheckAgreementClick = null;
                onStatusUnEditable = null;
                onShowRuleTip = null;
                onUpload = null;
                onClearFouces = null;
                onPickCoverPic = null;
            }
            // Each field follows the same pattern, with mask = 0x30000 | its own bit: it is reread
            // and re-registered when it changed, when the model changed or on a full rebind.
            // Re-registering the same slot moves the listener to the new model's field, and a null
            // model unregisters it.
            long uploadVisibleFlags = dirtyFlags & 0x30001L;
            if (uploadVisibleFlags != 0L) {
                ObservableField<Boolean> isBtnUploadVisibleField;
                if (viewModel != null) {
                    isBtnUploadVisibleField = viewModel.isBtnUploadVisible;
                } else {
                    isBtnUploadVisibleField = null;
                }
                updateRegistration(0, isBtnUploadVisibleField);
                // safeUnbox turns a null Boolean into false, so a missing field or an unset value
                // hides the upload button group.
                boolean isBtnUploadVisible = safeUnbox(isBtnUploadVisibleField != null ? isBtnUploadVisibleField.get() : null);
                if (uploadVisibleFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (isBtnUploadVisible) {
                        flags = dirtyFlags | 0x80000L | 0x800000L;
                        extraFlags = 8589934592L;
                    } else {
                        flags = dirtyFlags | 0x40000L | 0x400000L;
                        extraFlags = 4294967296L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // Worked example with VISIBLE 0, INVISIBLE 4 and GONE 8. True gives clUpload 0,
                // publish button, rule tip and svga 0, and clUploading 8. False gives clUpload 8,
                // that group 4 and clUploading 0.
                uploadLayoutVisibility = isBtnUploadVisible ? 0 : 8;
                if (isBtnUploadVisible) {
                    uploadButtonVisibility = 0;
                } else {
                    // INVISIBLE keeps the button group's space in the layout while it is hidden,
                    // unlike GONE.
                    uploadButtonVisibility = 4;
                }
                // The uploading layout is always the inverse of the upload button group.
                uploadingVisibility = isBtnUploadVisible ? 8 : 0;
            } else {
                // These defaults are never written to views, because the visibility block below
                // uses the same 0x30001 mask.
                uploadLayoutVisibility = 0;
                uploadingVisibility = 0;
                uploadButtonVisibility = 0;
            }
            long agreementFlags = dirtyFlags & 0x30002L;
            if (agreementFlags != 0L) {
                ObservableField<Boolean> isShowCheckAgreementField;
                if (viewModel != null) {
                    isShowCheckAgreementField = viewModel.isShowCheckAgreement;
                } else {
                    isShowCheckAgreementField = null;
                }
                updateRegistration(1, isShowCheckAgreementField);
                // A null or false value makes clAgreement GONE.
                boolean isShowCheckAgreement = safeUnbox(isShowCheckAgreementField != null ? isShowCheckAgreementField.get() : null);
                if (agreementFlags != 0L) {
                    dirtyFlags |= isShowCheckAgreement ? 134217728L : 67108864L;
                }
                if (!isShowCheckAgreement) {
                    agreementVisibility = 8;
                } else {
                    agreementVisibility = 0;
                }
            } else {
                agreementVisibility = 0;
            }
            // A false or null value makes ivCoverAdd GONE; true makes it VISIBLE.
            long coverAddFlags = dirtyFlags & 0x30004L;
            if (coverAddFlags != 0L) {
                ObservableField<Boolean> isCoverAddVisibleField;
                if (viewModel != null) {
                    isCoverAddVisibleField = viewModel.isCoverAddVisible;
                } else {
                    isCoverAddVisibleField = null;
                }
                updateRegistration(2, isCoverAddVisibleField);
                boolean isCoverAddVisible = safeUnbox(isCoverAddVisibleField != null ? isCoverAddVisibleField.get() : null);
                if (coverAddFlags != 0L) {
                    dirtyFlags |= isCoverAddVisible ? 549755813888L : 274877906944L;
                }
                if (!isCoverAddVisible) {
                    coverAddVisibility = 8;
                } else {
                    coverAddVisibility = 0;
                }
            } else {
                coverAddVisibility = 0;
            }
            // String fields pass straight through, and a null value reaches
            // TextViewBindingAdapter.setText unchanged.
            if ((dirtyFlags & 0x30008L) != 0L) {
                ObservableField<String> coverTipField;
                if (viewModel != null) {
                    coverTipField = viewModel.coverTip;
                } else {
                    coverTipField = null;
                }
                updateRegistration(3, coverTipField);
                if (coverTipField != null) {
                    coverTip = coverTipField.get();
                } else {
                    coverTip = null;
                }
            } else {
                coverTip = null;
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                ObservableField<String> iconTipField;
                if (viewModel != null) {
                    iconTipField = viewModel.iconTip;
                } else {
                    iconTipField = null;
                }
                updateRegistration(4, iconTipField);
                if (iconTipField != null) {
                    iconTip = iconTipField.get();
                } else {
                    iconTip = null;
                }
            } else {
                iconTip = null;
            }
            // The drawable may be null and is handed to setBackground unchanged.
            if ((dirtyFlags & 0x30020L) != 0L) {
                ObservableField<Drawable> iconTipBackgroundField;
                if (viewModel != null) {
                    iconTipBackgroundField = viewModel.iconTipBackground;
                } else {
                    iconTipBackgroundField = null;
                }
                updateRegistration(5, iconTipBackgroundField);
                if (iconTipBackgroundField != null) {
                    iconTipBackground = iconTipBackgroundField.get();
                } else {
                    iconTipBackground = null;
                }
            } else {
                iconTipBackground = null;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                ObservableField<String> progressTipField;
                if (viewModel != null) {
                    progressTipField = viewModel.progressTip;
                } else {
                    progressTipField = null;
                }
                updateRegistration(6, progressTipField);
                if (progressTipField != null) {
                    progressTip = progressTipField.get();
                } else {
                    progressTip = null;
                }
            } else {
                progressTip = null;
            }
            long editEnableFlags = dirtyFlags & 0x30080L;
            if (editEnableFlags != 0L) {
                ObservableField<Boolean> isEditEnableField;
                if (viewModel != null) {
                    isEditEnableField = viewModel.isEditEnable;
                } else {
                    isEditEnableField = null;
                }
                updateRegistration(7, isEditEnableField);
                // Null counts as false, which means the edit-locked state.
                isEditEnable = safeUnbox(isEditEnableField != null ? isEditEnableField.get() : null);
                if (editEnableFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (isEditEnable) {
                        flags = dirtyFlags | 0x2000000L | 0x20000000L;
                        extraFlags = 34359738368L;
                    } else {
                        flags = dirtyFlags | 0x1000000L | 0x10000000L;
                        extraFlags = 17179869184L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // True makes ivEditStatus GONE and unclickable while clContent becomes clickable
                // and focusable. False makes ivEditStatus VISIBLE and clickable while clContent is
                // neither clickable nor focusable.
                if (isEditEnable) {
                    editStatusVisibility = 8;
                } else {
                    editStatusVisibility = 0;
                }
                editStatusClickable = !isEditEnable;
            } else {
                isEditEnable = false;
                editStatusVisibility = 0;
                editStatusClickable = false;
            }
            long iconAddFlags = dirtyFlags & 0x30100L;
            if (iconAddFlags != 0L) {
                ObservableField<Boolean> isIconAddVisibleField;
                if (viewModel != null) {
                    isIconAddVisibleField = viewModel.isIconAddVisible;
                } else {
                    isIconAddVisibleField = null;
                }
                updateRegistration(8, isIconAddVisibleField);
                boolean isIconAddVisible = safeUnbox(isIconAddVisibleField != null ? isIconAddVisibleField.get() : null);
                if (iconAddFlags != 0L) {
                    dirtyFlags |= isIconAddVisible ? 137438953472L : 68719476736L;
                }
                if (!isIconAddVisible) {
                    iconAddVisibility = 8;
                } else {
                    iconAddVisibility = 0;
                }
            } else {
                iconAddVisibility = 0;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                ObservableField<Integer> progressField;
                if (viewModel != null) {
                    progressField = viewModel.progress;
                } else {
                    progressField = null;
                }
                updateRegistration(9, progressField);
                // A null Integer becomes 0.
                progressValue = safeUnbox(progressField != null ? progressField.get() : null);
            } else {
                progressValue = 0;
            }
            if ((dirtyFlags & 0x30400L) != 0L) {
                ObservableField<Integer> totalProgressField;
                if (viewModel != null) {
                    totalProgressField = viewModel.totalProgress;
                } else {
                    totalProgressField = null;
                }
                updateRegistration(10, totalProgressField);
                // A null total becomes 0, which is then used as the progress bar's max.
                totalProgressValue = safeUnbox(totalProgressField != null ? totalProgressField.get() : null);
            } else {
                totalProgressValue = 0;
            }
            long gameTypeFlags = dirtyFlags & 0x30800L;
            if (gameTypeFlags != 0L) {
                ObservableField<Boolean> isGameTypeVisibleField;
                if (viewModel != null) {
                    isGameTypeVisibleField = viewModel.isGameTypeVisible;
                } else {
                    isGameTypeVisibleField = null;
                }
                updateRegistration(11, isGameTypeVisibleField);
                boolean isGameTypeVisible = safeUnbox(isGameTypeVisibleField != null ? isGameTypeVisibleField.get() : null);
                if (gameTypeFlags != 0L) {
                    dirtyFlags |= isGameTypeVisible ? 2147483648L : 1073741824L;
                }
                // This value is inverted: the publish button, rule tip, background image and svga
                // are clickable only while isGameTypeVisible is false, and null counts as false.
                gameTypeClickable = !isGameTypeVisible;
            } else {
                gameTypeClickable = false;
            }
            // The mask uses bit 0x2000 (slot 13) and skips 0x1000, which belongs to the title bar.
            if ((dirtyFlags & 0x32000L) != 0L) {
                ObservableField<String> workFlowTipField;
                if (viewModel != null) {
                    workFlowTipField = viewModel.workFlowTip;
                } else {
                    workFlowTipField = null;
                }
                updateRegistration(13, workFlowTipField);
                if (workFlowTipField != null) {
                    workFlowTip = workFlowTipField.get();
                } else {
                    workFlowTip = null;
                }
            } else {
                workFlowTip = null;
            }
            if ((dirtyFlags & 0x34000L) != 0L) {
                ObservableField<Drawable> coverTipBackgroundField;
                if (viewModel != null) {
                    coverTipBackgroundField = viewModel.coverTipBackground;
                } else {
                    coverTipBackgroundField = null;
                }
                updateRegistration(14, coverTipBackgroundField);
                if (coverTipBackgroundField != null) {
                    coverTipBackground = coverTipBackgroundField.get();
                } else {
                    coverTipBackground = null;
                }
            } else {
                coverTipBackground = null;
            }
            long loadIconFlags = dirtyFlags & 0x38000L;
            if (loadIconFlags != 0L) {
                ObservableField<Boolean> isGameTypeLoadIconVisibleField;
                if (viewModel != null) {
                    isGameTypeLoadIconVisibleField = viewModel.isGameTypeLoadIconVisible;
                } else {
                    isGameTypeLoadIconVisibleField = null;
                }
                updateRegistration(15, isGameTypeLoadIconVisibleField);
                boolean isGameTypeLoadIconVisible = safeUnbox(isGameTypeLoadIconVisibleField != null
                        ? isGameTypeLoadIconVisibleField.get() : null);
                if (loadIconFlags != 0L) {
                    dirtyFlags |= isGameTypeLoadIconVisible ? 2097152L : 1048576L;
                }
                // clGameType follows isGameTypeLoadIconVisible, not isGameTypeVisible: true makes
                // it VISIBLE, while false or null makes it GONE.
                gameTypeVisibility = isGameTypeLoadIconVisible ? 0 : 8;
            } else {
                gameTypeVisibility = 0;
            }
        } else {
            onCheckAgreementClick = null;
            onLoadGameType = null;
            onStatusUnEditable = null;
            onClearFouces = null;
            onShowRuleTip = null;
            onPickIconPic = null;
            onPickCoverPic = null;
            onUpload = null;
            onShowAgreementDialogClick = null;
            workFlowTip = null;
            progressTip = null;
            iconTipBackground = null;
            iconTip = null;
            coverTipBackground = null;
            coverTip = null;
            gameTypeClickable = false;
            uploadingVisibility = 0;
            uploadButtonVisibility = 0;
            progressValue = 0;
            totalProgressValue = 0;
            coverAddVisibility = 0;
            gameTypeVisibility = 0;
            iconAddVisibility = 0;
            editStatusClickable = false;
            editStatusVisibility = 0;
            isEditEnable = false;
            uploadLayoutVisibility = 0;
            agreementVisibility = 0;
        }
        // Commands are plain fields of the model rather than observables, so click bindings rerun
        // only on a model change or a full rebind.
        if ((dirtyFlags & 0x30000L) != 0L) {
            ViewBindingAdapters.clickCommand(tipText, onShowAgreementDialogClick, false);
            ViewBindingAdapters.clickCommand(publishButton, onUpload, false);
            ViewBindingAdapters.clickCommand(clCover, onPickCoverPic, false);
            includeTitle.setTitleViewModel(viewModel);
            ViewBindingAdapters.clickCommand(clIcon, onPickIconPic, false);
            ViewBindingAdapters.clickCommand(ivRuleTip, onShowRuleTip, false);
            ViewBindingAdapters.clickCommand(clContent, onClearFouces, false);
            // backgroundImage shares onPickCoverPic with clCover, and specialIcon shares
            // onPickIconPic with clIcon, so both views of each pair run the same command.
            ViewBindingAdapters.clickCommand(backgroundImage, onPickCoverPic, false);
            ViewBindingAdapters.clickCommand(specialIcon, onPickIconPic, false);
            ViewBindingAdapters.clickCommand(ivEditStatus, onStatusUnEditable, false);
            ViewBindingAdapters.clickCommand(clGameType, onLoadGameType, false);
            // ivCheckAgreement is the only view bound with true as the third argument.
            ViewBindingAdapters.clickCommand(ivCheckAgreement, onCheckAgreementClick, true);
        }
        // Applies the inverted isGameTypeVisible value to four views at once.
        if ((dirtyFlags & 0x30800L) != 0L) {
            publishButton.setClickable(gameTypeClickable);
            ivRuleTip.setClickable(gameTypeClickable);
            backgroundImage.setClickable(gameTypeClickable);
            publishSvga.setClickable(gameTypeClickable);
        }
        // Writes the upload group from the three visibilities derived together above.
        if ((dirtyFlags & 0x30001L) != 0L) {
            publishButton.setVisibility(uploadButtonVisibility);
            clUploading.setVisibility(uploadingVisibility);
            ivRuleTip.setVisibility(uploadButtonVisibility);
            clUpload.setVisibility(uploadLayoutVisibility);
            publishSvga.setVisibility(uploadButtonVisibility);
        }
        // Writes the edit-lock state to both clContent and ivEditStatus in a single pass, so the
        // two views never disagree.
        if ((dirtyFlags & 0x30080L) != 0L) {
            clContent.setClickable(isEditEnable);
            clContent.setFocusable(isEditEnable);
            ivEditStatus.setVisibility(editStatusVisibility);
            ivEditStatus.setClickable(editStatusClickable);
            ivEditStatus.setFocusable(editStatusClickable);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            TextViewBindingAdapter.setText(tvWorkFlowTip, workFlowTip);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            TextViewBindingAdapter.setText(tvProgressTip, progressTip);
        }
        // Runs only on a full rebind; the model bit alone does not trigger it. It passes no image
        // source and fixed arguments.
        if ((dirtyFlags & 0x20000L) != 0L) {
            ImageViewBindingAdapters.loadImage(ivEditStatus, null, 0, 0, false, false, false, false, 5.0f, null);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            ivIconAdd.setVisibility(iconAddVisibility);
        }
        if ((dirtyFlags & 0x38000L) != 0L) {
            clGameType.setVisibility(gameTypeVisibility);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            ivCoverAdd.setVisibility(coverAddVisibility);
        }
        // setMax must come before setProgress when both bits are set, because ProgressBar clamps
        // progress to its current max. With an old max of 100, a new max of 200 and progress 150,
        // this order keeps 150; the reverse would clamp to 100 and leave it there.
        if ((dirtyFlags & 0x30400L) != 0L) {
            loadingProgress.setMax(totalProgressValue);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            loadingProgress.setProgress(progressValue);
        }
        // Each tip view's background and text use separate bits, so either one can change on its
        // own.
        if ((dirtyFlags & 0x30020L) != 0L) {
            ViewBindingAdapter.setBackground(tvIconTip, iconTipBackground);
        }
        if ((dirtyFlags & 0x30010L) != 0L) {
            TextViewBindingAdapter.setText(tvIconTip, iconTip);
        }
        if ((dirtyFlags & 0x34000L) != 0L) {
            ViewBindingAdapter.setBackground(tvCoverTip, coverTipBackground);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            TextViewBindingAdapter.setText(tvCoverTip, coverTip);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            clAgreement.setVisibility(agreementVisibility);
        }
        // Runs on every pass, so title bar changes, including a change flagged only by 0x1000, are
        // always applied.
        ViewDataBinding.executeBindingsOn(includeTitle);
    }
}
