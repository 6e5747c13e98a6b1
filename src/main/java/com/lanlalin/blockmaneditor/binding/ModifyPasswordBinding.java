/*
 * Keeps a change-password screen in step with the account state and its view model. It shows the
 * formatted user id in the tip text, shows the password row only when the account has a password,
 * and wires the submit, close and show-password controls to the view model's commands. Field
 * changes and setViewModel only set bits in dirtyFlags (0x1 account center, 0x2 user id, 0x4
 * has-password, 0x8 view model, 0x10 full refresh), and executeBindings later updates only the
 * views whose inputs changed.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.AccountTextHelper;
import com.lanlalin.blockmaneditor.view.fragment.person.passward.ModifyPasswordViewModel;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.binding.adapter.CheckBoxBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class ModifyPasswordBinding extends FragmentModifyPasswordBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // These views are found by id rather than by binding tag, and they take slots 5 to 8 of
        // the bindings array after the tagged views in slots 0 to 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.linearLayout, 5);
        viewsWithIds.put(R.id.etOldPassword, 6);
        viewsWithIds.put(R.id.etNewPassword, 7);
        viewsWithIds.put(R.id.etNewPassword2, 8);
    }

    @NonNull
    private final AppCompatCheckBox seePasswordCheckBox;
    @NonNull
    private final ConstraintLayout closeLayout;
    @NonNull
    private final RelativeLayout passwordLayout;
    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll replaces it with 0x10
     * at once. Every read and write of this field happens under this object's lock.
     */
    private long dirtyFlags = -1;

    public ModifyPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 9-slot array, one slot per tagged or
        // id-listed view, which the private constructor then casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ModifyPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching slots 0 to 3 handled in
        // onFieldChange and registered through updateRegistration.
        super(bindingComponent, root, 4
                , (AppCompatButton) bindings[4]
                , (AppCompatEditText) bindings[7]
                , (AppCompatEditText) bindings[8]
                , (AppCompatEditText) bindings[6]
                , (LinearLayout) bindings[5]
                , (AppCompatTextView) bindings[1]
        );
        // Each bound view's tag is cleared after mapBindings has used it to find the view, and
        // setRootTag then marks the root as belonging to this binding.
        this.submitButton.setTag(null);
        this.closeLayout = (ConstraintLayout) bindings[0];
        this.closeLayout.setTag(null);
        this.passwordLayout = (RelativeLayout) bindings[2];
        this.passwordLayout.setTag(null);
        this.seePasswordCheckBox = (AppCompatCheckBox) bindings[3];
        this.seePasswordCheckBox.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed because 0x10 alone matches every mask in executeBindings
            // (0x12, 0x14, 0x18), so any partial bits still pending add nothing.
            dirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; an unknown slot returns
        // false, meaning the change was not handled.
        switch (localFieldId) {
            case 0:
                return onChangeAccountCenter((AccountCenter) object, fieldId);
            case 1:
                return onChangeUserId((ObservableField<Long>) object, fieldId);
            case 2:
                return onChangeHasPassword((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModel((ModifyPasswordViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountCenter(AccountCenter AccountCenter, int fieldId) {
        // Only fieldId 0, the whole-object change reported by ObservableField, sets a bit. Any
        // other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserId(ObservableField<Long> UserId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasPassword(ObservableField<Boolean> HasPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ModifyPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 59 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (59 == variableId) {
            setViewModel((ModifyPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ModifyPasswordViewModel ViewModel) {
        // Registering the view model in slot 3 routes its later notifications to
        // onChangeViewModel, and assigning a different model moves that listener to the new one.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        // Only bit 0x8 is set, so the next pass re-reads the three commands and rebinds the click
        // and check listeners, but it leaves the tip text and the password row untouched.
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during a pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable ModifyPasswordViewModel viewModel = this.viewModel;
        @Nullable Long userIdGet = null;
        @Nullable String userIdGetToString = null;
        @Nullable Boolean hasPasswordGet = null;
        boolean hasPasswordGetSafeUnboxHasPassword = false;
        @Nullable ReplyCommand<Boolean> viewModelOnSeePasswordClick = null;
        @Nullable ReplyCommand viewModelOnConfirmClick = null;
        int passwordLayoutVisibility = 0;
        @Nullable ReplyCommand viewModelOnCloseClick = null;
        @Nullable ObservableField<Long> userIdGetSafeUnboxUserId = null;
        @Nullable ObservableField<Boolean> hasPasswordField = null;

        // 0x12 covers a user id change or a full refresh. For example, after invalidateAll the
        // flags are 0x10, and 0x10 & 0x12 = 0x10, so the id is read.
        if ((dirtyFlags & 0x12L) != 0) {

            // read AccountCenter.newInstance().userId
            userIdGetSafeUnboxUserId = AccountCenter.newInstance().userId;

            updateRegistration(1, userIdGetSafeUnboxUserId);


            // A null field leaves userIdGet null, and safeUnbox turns that into 0L, so formatId
            // still receives a number.
            if (userIdGetSafeUnboxUserId != null) {
                // read AccountCenter.newInstance().userId.get()
                userIdGet = userIdGetSafeUnboxUserId.get();
            }

            // read AccountTextHelper.formatId(androidx.databinding.ViewDataBinding.safeUnbox(AccountCenter.newInstance().userId.get()))
            userIdGetToString = AccountTextHelper.formatId(ViewDataBinding.safeUnbox(userIdGet));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // read AccountCenter.newInstance().hasPassword
            hasPasswordField = AccountCenter.newInstance().hasPassword;

            updateRegistration(2, hasPasswordField);


            // A null field or a null value unboxes to false, which hides the password row with
            // View.GONE.
            if (hasPasswordField != null) {
                // read AccountCenter.newInstance().hasPassword.get()
                hasPasswordGet = hasPasswordField.get();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(AccountCenter.newInstance().hasPassword.get())
            hasPasswordGetSafeUnboxHasPassword = ViewDataBinding.safeUnbox(hasPasswordGet);
            if ((dirtyFlags & 0x14L) != 0) {
                if (hasPasswordGetSafeUnboxHasPassword) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read !(androidx.databinding.ViewDataBinding.safeUnbox(AccountCenter.newInstance().hasPassword.get())) ? View.GONE : View.VISIBLE
            passwordLayoutVisibility = !hasPasswordGetSafeUnboxHasPassword ? View.GONE : View.VISIBLE;
        }
        // 0x18 covers a view model change or a full refresh. With a null view model the three
        // commands stay null and are still passed to the adapters below.
        if ((dirtyFlags & 0x18L) != 0) {

            if (viewModel != null) {
                // read viewModel.onConfirmClick
                viewModelOnConfirmClick = viewModel.onConfirmClick;
                // read viewModel.onSeePasswordClick
                viewModelOnSeePasswordClick = viewModel.onSeePasswordClick;
                // read viewModel.onCloseClick
                viewModelOnCloseClick = viewModel.onCloseClick;
            }
        }
        // Views are written only after every value is computed, and each group is guarded by the
        // same mask that computed its values, so a view is touched only when one of its inputs
        // changed.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapters.clickCommand(this.submitButton, viewModelOnConfirmClick, false);
            ViewBindingAdapters.clickCommand(this.closeLayout, viewModelOnCloseClick, false);
            CheckBoxBindingAdapters.onCheckedChangeListener(this.seePasswordCheckBox, viewModelOnSeePasswordClick, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.passwordLayout.setVisibility(passwordLayoutVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, userIdGetToString);
        }
    }
}
