/*
 * Binds the registration-finished dialog. It shows the account's user id as the text of hintText
 * with a sex icon at its end, and wires the dialog's save and close commands to the confirm
 * button, the root layout and the close button. The user id and sex are ObservableFields read from
 * AccountCenter.newInstance() during executeBindings. Registering them as fields 1 and 2 makes
 * later changes set dirty bits 0x2 and 0x4 through onFieldChange. The dialog is set through
 * setRegisterFinishDialog (bit 0x8), and invalidateAll sets bit 0x10, which every mask in
 * executeBindings includes.
 */
package com.lanlalin.blockmaneditor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.RegisterFinishDialog;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class RegisterFinishDialogBinding2 extends RegisterFinishDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout2;
    private final AppCompatButton closeButton;
    /**
     * Bits: 0x1 account center, 0x2 user id, 0x4 sex, 0x8 dialog, 0x10 full rebind.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 4–9 are found by ID. Slots 0–3 (the root, the hint text, the confirm button and
        // the close button) are found through binding tags.
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.clContainer, 4);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvTitle, 5);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.appCompatTextView11, 6);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.appCompatTextView12, 7);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvPassword, 8);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.appCompatTextView15, 9);
    }

    public RegisterFinishDialogBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    private RegisterFinishDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 3 observable-field slots: 0 for AccountCenter, 1 for the user id field and 2 for the sex
        // field.
        super(bindingComponent, view, 3
                , (AppCompatTextView) objects[6]
                , (AppCompatTextView) objects[7]
                , (AppCompatTextView) objects[1]
                , (AppCompatTextView) objects[9]
                , (AppCompatButton) objects[2]
                , (ConstraintLayout) objects[4]
                , (AppCompatTextView) objects[8]
                , (AppCompatTextView) objects[5]
        );
        this.hintText.setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        this.rootLayout2 = (ConstraintLayout) objects[0];
        this.rootLayout2.setTag((Object) null);
        this.closeButton = (AppCompatButton) objects[3];
        this.closeButton.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, so the next pass rebuilds the text, the icon and the click commands.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
            case 0:
                return onAccountCenterChange((AccountCenter) object, i);
            case 1:
                // These unchecked casts rely on the ids used in updateRegistration: 1 is always
                // the user id field and 2 the sex field.
                return onUserIdChange((ObservableField<Long>) object, i);
            case 2:
                return onSexChange((ObservableField<Integer>) object, i);
        }
        return false;
    }

    private boolean onAccountCenterChange(AccountCenter accountCenter, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onUserIdChange(ObservableField<Long> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onSexChange(ObservableField<Integer> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRegisterFinishDialog(RegisterFinishDialog registerFinishDialog) {
        this.dialog = registerFinishDialog;
        synchronized (this) {
            // The dialog bit 0x8 refreshes only the click commands, not the user id or the icon.
            this.dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized (this) {
            dirtyFlagsOrigin = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ObservableField<Long> userId = null;
        long userIdUnbox = 0;
        ObservableField<Integer> sex = null;
        int sexUnbox = 0;
        boolean sexFlag = false;
        String userIdString = null;
        Drawable sexDrawable = null;
        ReplyCommand onSaveClick = null;
        ReplyCommand onCloseClick = null;
        RegisterFinishDialog dialog = this.dialog;

        // Mask 0x12 matches the user id bit or the full-rebind bit.
        if ((dirtyFlagsOrigin & 0x12) != 0) {
            userId = AccountCenter.newInstance().userId;
            // Registering on every pass keeps the listener on whichever field
            // AccountCenter.newInstance() returns now; a null field clears registration 1.
            updateRegistration(1, userId);
            if (userId != null) {
                // safeUnbox turns a null Long into 0, so an unset id is shown as "0".
                userIdUnbox = ViewDataBinding.safeUnbox(userId.get());
            }
            // Example: a stored id of 10023 becomes the text "10023".
            userIdString = String.valueOf(userIdUnbox);
        }
        // Mask 0x14 matches the sex bit or the full-rebind bit.
        if ((dirtyFlagsOrigin & 0x14) != 0) {
            sex = AccountCenter.newInstance().sex;
            updateRegistration(2, sex);
            if (sex != null) {
                sexUnbox = ViewDataBinding.safeUnbox(sex.get());
            }
            // Only the value 1 selects the boy icon. The values 0 and 2, and a null value (unboxed
            // to 0), all select the girl icon.
            sexFlag = (sexUnbox) == 1;
            if ((dirtyFlagsOrigin & 0x14) != 0) {
                if (sexFlag) {
                    dirtyFlagsOrigin |= 0x40;
                } else {
                    dirtyFlagsOrigin |= 0x20;
                }
            }
            // The drawable is loaded from the root view's context each time the sex bit or a full
            // rebind is pending.
            sexDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(),
                    sexFlag ? R.mipmap.app_dialog_register_finish_sex_boy : R.mipmap.app_dialog_register_finish_sex_girl);
        }
        // With no dialog set, both commands stay null and the three click targets receive null.
        if ((dirtyFlagsOrigin & 0x18) != 0) {
            if (dialog != null) {
                onSaveClick = dialog.onSaveClick;
                onCloseClick = dialog.onCloseClick;
            }
        }
        if ((dirtyFlagsOrigin & 0x14) != 0) {
            // Sets the icon as both the end drawable and the right drawable of the hint text.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.hintText, sexDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.hintText, sexDrawable);
        }
        if ((dirtyFlagsOrigin & 0x12) != 0) {
            // The text is updated separately from the icon, so a user id change does not reload
            // the drawable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, userIdString);
        }
        if ((dirtyFlagsOrigin & 0x18) != 0) {
            ViewBindingAdapters.clickCommand(this.confirmButton, onSaveClick, false);
            // Clicking the root layout runs the same close command as the close button.
            ViewBindingAdapters.clickCommand(this.rootLayout2, onCloseClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, onCloseClick, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        if (59 == variableId) {
            setRegisterFinishDialog((RegisterFinishDialog) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
