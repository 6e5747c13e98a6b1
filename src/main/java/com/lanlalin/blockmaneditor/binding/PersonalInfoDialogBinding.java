/*
 * Binds a personal info dialog to a PersonalInfoViewModel and to account data. The nickname, sex,
 * user id and avatar URL are read from observables on the object that AccountCenter.newInstance()
 * returns, while the confirm button's visibility and the three click commands come from the view
 * model. Seven observable slots, 0 to 6, each map to one dirty bit, and the view model is itself
 * registered, so a whole-object change on it counts like setting a new one. The callbacks and the
 * setter only mark bits and request a rebind; executeBindings reads each changed source and then
 * writes the matching views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel;
import com.lanlalin.blockmaneditor.view.widget.MatchDrawableTextView;

public class PersonalInfoDialogBinding extends PersonalInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 and 8 are views found by resource id and handed to the superclass; slots 0 to 6
        // are tagged views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 7);
        sViewsWithIds.put(R.id.txId, 8);
    }

    /**
     * These views are bound only in this class and come from tagged slots 0, 3, 4 and 5; the other
     * bound views come from the superclass.
     */
    private final ConstraintLayout rootLayout;
    private final MatchDrawableTextView nickNameText;
    private final AppCompatTextView userIdText;
    private final ImageView copyButton;

    // dirty bits: 0x1-0x40 observed fields, 0x80 full rebind
    private long mDirtyFlags = -1L;

    public PersonalInfoDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Nine array entries cover indices 0 to 8, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PersonalInfoDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 reserves registration slots 0 to 6, one for each onFieldChange case.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickNameText = (com.lanlalin.blockmaneditor.view.widget.MatchDrawableTextView) bindings[3];
        this.nickNameText.setTag(null);
        this.userIdText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.userIdText.setTag(null);
        this.copyButton = (android.widget.ImageView) bindings[5];
        this.copyButton.setTag(null);
        setRootTag(root);
        // Queues a first pass, so account data, which needs no view model, is shown as soon as the
        // binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone matches every mask in executeBindings, so each view is refreshed. The
                // assignment also drops any partial bits, which a full pass makes redundant.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1, so this reports pending work from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 59, the same id this setter reports through
        // notifyPropertyChanged; other ids return false without touching the binding.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PersonalInfoViewModel viewModel) {
        // Registering in slot 5 means a later whole-object change on the view model raises bit
        // 0x20 through onChangeViewModel, the same bit set here. Registering null releases the
        // previous model's listener.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 reaches only masks 0xa4 and 0xa0, so a new view model refreshes the confirm
            // visibility and the click commands but not the account texts or the avatar, which do
            // not depend on it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case casts to the type that
        // slot holds and sets one bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10, 5 to
        // 0x20 and 6 to 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountCenter((com.lanlalin.center.entity.AccountCenter) object, fieldId);
            case 1 :
                return onChangeUserId((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeConfirmShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel) object, fieldId);
            case 6 :
                return onChangePicUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountCenter(com.lanlalin.center.entity.AccountCenter ViewModelAccountCenter, int fieldId) {
        // Like every handler below, this reacts only to fieldId 0, a change of the whole
        // observable; other ids return false, so ViewDataBinding requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserId(androidx.databinding.ObservableField<java.lang.Long> ViewModelAccountCenterUserId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmShow(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConfirmShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNickName(androidx.databinding.ObservableField<java.lang.String> ViewModelAccountCenterNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelAccountCenterSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePicUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAccountCenterPicUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so bits set during this pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Long> viewModelAccountCenterUserId = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConfirmShow = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccountCenterNickName = null;
        int viewModelConfirmShowInt0View8 = 0;
        com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccountCenterPicUrl = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAccountCenterSex = null;
        java.lang.String viewModelAccountCenterPicUrlGet = null;
        java.lang.String viewModelAccountCenterNickNameGet = null;
        boolean viewModelAccountCenterSexInt1 = false;
        java.lang.Integer viewModelAccountCenterSexGet = null;
        java.lang.Boolean viewModelConfirmShowGet = null;
        java.lang.Long viewModelAccountCenterUserIdGet = null;
        java.lang.String viewModelAccountCenterNewInstanceUserIdToString = null;
        android.graphics.drawable.Drawable viewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexBoyViewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexGirl = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnChangeHeadClick = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnConfirmModifyClick = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnCopyVale = null;

        // 0x82 means userId changed or a full rebind. safeUnbox turns a null Long into 0, so a
        // missing user id shows as "0"; a value of 1024 becomes the text "1024".
        if ((dirtyFlags & 0x82L) != 0) {

                // Each account block fetches its observable again through
                // AccountCenter.newInstance() and re-registers it, so the listener follows
                // whatever object that call currently returns.
                viewModelAccountCenterUserId = com.lanlalin.center.entity.AccountCenter.newInstance().userId;
                updateRegistration(1, viewModelAccountCenterUserId);


                if (viewModelAccountCenterUserId != null) {
                    viewModelAccountCenterUserIdGet = viewModelAccountCenterUserId.get();
                }
            viewModelAccountCenterNewInstanceUserIdToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccountCenterUserIdGet));
        }
        // 0xa4 covers isConfirmShow, the view model and a full rebind.
        if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    viewModelConfirmShow = viewModel.isConfirmShow;
                }
                updateRegistration(2, viewModelConfirmShow);


                if (viewModelConfirmShow != null) {
                    viewModelConfirmShowGet = viewModelConfirmShow.get();
                }


                // safeUnbox maps null to false. True gives 0, the value of View.VISIBLE, and false
                // gives View.GONE, so a missing view model or flag hides the confirm button.
                viewModelConfirmShowInt0View8 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmShowGet)?0:View.GONE;
        }
        if ((dirtyFlags & 0x88L) != 0) {

                viewModelAccountCenterNickName = com.lanlalin.center.entity.AccountCenter.newInstance().nickName;
                updateRegistration(3, viewModelAccountCenterNickName);


                if (viewModelAccountCenterNickName != null) {
                    viewModelAccountCenterNickNameGet = viewModelAccountCenterNickName.get();
                }
        }
        // 0x90 covers a sex change and a full rebind.
        if ((dirtyFlags & 0x90L) != 0) {

                viewModelAccountCenterSex = com.lanlalin.center.entity.AccountCenter.newInstance().sex;
                updateRegistration(4, viewModelAccountCenterSex);


                if (viewModelAccountCenterSex != null) {
                    viewModelAccountCenterSexGet = viewModelAccountCenterSex.get();
                }


                // Only the value 1 selects the boy icon; 0, 2 or a null value (unboxed to 0)
                // select the girl icon.
                viewModelAccountCenterSexInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccountCenterSexGet) == 1;
            if((dirtyFlags & 0x90L) != 0) {
                if(viewModelAccountCenterSexInt1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // The drawable is loaded from the root view's context, using the resource picked
                // above.
                viewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexBoyViewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexGirl = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelAccountCenterSexInt1 ? R.mipmap.app_dialog_register_finish_sex_boy : com.lanlalin.blockmaneditor.R.mipmap.app_dialog_register_finish_sex_girl);
        }
        // The three commands are read only when the view model or a full rebind is flagged (0xa0);
        // with no view model they stay null and are passed on as null.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (viewModel != null) {
                    viewModelOnCopyVale = viewModel.onCopyVale;
                    viewModelOnChangeHeadClick = viewModel.onChangeHeadClick;
                    viewModelOnConfirmModifyClick = viewModel.onConfirmModifyClick;
                }
        }
        // 0xc0 covers a picUrl change and a full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {

                viewModelAccountCenterPicUrl = com.lanlalin.center.entity.AccountCenter.newInstance().picUrl;
                updateRegistration(6, viewModelAccountCenterPicUrl);


                if (viewModelAccountCenterPicUrl != null) {
                    viewModelAccountCenterPicUrlGet = viewModelAccountCenterPicUrl.get();
                }
        }
        // Writes follow all reads, and each is guarded by the same mask as the read that produced
        // its value, so views untouched by the pending bits keep what they show.
        if ((dirtyFlags & 0xa0L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, viewModelOnConfirmModifyClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.contentLayout, viewModelOnChangeHeadClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.copyButton, viewModelOnCopyVale, false);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.confirmButton.setVisibility(viewModelConfirmShowInt0View8);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The avatar URL goes to closeIcon, with R.mipmap.app_head_default passed in both
            // resource positions; the remaining arguments are fixed.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.closeIcon, viewModelAccountCenterPicUrlGet, com.lanlalin.blockmaneditor.R.mipmap.app_head_default, R.mipmap.app_head_default, false, false, false, false, 0f, null);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The same icon is set as both the end drawable and the right drawable of the nickname
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.nickNameText, viewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexBoyViewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexGirl);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nickNameText, viewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexBoyViewModelAccountCenterSexInt1DrawableBackgroundNickNameTitleViewGetContextAppDialogRegisterFinishSexGirl);
        }
        // Example: if only nickName changed, dirtyFlags is 0x8, only 0x88 matches, and the
        // nickname text alone is rewritten.
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, viewModelAccountCenterNickNameGet);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, viewModelAccountCenterNewInstanceUserIdToString);
        }
    }
}
