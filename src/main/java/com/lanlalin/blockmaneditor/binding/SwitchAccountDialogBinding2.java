/*
 * Binds the switch-account dialog. The user id, nickname and avatar come from the AccountCenter
 * returned by AccountCenter.newInstance(), while the switch and close click commands come from the
 * SwitchAccountDialog variable. Bits 0x2, 0x4 and 0x8 follow the userId, nickName and picUrl
 * observables registered under local ids 1 to 3; 0x10 marks a new dialog variable and 0x20 a full
 * rebind. executeBindings re-reads only the sources whose bit is set and updates the matching
 * views, and each of its checks pairs one bit with 0x20.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.AccountTextHelper;
import com.lanlalin.blockmaneditor.view.dialog.SwitchAccountDialog;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class SwitchAccountDialogBinding2 extends SwitchAccountDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppCompatTextView tvNickname;
    private final AppCompatTextView tvUserId;
    private final ConstraintLayout rootLayout;
    // One bit per observed field or variable; the highest bit requests a full rebind.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Five views without binding expressions are found by id into slots 6 to 10, and all of
        // them are passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view3, 6);
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.relativeLayout, 8);
        sViewsWithIds.put(R.id.linearLayout3, 9);
        sViewsWithIds.put(R.id.txSwitchAccount, 10);
    }

    private final AppCompatImageView imgHead;
    private final AppCompatButton btnClose;

    public SwitchAccountDialogBinding2(final DataBindingComponent bindingComponent, final View root) {
        // Eleven slots: 0 to 5 come from views with binding expressions, and 6 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SwitchAccountDialogBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 4, (AppCompatButton) bindings[4], (ConstraintLayout) bindings[7], (LinearLayout) bindings[9], (RelativeLayout) bindings[8], (AppCompatTextView) bindings[10], (View) bindings[6]);
        this.mDirtyFlags = -1L;
        this.buttonSwitch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        (this.imgHead = (AppCompatImageView) bindings[1]).setTag(null);
        (this.tvNickname = (AppCompatTextView) bindings[2]).setTag(null);
        (this.tvUserId = (AppCompatTextView) bindings[3]).setTag(null);
        (this.btnClose = (AppCompatButton) bindings[5]).setTag(null);
        this.setRootTag(root);
        // Starts with 0x20, so the first pass fills the texts, the image and the commands.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside each mask used below (0x22, 0x24, 0x28 and 0x30), so every view is
            // rewritten.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // These local ids match the updateRegistration calls: 1 userId, 2 nickName, 3 picUrl. Id 0
        // is handed to onChangeAccountCenter, and any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeAccountCenter((AccountCenter) object, fieldId);
            case 1:
                return this.onChangeUserId((ObservableField<Long>) object, fieldId);
            case 2:
                return this.onChangeNickName((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangePicUrl((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAccountCenter(final AccountCenter object, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserId(final ObservableField<Long> object, final int mDirtyFlags) {
        // Only a whole-value report (property id 0) sets the bit and triggers a rebind.
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNickName(final ObservableField<String> object, final int mDirtyFlags) {
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePicUrl(final ObservableField<String> object, final int mDirtyFlags) {
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets a change that arrives during this
        // pass set a new bit for the next pass.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SwitchAccountDialog switchAccountDialog = this.mSwitchAccountDialog;
        String userIdText = null;
        if ((mDirtyFlags & 0x22L) != 0x0L) {
            // The account fields come from AccountCenter.newInstance(), not from the dialog
            // variable, so replacing the dialog (0x10) does not re-read them.
            ObservableField<Long> userId = AccountCenter.newInstance().userId;
            this.updateRegistration(0x1, userId);
            // safeUnbox turns a null Long into 0, so formatId always receives a number.
            userIdText = AccountTextHelper.formatId(ViewDataBinding.safeUnbox(userId != null ? userId.get() : null));
        }
        String nickNameText = null;
        if ((mDirtyFlags & 0x24L) != 0x0L) {
            ObservableField<String> nickName = AccountCenter.newInstance().nickName;
            // Re-registering under id 2 keeps the listener on the nickName field of the instance
            // just read; a null field leaves the text null.
            this.updateRegistration(0x2, nickName);
            if (nickName != null) {
                nickNameText = nickName.get();
            }
        }
        ReplyCommand onSwitchAccountClick = null;
        ReplyCommand onCloseClick = null;
        // The dialog's commands are plain fields, re-read only when the dialog is set again or on
        // a full rebind. With a null dialog, both commands stay null.
        if ((mDirtyFlags & 0x30L) != 0x0L && switchAccountDialog != null) {
            onSwitchAccountClick = switchAccountDialog.onSwitchAccountClick;
            onCloseClick = switchAccountDialog.onCloseClick;
        }
        String picUrlText = null;
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            ObservableField<String> picUrl = AccountCenter.newInstance().picUrl;
            this.updateRegistration(0x3, picUrl);
            if (picUrl != null) {
                picUrlText = picUrl.get();
            }
        }
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            ViewBindingAdapters.clickCommand(this.buttonSwitch, onSwitchAccountClick, false);
            ViewBindingAdapters.clickCommand(this.rootLayout, onCloseClick, false);
            // The same close command is attached to both the root layout and btnClose.
            ViewBindingAdapters.clickCommand(this.btnClose, onCloseClick, false);
        }
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            // Runs only for 0x8 or 0x20. The same default head resource fills both resource
            // arguments, and a null picUrlText is passed on unchanged.
            ImageViewBindingAdapters.loadImage(this.imgHead, picUrlText, R.mipmap.app_head_default, R.mipmap.app_head_default, false, false, false, false, 0.0f, null);
        }
        if ((mDirtyFlags & 0x24L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvNickname, nickNameText);
        }
        if ((mDirtyFlags & 0x22L) != 0x0L) {
            // Example: flags 0x4 (nickname changed) update only tvNickname, while flags 0x10
            // rewire only the three click commands.
            TextViewBindingAdapter.setText(this.tvUserId, userIdText);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        // Only variable id 59 is accepted; other ids return false.
        if (59 == n) {
            this.setViewModel((SwitchAccountDialog) o);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewModel(final SwitchAccountDialog mSwitchAccountDialog) {
        // The dialog is stored without updateRegistration, so bit 0x10 is set only when this
        // setter is called again, not when something inside the dialog changes.
        this.mSwitchAccountDialog = mSwitchAccountDialog;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
}
