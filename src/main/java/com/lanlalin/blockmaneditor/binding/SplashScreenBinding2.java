/*
 * Plays the splash logo's drop-in animation on the logo image whenever a binding pass runs with
 * the full-refresh bit 0x2 set. The bit is set by invalidateAll, which the constructor calls, so
 * the animation is requested on the first pass after construction and again after any later
 * invalidateAll. Other state changes set only bit 0x1, which the binding pass does not check, so
 * they start no animation.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.splash.SplashScreenViewModel;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;

public class SplashScreenBinding2 extends SplashScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView logoImage;
    /**
     * Pending-change bits; only 0x2 changes what executeBindings does.
     */
    private long dirtyFlags;
    
    public SplashScreenBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // 2 array slots: the root layout and the logo image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, SplashScreenBinding2.includes, SplashScreenBinding2.viewsWithIds));
    }
    
    /**
     * Reached through onFieldChange slot 0. For field id 0 it sets 0x1 and returns true; other ids
     * return false.
     */
    private boolean onModelChanged(@NonNull final SplashScreenViewModel model, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable final SplashScreenViewModel viewModel) {
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are read and cleared in one locked step, so a refresh requested during the
            // pass is kept for the next pass.
            this.dirtyFlags = 0L;
        }
        // Only a full refresh starts the animation, so a pass triggered by 0x1 alone does nothing
        // visible.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ViewBindingAdapters.onAnimate(this.logoImage, R.anim.app_splash_logo_down, 0, true);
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
            // 2 is the only bit executeBindings acts on.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        if (n == 0) {
            return this.onModelChanged((SplashScreenViewModel)o, n2);
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        if (59 == n) {
            this.setViewModel((SplashScreenViewModel)o);
            return true;
        }
        return false;
    }
    
    private SplashScreenBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // 1 observable slot. array[0] is passed both to the parent and to rootLayout below.
        super(bindingComponent, view, 1, (ConstraintLayout)array[0]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        (this.logoImage = (AppCompatImageView)array[1]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        viewsWithIds = null;
    }
}
