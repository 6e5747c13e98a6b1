/*
 * Binds a decorate-screen view model to its fragment layout: it hides a surface overlay once the
 * surface is initialised, shows a loading layout while loading is flagged, puts the view model's
 * GL surface view into the container and wires the close and "more" clicks. Dirty bits record what
 * changed: 0x1 isSurfaceInited, 0x2 isShowLoadingView, 0x4 the view model and 0x8 a full refresh.
 * Setters and observer callbacks only set bits and request a rebind. executeBindings later takes
 * the bits, re-reads the affected values and updates only the views whose bits are set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.decorate.DecorateViewModel;
import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class DecorateFragmentBinding2 extends DecorateFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView closeButton;
    @NonNull
    private final LinearLayout moreButton;
    @NonNull
    private final ConstraintLayout loadingLayout;
    /**
     * Pending-change bits. Every access goes through synchronized (this), so callbacks and the
     * binding pass can come from different threads.
     */
    private long dirtyFlags;
    
    public DecorateFragmentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // Collects 8 views into an array whose indices the private constructor reads; 8 covers
        // slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, DecorateFragmentBinding2.includes, DecorateFragmentBinding2.viewsWithIds));
    }
    
    /**
     * Reached through registration slot 2 for the view model itself. Only field id 0 sets 0x4 and
     * returns true; any other id is ignored and triggers no rebind.
     */
    private boolean onModelChanged(@NonNull final DecorateViewModel model, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onShowLoadingChanged(@NonNull final ObservableField<Boolean> isShowLoadingView, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onSurfaceInitedChanged(@NonNull final ObservableField<Boolean> isSurfaceInited, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable final DecorateViewModel viewModel) {
        // Registers the model in slot 2 so its change events reach onModelChanged through
        // onFieldChange case 2.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Id 59 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DecorateViewModel viewModel = this.viewModel;
        int loadingViewVisibility;
        ReplyCommand onCloseClick;
        int surfaceOverLayVisibility;
        ReplyCommand onShowMoreStart;
        EchoesGLSurfaceView eglSurfaceView;
        // 0xF covers all four input bits; with none set every local keeps its default and no view
        // is touched below.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // 0xD is 0x1 | 0x4 | 0x8, so the overlay is recomputed when the flag changes, the
            // model is replaced or everything is refreshed.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableField<Boolean> isSurfaceInited;
                if (viewModel != null) {
                    isSurfaceInited = viewModel.isSurfaceInited;
                }
                else {
                    isSurfaceInited = null;
                }
                // Re-registering slot 0 on the current model's field moves observation to the new
                // field when the model is swapped.
                this.updateRegistration(0, isSurfaceInited);
                // safeUnbox turns a missing field or null value into false, so without a model the
                // overlay stays visible.
                final boolean safeUnbox = ViewDataBinding.safeUnbox((isSurfaceInited != null) ? isSurfaceInited.get() : null);
                if ((dirtyFlags & 0xDL) != 0x0L) {
                    dirtyFlags |= (safeUnbox ? 128L : 64L);
                }
                // For example, isSurfaceInited true gives 8 (View.GONE) and hides the overlay,
                // while false or null gives 0 (View.VISIBLE).
                surfaceOverLayVisibility = 0;
                if (safeUnbox) {
                    surfaceOverLayVisibility = 8;
                }
            }
            else {
                surfaceOverLayVisibility = 0;
            }
            // 0xE is 0x2 | 0x4 | 0x8; the loading flag uses the opposite polarity: true gives 0
            // (visible) and false gives 8 (gone).
            if ((dirtyFlags & 0xEL) != 0x0L) {
                ObservableField<Boolean> isShowLoadingView;
                if (viewModel != null) {
                    isShowLoadingView = viewModel.isShowLoadingView;
                }
                else {
                    isShowLoadingView = null;
                }
                this.updateRegistration(1, isShowLoadingView);
                final boolean safeUnbox2 = ViewDataBinding.safeUnbox((isShowLoadingView != null) ? isShowLoadingView.get() : null);
                if ((dirtyFlags & 0xEL) != 0x0L) {
                    dirtyFlags |= (safeUnbox2 ? 32L : 16L);
                }
                loadingViewVisibility = (safeUnbox2 ? 0 : 8);
            }
            else {
                loadingViewVisibility = 0;
            }
            // 0xC is only model or full refresh. These are plain fields, not observables, so they
            // are picked up again only when the model is set or everything is invalidated.
            if ((dirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                onShowMoreStart = viewModel.onShowMoreStart;
                eglSurfaceView = viewModel.mGLSurfaceView;
                onCloseClick = viewModel.onCloseClick;
            }
            else {
                onCloseClick = null;
                onShowMoreStart = null;
                eglSurfaceView = null;
            }
        }
        else {
            onCloseClick = null;
            surfaceOverLayVisibility = 0;
            onShowMoreStart = null;
            eglSurfaceView = null;
            loadingViewVisibility = 0;
        }
        // Each view is written only under its own mask. For example, a change to isShowLoadingView
        // alone (0x2) touches only loadingLayout.
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.overlayView.setVisibility(surfaceOverLayVisibility);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            ViewGroupBindingAdapters.addView(this.container, eglSurfaceView);
            ViewBindingAdapters.clickCommand(this.closeButton, onCloseClick, false);
            ViewBindingAdapters.clickCommand(this.moreButton, onShowMoreStart, false);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            this.loadingLayout.setVisibility(loadingViewVisibility);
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
            // 8 is the full-refresh bit. It is part of masks 0xD, 0xE and 0xC, so the next pass
            // rewrites every bound view.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        // Slot numbers match the updateRegistration calls: 0 surface flag, 1 loading flag, 2 view
        // model.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onModelChanged((DecorateViewModel)o, n2);
            }
            case 1: {
                return this.onShowLoadingChanged((ObservableField<Boolean>)o, n2);
            }
            case 0: {
                return this.onSurfaceInitedChanged((ObservableField<Boolean>)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns false for other ids so the caller knows the variable was not handled.
        if (59 == n) {
            this.setViewModel((DecorateViewModel)o);
            return true;
        }
        return false;
    }
    
    private DecorateFragmentBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // 3 is the number of observable slots (0 to 2). The array indices match the mapBindings
        // layout, and slots 6 and 7 come from viewsWithIds.
        super(bindingComponent, view, 3, (View)array[3], (FrameLayout)array[2], (LinearLayout)array[6], (TextView)array[7]);
        // -1 marks every bit pending until invalidateAll below narrows it to the full-refresh bit.
        this.dirtyFlags = -1L;
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // uses.
        this.overlayView.setTag((Object)null);
        this.container.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        (this.closeButton = (ImageView)array[1]).setTag((Object)null);
        (this.moreButton = (LinearLayout)array[4]).setTag((Object)null);
        (this.loadingLayout = (ConstraintLayout)array[5]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        viewsWithIds = new SparseIntArray();
        DecorateFragmentBinding2.viewsWithIds.put(R.id.llContainer, 6);
        DecorateFragmentBinding2.viewsWithIds.put(R.id.txDecorateMore, 7);
    }
}
