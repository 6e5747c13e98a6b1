/*
 * Maps the layout's four slots and keeps one word of dirty bits guarded by the binding's monitor.
 * executeBindings hands the handler's onConfirmClickCommand to the confirm button. Setters only
 * raise a bit and request a rebind. The pass takes and clears the bits under the lock, then binds
 * outside it.
 */
package com.lanlalin.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blocky.dialog.CampaignGetIntegralRewardDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.game.BR;
import com.lanlalin.game.R;

/**
 * Binds the confirm button (tag binding_1) to the handler's onConfirmClickCommand. ivRotate and
 * llRewards are found by id. Bits: 0x1 handler, 0x2 full rebind.
 */
public class DialogCampaignGetIntegralRewardBindingImpl extends DialogCampaignGetIntegralRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 come from view ids, slot 1 is the tagged button and slot 0 the root, four
        // slots in all.
        sViewsWithIds.put(R.id.ivRotate, 2);
        sViewsWithIds.put(R.id.llRewards, 3);
    }
    // views
    @NonNull
    private final Button confirmButton;

    private long mDirtyFlags = -1L;

    public DialogCampaignGetIntegralRewardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogCampaignGetIntegralRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing observable is watched, so onFieldChange is never reached.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.confirmButton = (Button) bindings[1];
        // Removes the tag that mapBindings used to find the button.
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.CampaignGetIntegralRewardDialog == variableId) {
            setHandler((CampaignGetIntegralRewardDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable CampaignGetIntegralRewardDialog handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the handler property changed.
        notifyPropertyChanged(BR.CampaignGetIntegralRewardDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and resetting under the lock means a bit raised by a setter during the pass
            // waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignGetIntegralRewardDialog handler = this.handler;
        ReplyCommand handlerOnConfirmClickCommand = null;
        // 0x3 covers the handler bit and the full bit. After construction the flags are 0x2, and
        // after setHandler they include 0x1; either one runs the block. A pass with no bits set
        // changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                handlerOnConfirmClickCommand = handler.onConfirmClickCommand;
            }
            ViewBindingAdapters.clickCommand(this.confirmButton, handlerOnConfirmClickCommand, false);
        }
    }
}
