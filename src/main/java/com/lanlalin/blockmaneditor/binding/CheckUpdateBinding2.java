/*
 * Keeps a check-update screen in step with CheckUpdateViewModel, driving a progress bar, two text
 * views and a cancel button. Setting the view model, or a change in any of its five observed
 * fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and reruns only the view updates whose mask overlaps them. Each observable is
 * registered under a fixed local id (0 to 5), and onFieldChange uses that same id to choose the
 * bit, so ids, bits and masks have to be changed together.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.checkupdate.CheckUpdateViewModel;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class CheckUpdateBinding2 extends CheckUpdateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final AppCompatTextView tvProgressText;
    private final AppCompatTextView tvProgressTip;
    // One bit per observed field or variable; the highest bit requests a full rebind.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // This view has an id but no binding expression: imgBgCheck is looked up into slot 5 of
        // the bindings array, and the constructor hands that slot to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBgCheck, 5);
    }

    private final AppCompatButton btnCancel;

    public CheckUpdateBinding2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the inflated tree into a six-slot array: slots 0 to 4 come from views
        // carrying binding expressions, and slot 5 comes from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckUpdateBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 6, (AppCompatImageView) bindings[5], (ProgressBar) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tags used to locate bound views are cleared once the views have been mapped.
        this.rootLayout.setTag(null);
        (this.btnCancel = (AppCompatButton) bindings[2]).setTag(null);
        (this.tvProgressText = (AppCompatTextView) bindings[3]).setTag(null);
        (this.tvProgressTip = (AppCompatTextView) bindings[4]).setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // Starts with only bit 0x40 set, so the first executeBindings pass fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any change bit awaits executeBindings, including the initial
            // full-rebind bit.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, because 0x40 alone falls inside
            // every mask used by executeBindings (0x50, 0x51 to 0x58 and 0x70), so all views are
            // rewritten.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int n) {
        // localFieldId is the id given to updateRegistration for the object that fired: 0
        // progress, 1 isShowCancel, 2 progressText, 3 progressTip, 4 the view model, 5
        // totalProgress. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeProgress((ObservableField<Integer>) object, n);
            case 1:
                return this.onChangeIsShowCancel((ObservableField<Boolean>) object, n);
            case 2:
                return this.onChangeProgressText((ObservableField<String>) object, n);
            case 3:
                return this.onChangeProgressTip((ObservableField<String>) object, n);
            case 4:
                return this.onChangeViewModel((CheckUpdateViewModel) object, n);
            case 5:
                return this.onChangeTotalProgress((ObservableField<Integer>) object, n);
            default:
                return false;
        }
    }

    private boolean onChangeProgress(final ObservableField<Integer> object, final int mDirtyFlags) {
        // The second argument is the changed property id. Only id 0, a report that the whole
        // observable changed, sets bit 0x1 and returns true so a rebind is scheduled; any other id
        // leaves the flags alone.
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsShowCancel(final ObservableField<Boolean> object, final int mDirtyFlags) {
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressText(final ObservableField<String> object, final int mDirtyFlags) {
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressTip(final ObservableField<String> object, final int mDirtyFlags) {
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(final CheckUpdateViewModel object, final int mDirtyFlags) {
        // For the view model, only a whole-object report (id 0) counts. Bit 0x10 then reruns every
        // block, which re-reads all of its fields.
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalProgress(final ObservableField<Integer> object, final int mDirtyFlags) {
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets a fresh bit and is handled by the next pass instead of
            // being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CheckUpdateViewModel viewModel = this.mCheckUpdateViewModel;
        int safeUnbox = 0;
        int visibility = 0;
        String progressTipText = null;
        ReplyCommand onCancelClick = null;
        int totalProgressValue = 0;
        String progressTextValue = null;
        ReplyCommand pageOnClick = null;
        // 0x7f covers all six field bits plus the full-rebind bit. Each inner mask joins one field
        // bit with 0x10 (new view model) and 0x40 (full rebind).
        if ((mDirtyFlags & 0x7fL) != 0x0L) {
            if ((mDirtyFlags & 0x51L) != 0x0L) {
                ObservableField<Integer> progress;
                if (viewModel != null) {
                    progress = viewModel.progress;
                } else {
                    progress = null;
                }
                // Re-registering under id 0 moves the listener to the current view model's
                // progress field. With no view model, null is registered and progress unboxes to
                // 0.
                this.updateRegistration(0x0, progress);
                safeUnbox = ViewDataBinding.safeUnbox(progress != null ? progress.get() : null);
            }
            if ((mDirtyFlags & 0x52L) != 0x0L) {
                ObservableField<Boolean> isShowCancel;
                if (viewModel != null) {
                    isShowCancel = viewModel.isShowCancel;
                } else {
                    isShowCancel = null;
                }
                this.updateRegistration(0x1, isShowCancel);
                // A missing field or a null value unboxes to false, which hides the button.
                boolean showCancel = ViewDataBinding.safeUnbox(isShowCancel != null ? isShowCancel.get() : null);
                if ((mDirtyFlags & 0x52L) != 0x0L) {
                    if (showCancel) {
                        mDirtyFlags |= 0x100L;
                    } else {
                        mDirtyFlags |= 0x80L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so a hidden cancel button takes no
                // layout space.
                if (showCancel) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
            }
            if ((mDirtyFlags & 0x54L) != 0x0L) {
                ObservableField<String> progressText;
                if (viewModel != null) {
                    progressText = viewModel.progressText;
                } else {
                    progressText = null;
                }
                this.updateRegistration(0x2, progressText);
                if (progressText != null) {
                    progressTextValue = progressText.get();
                }
            }
            if ((mDirtyFlags & 0x58L) != 0x0L) {
                ObservableField<String> progressTip;
                if (viewModel != null) {
                    progressTip = viewModel.progressTip;
                } else {
                    progressTip = null;
                }
                this.updateRegistration(0x3, progressTip);
                if (progressTip != null) {
                    progressTipText = progressTip.get();
                }
            }
            // The two click commands are plain fields, not observables, so they are re-read only
            // when the view model itself is replaced or a full rebind runs (mask 0x50).
            if ((mDirtyFlags & 0x50L) != 0x0L && viewModel != null) {
                pageOnClick = viewModel.pageOnClick;
                onCancelClick = viewModel.onCancelClick;
            }
            if ((mDirtyFlags & 0x70L) != 0x0L) {
                ObservableField<Integer> totalProgress;
                if (viewModel != null) {
                    totalProgress = viewModel.totalProgress;
                } else {
                    totalProgress = null;
                }
                this.updateRegistration(0x5, totalProgress);
                totalProgressValue = ViewDataBinding.safeUnbox(totalProgress != null ? totalProgress.get() : null);
            }
        }
        // Example: flags 0x01 (only progress changed) skip this block and every other update
        // except setProgress, while flags 0x10 run all of them.
        if ((mDirtyFlags & 0x50L) != 0x0L) {
            ViewBindingAdapters.clickCommand(this.rootLayout, pageOnClick, false);
            ViewBindingAdapters.clickCommand(this.btnCancel, onCancelClick, false);
        }
        if ((mDirtyFlags & 0x52L) != 0x0L) {
            this.btnCancel.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x54L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvProgressText, progressTextValue);
        }
        if ((mDirtyFlags & 0x58L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvProgressTip, progressTipText);
        }
        // setMax runs before setProgress because ProgressBar clamps progress to its current max.
        // With an old max of 0, a new max of 100 and progress 50, the reverse order would leave
        // the bar at 0.
        if ((mDirtyFlags & 0x70L) != 0x0L) {
            this.progressBar.setMax(totalProgressValue);
        }
        if ((mDirtyFlags & 0x51L) != 0x0L) {
            this.progressBar.setProgress(safeUnbox);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        // 59 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (59 == n) {
            this.setCheckUpdateViewModel((CheckUpdateViewModel) o);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setCheckUpdateViewModel(final CheckUpdateViewModel mCheckUpdateViewModel) {
        // Registering under id 4 routes the view model's own change notifications to
        // onChangeViewModel, and bit 0x10 then makes executeBindings re-read every field from the
        // new model.
        this.updateRegistration(0x4, mCheckUpdateViewModel);
        this.mCheckUpdateViewModel = mCheckUpdateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged reports variable 59 to listeners on this binding, and
        // requestRebind schedules the executeBindings pass.
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
}
