/*
 * Maps four slots and, on each pass, hands the dialog's closeCommand to the close image and its
 * ProductListModel to the DataRecyclerView. Both values are read from the dialog's fields only
 * when executeBindings runs. A pass with no dialog passes null for both.
 */
package com.lanlalin.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.recharge.ui.shop.ProductListModel;
import app.recharge.ui.shop.RechargeShopDialog;
import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;
import com.lanlalin.game.BR;
import com.lanlalin.game.R;

/**
 * Binds the shop dialog: the close image runs closeCommand and the product list shows the dialog's
 * productList with the default list layout. shopTitle is found by id. Bits: 0x1 dialog, 0x2 full
 * rebind.
 */
public class DialogRechargeShopBindingImpl extends DialogRechargeShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only shopTitle is found by id, at slot 3. The close image and the list are tagged slots
        // 1 and 2.
        sViewsWithIds.put(R.id.shopTitle, 3);
    }
    // views
    @NonNull
    private final ImageView closeImage;
    @NonNull
    private final DataRecyclerView productList;

    private long mDirtyFlags = -1L;

    public DialogRechargeShopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, two tagged views and one id view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogRechargeShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
        );
        this.closeImage = (ImageView) bindings[1];
        this.closeImage.setTag(null);
        this.productList = (DataRecyclerView) bindings[2];
        this.productList.setTag(null);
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
        // The shop dialog is bound under BR.RechargeDialog, not under a shop-named id, so
        // setVariable callers must use that id.
        if (BR.RechargeDialog == variableId) {
            setDialog((RechargeShopDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable RechargeShopDialog dialog) {
        // The dialog is written before the bit is raised under the lock, so the pass that clears
        // the bit reads this dialog.
        this.dialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear the change under the same RechargeDialog id.
        notifyPropertyChanged(BR.RechargeDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // A bit that a setter raises after this point survives until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeShopDialog dialog = this.dialog;
        ReplyCommand dialogCloseCommand = null;
        ProductListModel dialogProductList = null;
        // For example, invalidateAll alone gives 0x2 and setDialog alone gives 0x1, and each
        // passes the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // The dialog creates productList after setDialog, so it is read here, when the
            // pending bindings run, not in the setter.
            if (dialog != null) {
                dialogCloseCommand = dialog.closeCommand;
                dialogProductList = dialog.productList;
            }
            ViewBindingAdapters.clickCommand(this.closeImage, dialogCloseCommand, false);
            // Every argument except the model is constant, so only the product list can differ
            // between passes.
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.productList, null, dialogProductList, 0, false, null, false, 0);
        }
    }
}
