/*
 * Binds a tip dialog layout to a TipTemplateDialog view model. It finds eight views, watches
 * thirteen observable fields on the model and copies their values into texts, images, backgrounds,
 * visibilities and click commands. Each observable change sets its own bit in mDirtyFlags and
 * requests a rebind. A single executeBindings pass then re-reads and reapplies only the flagged
 * values. Replacing the model or invalidating everything sets a shared bit that every section
 * tests, so all values are re-read and every view is rewritten.
 */
package com.lanlalin.blockmaneditor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

/**
 * The shared bit layout used below is 0x1 to 0x1000 for observable local ids 0 to 12, 0x2000 for a
 * new view model and 0x4000 for a full invalidation.
 */
public class TipTemplateDialogBinding2 extends TipTemplateDialogBinding {

    /**
     * Both are null, so mapBindings locates views only by their binding tags, with no included
     * layouts and no id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view at bindings[0]; its click goes to the model's onCloseClick command.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Index 3 of the bindings array; its visibility is always the opposite of tipText's, both
     * driven by isTipShow.
     */
    private final ImageView statusImage;
    /**
     * Index 7 of the bindings array; its click goes to onBtnCloseClick and its visibility follows
     * isShowCloseBtn.
     */
    private final AppCompatButton closeButton;
    // Bit flags marking which bound values need to be rebound.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's hierarchy and returns an array of eight slots, indexed by
     * binding tag, which the private constructor splits into views.
     */
    public TipTemplateDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TipTemplateDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local ids (0 to 12) that onFieldChange and
        // updateRegistration use. Slots 1, 2, 5, 6 and 4 go to the inherited fields tipBgImage,
        // tipText, btnCancel, btnConfirm and tvContent, in that order.
        super(bindingComponent, root, 13, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (AppCompatTextView) bindings[4]);

        // The tags were needed only so mapBindings could find each view. Clearing them leaves the
        // view tags free for other use.
        tipBgImage.setTag(null);
        tipText.setTag(null);
        btnCancel.setTag(null);
        btnConfirm.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        statusImage = (ImageView) bindings[3];
        statusImage.setTag(null);

        closeButton = (AppCompatButton) bindings[7];
        closeButton.setTag(null);

        tvContent.setTag(null);

        // setRootTag ties the root view to this binding. invalidateAll then overwrites the initial
        // -1 with the full-rebind bit and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every on…Changed handler below follows this pattern. ObservableField reports a new value
     * with field id 0, so any other id is ignored and returns false. A match ORs one dirty bit
     * under the object lock, because the listener and executeBindings may run on different
     * threads.
     */
    private boolean onRightBtnValChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onLeftBtnValChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onContentTextSizeChanged(ObservableField<Integer> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onStatusIconChanged(ObservableField<Integer> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    private boolean onIsShowLeftBtnChanged(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onIsShowCloseBtnChanged(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onIsShowRightBtnChanged(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onIsTipShowChanged(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onContentTipChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onContentLineChanged(ObservableField<Integer> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onLeftBgChanged(ObservableField<Drawable> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onTipStrChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onIvTipBgChanged(ObservableField<Integer> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * localFieldId is the index passed to updateRegistration in executeBindings, so each case must
     * match the observable registered under that index. The casts are unchecked and depend on that
     * pairing. Returning true tells the library to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLeftBgChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onTipStrChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onContentTipChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onIsShowRightBtnChanged((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onRightBtnValChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onIvTipBgChanged((ObservableField<Integer>) object, fieldId);
            case 6:
                return onIsShowCloseBtnChanged((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onContentLineChanged((ObservableField<Integer>) object, fieldId);
            case 8:
                return onLeftBtnValChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onIsShowLeftBtnChanged((ObservableField<Boolean>) object, fieldId);
            case 10:
                return onContentTextSizeChanged((ObservableField<Integer>) object, fieldId);
            case 11:
                return onIsTipShowChanged((ObservableField<Boolean>) object, fieldId);
            case 12:
                return onStatusIconChanged((ObservableField<Integer>) object, fieldId);
        }
        // Ids outside 0 to 12 were never registered, so they cause no rebind.
        return false;
    }

    /**
     * Assigns rather than ORs 0x4000. Every section mask in executeBindings includes 0x4000,
     * through 0x6000 or 0x7000, so the next pass re-reads and rewrites everything and any pending
     * single-field bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, whether from a field, the model or a full invalidation, means executeBindings
     * still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 59 is accepted and routed to setViewModel; any other id returns false. A
     * non-null object for id 59 that is not a TipTemplateDialog fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setViewModel((TipTemplateDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2000, which every section mask contains. A new model, or null, therefore re-reads
     * all thirteen observables and the four commands, and moves each listener registration onto
     * the new model's fields.
     */
    @Override
    public void setViewModel(TipTemplateDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Runs in two phases. The first reads only the flagged model values and updates listener
     * registrations. The second writes only the flagged views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while binding runs sets a fresh
        // bit and triggers another pass instead of being wiped out by a late clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets applied when the model or a field is null. Texts become
        // null, booleans become false so their views are GONE, and integers become 0.
        int isTipShowViewVISIBLEViewGONE = 0;
        String dialogRightBtnValGet = null;
        int ivTipBgGet = 0;
        boolean isShowCloseBtnGet = false;
        TipTemplateDialog dialog = this.dialog;
        String dialogLeftBtnValGet = null;
        android.graphics.drawable.Drawable dialogLeftBgGet = null;
        int contentLineGet = 0;
        int dialogIsShowLeftBtnViewVISIBLEViewGONE = 0;
        boolean dialogIsShowLeftBtnGet = false;
        String dialogTipStrGet = null;
        ReplyCommand dialogOnCloseClick = null;
        java.lang.String dialogContentTipGet = null;
        ReplyCommand dialogOnLeftBtnClick = null;
        int isShowRightBtnViewVISIBLEViewGONE = 0;
        ReplyCommand dialogOnRightBtnClick = null;
        int statusIconGet = 0;
        boolean isTipShowGet = false;
        boolean isShowRightBtnGet = false;
        int statusImageViewGONEViewVISIBLE = 0;
        int contentTextSizeGet = 0;
        int isShowCloseBtnViewVISIBLEViewGONE = 0;
        ReplyCommand dialogOnBtnCloseClick = null;

        // 0x7fff covers all fifteen bits, from 0x1 through 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // The four commands are plain fields with no change listener, so they are re-read only
            // when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (dialog != null) {
                    dialogOnLeftBtnClick = dialog.onLeftBtnClick;
                    dialogOnCloseClick = dialog.onCloseClick;
                    dialogOnRightBtnClick = dialog.onRightBtnClick;
                    dialogOnBtnCloseClick = dialog.onBtnCloseClick;
                }
            }
            // Each section tests its own bit together with 0x6000. For example, after
            // dialog.tipStr is set, onTipStrChanged leaves only 0x2, so the 0x6002 section runs
            // and the 0x6001 section is skipped.
            if ((dirtyFlags & 0x6001L) != 0) {
                        {
                            ObservableField<Drawable> dialogLeftBg = null;
                            if (dialog != null) {
                                dialogLeftBg = dialog.leftBg;
                            }
                            // Replaces any listener held under local id 0 with one on this
                            // observable, or drops it when the observable is null. It must run
                            // even when the model is null so the old model's field stops driving
                            // this binding.
                            updateRegistration(0, dialogLeftBg);


                            if (dialogLeftBg != null) {
                                dialogLeftBgGet = dialogLeftBg.get();
                            }
                        }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                        {
                            ObservableField<String> dialogTipStr = null;
                            if (dialog != null) {
                                dialogTipStr = dialog.tipStr;
                            }
                            updateRegistration(1, dialogTipStr);


                            if (dialogTipStr != null) {
                                dialogTipStrGet = dialogTipStr.get();
                            }
                        }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                        {
                            ObservableField<String> dialogContentTip = null;
                            if (dialog != null) {
                                dialogContentTip = dialog.contentTip;
                            }
                            updateRegistration(2, dialogContentTip);


                            if (dialogContentTip != null) {
                                dialogContentTipGet = dialogContentTip.get();
                            }
                        }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                {
                        ObservableField<Boolean> isShowRightBtn = null;
                        if (dialog != null) {
                            isShowRightBtn = dialog.isShowRightBtn;
                        }
                        updateRegistration(3, isShowRightBtn);


                        if (isShowRightBtn != null) {
                            // safeUnbox turns a null Boolean into false, so an unset flag hides
                            // the right button.
                            isShowRightBtnGet = ViewDataBinding.safeUnbox(isShowRightBtn.get());
                        }
                        if((dirtyFlags & 0x6008L) != 0) {
                            if(isShowRightBtnGet) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }


                        // GONE rather than INVISIBLE, so a hidden button also gives up its layout
                        // space.
                        isShowRightBtnViewVISIBLEViewGONE = isShowRightBtnGet ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                        {
                            ObservableField<String> dialogRightBtnVal = null;
                            if (dialog != null) {
                                dialogRightBtnVal = dialog.rightBtnVal;
                            }
                            updateRegistration(4, dialogRightBtnVal);


                            if (dialogRightBtnVal != null) {
                                dialogRightBtnValGet = dialogRightBtnVal.get();
                            }
                        }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                        {
                            ObservableField<Integer> ivTipBg = null;
                            if (dialog != null) {
                                ivTipBg = dialog.ivTipBg;
                            }
                            updateRegistration(5, ivTipBg);


                            if (ivTipBg != null) {
                                // A null Integer unboxes to 0, which is then passed to loadImage
                                // as the resource value.
                                ivTipBgGet = ViewDataBinding.safeUnbox(ivTipBg.get());
                            }
                        }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                {
                        ObservableField<Boolean> isShowCloseBtn = null;
                        if (dialog != null) {
                            isShowCloseBtn = dialog.isShowCloseBtn;
                        }
                        updateRegistration(6, isShowCloseBtn);


                        if (isShowCloseBtn != null) {
                            isShowCloseBtnGet = ViewDataBinding.safeUnbox(isShowCloseBtn.get());
                        }
                        if((dirtyFlags & 0x6040L) != 0) {
                            if(isShowCloseBtnGet) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }


                        isShowCloseBtnViewVISIBLEViewGONE = isShowCloseBtnGet ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                        {
                            ObservableField<Integer> contentLine = null;
                            if (dialog != null) {
                                contentLine = dialog.contentLine;
                            }
                            updateRegistration(7, contentLine);
                            if (contentLine != null) {
                                // A null contentLine gives 0, which later becomes the argument to
                                // setMaxLines.
                                contentLineGet = ViewDataBinding.safeUnbox(contentLine.get());
                            }
                        }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                        {
                            ObservableField<String> dialogLeftBtnVal = null;
                            if (dialog != null) {
                                dialogLeftBtnVal = dialog.leftBtnVal;
                            }
                            updateRegistration(8, dialogLeftBtnVal);
                            if (dialogLeftBtnVal != null) {
                                dialogLeftBtnValGet = dialogLeftBtnVal.get();
                            }
                        }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                {
                        ObservableField<Boolean> isShowLeftBtn = null;
                        if (dialog != null) {
                            isShowLeftBtn = dialog.isShowLeftBtn;
                        }
                        updateRegistration(9, isShowLeftBtn);
                        if (isShowLeftBtn != null) {
                            dialogIsShowLeftBtnGet = ViewDataBinding.safeUnbox(isShowLeftBtn.get());
                        }
                        if((dirtyFlags & 0x6200L) != 0) {
                            if(dialogIsShowLeftBtnGet) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                        dialogIsShowLeftBtnViewVISIBLEViewGONE = dialogIsShowLeftBtnGet ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                        {
                            ObservableField<Integer> contentTextSize = null;
                            if (dialog != null) {
                                contentTextSize = dialog.contentTextSize;
                            }
                            updateRegistration(10, contentTextSize);
                            if (contentTextSize != null) {
                                contentTextSizeGet = ViewDataBinding.safeUnbox(contentTextSize.get());
                            }
                        }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                {
                        ObservableField<Boolean> isTipShow = null;
                        if (dialog != null) {
                            isTipShow = dialog.isTipShow;
                        }
                        updateRegistration(11, isTipShow);


                        if (isTipShow != null) {
                            isTipShowGet = ViewDataBinding.safeUnbox(isTipShow.get());
                        }
                        if((dirtyFlags & 0x6800L) != 0) {
                            if(isTipShowGet) {
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x80000L;
                            }
                        }


                        // A single flag drives both views in opposite directions. When true,
                        // tipText is VISIBLE and statusImage is GONE; when false, the reverse.
                        isTipShowViewVISIBLEViewGONE = isTipShowGet ? View.VISIBLE : View.GONE;
                        statusImageViewGONEViewVISIBLE = isTipShowGet ? View.GONE : View.VISIBLE;
                }
            }
            // Same pattern as the other sections: 0x7000 is the statusIcon bit 0x1000 plus 0x6000.
            if ((dirtyFlags & 0x7000L) != 0) {
                        {
                            ObservableField<Integer> statusIcon = null;
                            if (dialog != null) {
                                statusIcon = dialog.statusIcon;
                            }
                            updateRegistration(12, statusIcon);


                            if (statusIcon != null) {
                                statusIconGet = ViewDataBinding.safeUnbox(statusIcon.get());
                            }
                        }
            }
        }

        // Each write uses the same mask as its read above. Without the guard, a value not read
        // this pass would still hold its default and would clear or hide the view.
        if ((dirtyFlags & 0x6020L) != 0) {
            ImageViewBindingAdapters.loadImage(this.tipBgImage, null, ivTipBgGet, 0, false, false, false, false, 0.0f, null);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, dialogTipStrGet);
        }
        // Both writes sit under the one isTipShow mask so the two views can never get out of step.
        if ((dirtyFlags & 0x6800L) != 0) {
            this.tipText.setVisibility(isTipShowViewVISIBLEViewGONE);
            this.statusImage.setVisibility(statusImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCancel, dialogLeftBgGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancel, dialogLeftBtnValGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.btnCancel.setVisibility(dialogIsShowLeftBtnViewVISIBLEViewGONE);
        }
        // With a null model all four commands are null and passed as such. Tapping the root layout
        // maps to onCloseClick, while the separate close button maps to onBtnCloseClick.
        if ((dirtyFlags & 0x6000L) != 0) {
            ViewBindingAdapters.clickCommand(this.btnCancel, dialogOnLeftBtnClick, false);
            ViewBindingAdapters.clickCommand(this.btnConfirm, dialogOnRightBtnClick, false);
            ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, dialogOnBtnCloseClick, false);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirm, dialogRightBtnValGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.btnConfirm.setVisibility(isShowRightBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            ImageViewBindingAdapters.loadImage(this.statusImage, null, statusIconGet, 0, false, false, false, false, 0.0f, null);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.closeButton.setVisibility(isShowCloseBtnViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dialogContentTipGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // The androidx adapter applies this size in pixels. A null contentTextSize sets a size
            // of 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvContent, contentTextSizeGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // contentLine is applied unchanged, so a null field sets a maximum of zero lines.
            this.tvContent.setMaxLines(contentLineGet);
        }
    }


}
