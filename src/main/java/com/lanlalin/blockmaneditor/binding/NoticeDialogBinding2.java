/*
 * Binds a notice dialog's fields to its layout: observable title and content strings fill two text
 * views, an observable flag picks whether the confirm or the cancel button is visible, and the
 * dialog's close command is attached to the confirm button, the root and the close button. Dirty
 * bits are 0x1 content, 0x2 isAcceptBtnShow, 0x4 title, 0x8 the dialog and 0x10 a full refresh.
 * Observer callbacks and setDialog only set bits and request a rebind. executeBindings consumes
 * the bits, re-registers the three observables on the current dialog and updates only the views
 * whose masks match.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.NoticeDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class NoticeDialogBinding2 extends NoticeDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView contentText;
    @NonNull
    private final AppCompatButton closeButton;
    /**
     * Pending-change bits, guarded by synchronized (this).
     */
    private long dirtyFlags;
    
    public NoticeDialogBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // 8 array slots, from the root at 0 up to the scroll view at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, NoticeDialogBinding2.includes, NoticeDialogBinding2.viewsWithIds));
    }
    
    /**
     * Each of these three callbacks reacts only to field id 0 and sets the single bit for its
     * field; other ids return false.
     */
    private boolean onContentChanged(@NonNull final ObservableField<String> content, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onAcceptBtnShowChanged(@NonNull final ObservableField<Boolean> isAcceptBtnShow, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onTitleChanged(@NonNull final ObservableField<String> title, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setDialog(@Nullable final NoticeDialog dialog) {
        // The dialog object itself is never registered as an observable. Its plain onCloseClick
        // field is picked up again only through this setter or a full refresh.
        this.dialog = dialog;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and clear happen together, so a change that lands during the pass is
            // kept for the next one.
            this.dirtyFlags = 0L;
        }
        final NoticeDialog dialog = this.dialog;
        String contentValue;
        String titleValue;
        int cancelButtonVisibility;
        int confirmButtonVisibility;
        ReplyCommand dialog2OnCloseClick;
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // 0x19 is 0x1 | 0x8 | 0x10: content changed, dialog replaced or full refresh.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                ObservableField<String> observableField;
                if (dialog != null) {
                    observableField = dialog.content;
                }
                else {
                    observableField = null;
                }
                // Moves observation in slot 0 to the current dialog's content field, or to null
                // when there is no dialog.
                this.updateRegistration(0, observableField);
                if (observableField != null) {
                    contentValue = observableField.get();
                }
                else {
                    contentValue = null;
                }
            }
            else {
                contentValue = null;
            }
            // 0x1A is 0x2 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                Boolean b = null;
                ObservableField<Boolean> observableField;
                if (dialog != null) {
                    observableField = dialog.isAcceptBtnShow;
                }
                else {
                    observableField = null;
                }
                this.updateRegistration(1, observableField);
                if (observableField != null) {
                    b = observableField.get();
                }
                // safeUnbox turns a missing dialog or a null flag into false. For example, no
                // dialog gives confirm 8 (gone) and cancel 0 (visible).
                final boolean safeUnbox = ViewDataBinding.safeUnbox(b);
                if ((dirtyFlags & 0x1AL) != 0x0L) {
                    if (safeUnbox) {
                        dirtyFlags |= 0x40L | 256L;
                    }
                    else {
                        dirtyFlags |= 0x20L | 128L;
                    }
                }
                // the confirm button and the cancel button are shown alternately
                confirmButtonVisibility = (safeUnbox ? 0 : 8);
                cancelButtonVisibility = (safeUnbox ? 8 : 0);
            }
            else {
                confirmButtonVisibility = 0;
                cancelButtonVisibility = 0;
            }
            // 0x1C is 0x4 | 0x8 | 0x10.
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableField<String> observableField;
                if (dialog != null) {
                    observableField = dialog.title;
                }
                else {
                    observableField = null;
                }
                this.updateRegistration(2, observableField);
                if (observableField != null) {
                    titleValue = observableField.get();
                }
                else {
                    titleValue = null;
                }
            }
            else {
                titleValue = null;
            }
            // 0x18 is only dialog or full refresh, because onCloseClick is not observable.
            if ((dirtyFlags & 0x18L) != 0x0L && dialog != null) {
                dialog2OnCloseClick = dialog.onCloseClick;
            }
            else {
                dialog2OnCloseClick = null;
            }
        }
        else {
            dialog2OnCloseClick = null;
            contentValue = null;
            titleValue = null;
            confirmButtonVisibility = 0;
            cancelButtonVisibility = 0;
        }
        // Each setter runs only when its mask matches. For example, a title-only change (0x4)
        // updates titleText and nothing else.
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
            this.cancelButton.setVisibility(cancelButtonVisibility);
        }
        // The same close command is attached to three views, so tapping the confirm button, the
        // background root or the close button all run it.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            ViewBindingAdapters.clickCommand(this.confirmButton, dialog2OnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.rootLayout, dialog2OnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, dialog2OnCloseClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            TextViewBindingAdapter.setText(this.contentText, contentValue);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which is part of every mask above, so the next pass refreshes every
            // bound view.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        // Slot numbers match the registrations: 0 content, 1 isAcceptBtnShow, 2 title.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onTitleChanged((ObservableField<String>)o, n2);
            }
            case 1: {
                return this.onAcceptBtnShowChanged((ObservableField<Boolean>)o, n2);
            }
            case 0: {
                return this.onContentChanged((ObservableField<String>)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        if (59 == n) {
            this.setDialog((NoticeDialog)o);
            return true;
        }
        return false;
    }
    
    private NoticeDialogBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // 3 observable slots. Array slots 6 and 7 come from viewsWithIds, and the others follow
        // the mapBindings order.
        super(bindingComponent, view, 3, (AppCompatImageView)array[6], (AppCompatTextView)array[1], (AppCompatButton)array[4], (AppCompatButton)array[3], (NestedScrollView)array[7]);
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object)null);
        this.confirmButton.setTag((Object)null);
        this.cancelButton.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        (this.contentText = (AppCompatTextView)array[2]).setTag((Object)null);
        (this.closeButton = (AppCompatButton)array[5]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        NoticeDialogBinding2.viewsWithIds.put(R.id.appCompatImageView4, 6);
        NoticeDialogBinding2.viewsWithIds.put(R.id.svContent, 7);
    }
}
