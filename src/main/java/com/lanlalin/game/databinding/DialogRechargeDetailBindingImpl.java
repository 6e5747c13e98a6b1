/*
 * Holds ten slots from mapBindings: four tagged views that take values and five labels kept for
 * the dialog. It rebinds all four bound views together whenever either dirty bit is set. Values
 * come from the dialog's public fields at pass time, so a later change to dialog.product or to a
 * command shows only after setDialog or invalidateAll.
 */
package com.lanlalin.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.recharge.ui.detail.RechargeDetailDialog;
import com.lanlalin.center.entity.ProductEntity;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.game.BR;
import com.lanlalin.game.R;

/**
 * Binds the detail dialog: the close image runs closeCommand, the pay button runs rechargeCommand,
 * and two texts show the product's diamonds and price. The labels are found by id. Bits: 0x1
 * dialog, 0x2 full rebind.
 */
public class DialogRechargeDetailBindingImpl extends DialogRechargeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found only by id use slots 5 to 9, because the tagged views take slots 1 to 4 and
        // the root takes slot 0.
        sViewsWithIds.put(R.id.settlementText, 5);
        sViewsWithIds.put(R.id.googleText, 6);
        sViewsWithIds.put(R.id.accountText, 7);
        sViewsWithIds.put(R.id.goodsText, 8);
        sViewsWithIds.put(R.id.payText, 9);
    }
    // views
    @NonNull
    private final ImageView closeImage;
    @NonNull
    private final Button payButton;
    @NonNull
    private final TextView goodsValueText;
    @NonNull
    private final TextView priceText;

    private long mDirtyFlags = -1L;

    public DialogRechargeDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, four tagged views and five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogRechargeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers above, or a view lands in the wrong field or the
        // cast fails.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.closeImage = (ImageView) bindings[1];
        // Each setTag(null) removes the tag that mapBindings relied on to find that view.
        this.closeImage.setTag(null);
        this.payButton = (Button) bindings[2];
        this.payButton.setTag(null);
        this.goodsValueText = (TextView) bindings[3];
        this.goodsValueText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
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
        // Only the RechargeDetailDialog id is accepted, and any other id returns false.
        if (BR.RechargeDetailDialog == variableId) {
            setDialog((RechargeDetailDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable RechargeDetailDialog dialog) {
        // The dialog is stored before the bit is raised under the lock, so the pass that sees the
        // bit also sees the new dialog.
        this.dialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.RechargeDetailDialog);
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
            // The bits are taken and cleared in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeDetailDialog dialog = this.dialog;
        ReplyCommand dialogCloseCommand = null;
        ReplyCommand dialogRechargeCommand = null;
        String productDiamonds = null;
        String productStringPrice = null;
        // Example: a fresh binding holds 0x2, and setDialog makes it 0x3. Since 0x3 & 0x3 is
        // nonzero, the close image, the pay button and both texts are set in one pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null dialog still runs all four adapters, passing null for each value.
            if (dialog != null) {
                dialogCloseCommand = dialog.closeCommand;
                dialogRechargeCommand = dialog.rechargeCommand;
                ProductEntity product = dialog.product;
                // A null product leaves both texts empty.
                if (product != null) {
                    // String.valueOf turns the diamond count into text, so 120 becomes "120".
                    productDiamonds = String.valueOf(product.getDiamonds());
                    productStringPrice = product.getStringPrice();
                }
            }
            ViewBindingAdapters.clickCommand(this.closeImage, dialogCloseCommand, false);
            ViewBindingAdapters.clickCommand(this.payButton, dialogRechargeCommand, false);
            TextViewBindingAdapter.setText(this.goodsValueText, productDiamonds);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.priceText, productStringPrice);
        }
    }
}
