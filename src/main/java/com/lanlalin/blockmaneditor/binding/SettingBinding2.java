/*
 * Binds the settings screen to SettingViewModel: the current language text goes on versionText,
 * and three click commands go on logoutButton, the root layout and versionText. Bit 0x1 marks a
 * new or wholly changed view model, 0x2 a change in its currentLangText field and 0x4 a full
 * rebind. executeBindings rewrites the text for any of these bits but rewires the commands only
 * for 0x1 or 0x4. The view model is registered under local id 0 and currentLangText under id 1,
 * matching the cases in onFieldChange.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.setting.SettingViewModel;
import com.lanlalin.blockmaneditor.view.widget.DrawableClickableTextView;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class SettingBinding2 extends SettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    // One bit per observed field or variable; the highest bit requests a full rebind.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Six views without binding expressions are found by id into slots 3 to 8, and the
        // constructor passes them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.clContent, 4);
        sViewsWithIds.put(R.id.tvSwitchLang, 5);
        sViewsWithIds.put(R.id.tvVersionInfo, 6);
        sViewsWithIds.put(R.id.barrierBegin, 7);
        sViewsWithIds.put(R.id.tvVersionDetail, 8);
    }

    public SettingBinding2(final DataBindingComponent bindingComponent, final View root) {
        // Nine slots: 0 to 2 come from views with binding expressions, and 3 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SettingBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 2, (Barrier) bindings[7], (AppCompatButton) bindings[2], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5], (DrawableClickableTextView) bindings[8], (AppCompatTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.logoutButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText.setTag(null);
        this.setRootTag(root);
        // Starts with bit 0x4, so the first pass sets the text and all three commands.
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
            // 0x4 lies inside both masks used below (0x5 and 0x7), so everything is rebound.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((SettingViewModel) object, fieldId);
            case 1:
                return this.onChangeCurrentLangText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(final SettingViewModel object, final int mDirtyFlags) {
        // Only a whole-object report (property id 0) sets the bit; changes to single view-model
        // properties are not tracked here.
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentLangText(final ObservableField<String> object, final int mDirtyFlags) {
        // currentLangText reporting id 0 sets 0x2, which only the 0x7 mask picks up, so just the
        // text is rewritten.
        if (mDirtyFlags == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SettingViewModel mSettingViewModel = this.mSettingViewModel;
        ReplyCommand switchAccount = null;
        ReplyCommand onSelectLang = null;
        ReplyCommand onCloseClick = null;
        String currentLang = null;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // The commands are plain fields read only on 0x1 or 0x4, so a language-text change on
            // its own keeps the listeners already set.
            if ((mDirtyFlags & 0x5L) != 0x0L && mSettingViewModel != null) {
                onSelectLang = mSettingViewModel.onSelectLang;
                switchAccount = mSettingViewModel.onSwitchAccount;
                onCloseClick = mSettingViewModel.onCloseClick;
            }
            ObservableField<String> currentLangText;
            if (mSettingViewModel != null) {
                currentLangText = mSettingViewModel.currentLangText;
            } else {
                currentLangText = null;
            }
            // Runs for every bit, so the listener under id 1 follows the current view model's
            // field. With no view model, null is registered and the text is set to null.
            this.updateRegistration(0x1, currentLangText);
            if (currentLangText != null) {
                currentLang = currentLangText.get();
            }
        }
        // Example: flags 0x2 skip this block and run only setText, while flags 0x1 run both.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            ViewBindingAdapters.clickCommand(this.logoutButton, switchAccount, false);
            ViewBindingAdapters.clickCommand(this.rootLayout, onCloseClick, false);
            // versionText both shows the language text and runs onSelectLang when clicked.
            ViewBindingAdapters.clickCommand(this.versionText, onSelectLang, false);
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.versionText, currentLang);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        // Only variable id 59 is accepted; other ids return false.
        if (59 == n) {
            this.setSettingViewModel((SettingViewModel) o);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setSettingViewModel(final SettingViewModel mSettingViewModel) {
        // Registering under id 0 makes the view model's own notifications arrive in
        // onChangeViewModel. Bit 0x1 then causes both the commands and the text to be re-read.
        this.updateRegistration(0x0, mSettingViewModel);
        this.mSettingViewModel = mSettingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
}
