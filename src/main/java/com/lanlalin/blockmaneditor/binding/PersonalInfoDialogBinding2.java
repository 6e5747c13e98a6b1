/*
 * Shows the account's picture, nickname, gender icon and formatted id in a dialog, and gives a
 * PersonalInfoViewModel's three commands to its buttons, root and picture container. The account
 * values are read from the object AccountCenter.newInstance() returns, not from the view model.
 * Each observable field is registered in its own slot, so a change to one field sets only its own
 * bit in dirtyFlags. executeBindings takes and clears the bits under the lock, recomputes only the
 * values whose masks match, then applies them. Bits 0x2, 0x4, 0x8, 0x10 and 0x20 belong to slots 1
 * to 5, and 0x40 is the full invalidation.
 */
package com.lanlalin.blockmaneditor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel;
import com.lanlalin.blockmaneditor.view.widget.MatchDrawableTextView;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class PersonalInfoDialogBinding2 extends PersonalInfoBindingBase {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appCompatImageView5, 7);
		viewsWithIds.put(R.id.appCompatTextView16, 8);
		viewsWithIds.put(R.id.linearLayout3, 9);
	}

	private final ConstraintLayout rootLayout;
	private final MatchDrawableTextView nickNameView;

	private final AppCompatButton confirmButton2;
	private final AppCompatTextView userIdView;
	/**
	 * Starts with every bit set. The constructor's invalidateAll then leaves only 0x40, which
	 * every mask in executeBindings includes, so the first pass computes and applies every
	 * binding.
	 */
	private long dirtyFlags = -1;

	public PersonalInfoDialogBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
	}

	private PersonalInfoDialogBinding2(DataBindingComponent bindings, View root, Object[] values) {
		// The 6 is the count of observable slots, 0 to 5, matching the cases of onFieldChange.
		super(bindings, root, 6
				, (AppCompatButton) values[5]
				, (AppCompatImageView) values[7]
				, (AppCompatTextView) values[8]
				, (ConstraintLayout) values[1]
				, (AppCompatImageView) values[2]
				, (LinearLayout) values[9]
		);
		// mapBindings found these views through their binding tags, so the tags are cleared once
		// each view is held in a field.
		this.confirmButton.setTag(null);
		this.container.setTag(null);
		this.contentLayout.setTag(null);
		this.rootLayout = (ConstraintLayout) values[0];
		this.rootLayout.setTag(null);
		this.nickNameView = (MatchDrawableTextView) values[3];
		this.nickNameView.setTag(null);
		this.userIdView = (AppCompatTextView) values[4];
		this.userIdView.setTag(null);
		this.confirmButton2 = (AppCompatButton) values[6];
		this.confirmButton2.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x40L;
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
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (59 == variableId) {
			setViewModel((PersonalInfoViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(PersonalInfoViewModel ViewModel) {
		// Slot 4 holds the view model. A later whole-object change on it reaches onModelChanged
		// and sets 0x10, the same bit this setter sets.
		updateRegistration(4, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(59);
		super.requestRebind();
	}

	// local field ids match the slots passed to updateRegistration
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onAccountCenterChanged((AccountCenter)object, fieldId);
			case 1:
				return onUserIdChanged((ObservableField<Long>) object, fieldId);
			case 2:
				return onNickNameChanged((ObservableField<String>) object, fieldId);
			case 3:
				return onSexChanged((ObservableField<Integer>) object, fieldId);
			case 4:
				return onModelChanged((PersonalInfoViewModel) object, fieldId);
			case 5:
				return onPicUrlChanged((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onAccountCenterChanged(AccountCenter object, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onUserIdChanged(ObservableField<Long> UserId, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onNickNameChanged(ObservableField<String> NickName, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onSexChanged(ObservableField<Integer> Sex, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onModelChanged(PersonalInfoViewModel Model, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onPicUrlChanged(ObservableField<String> PicUrl, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taking the flags into a local and clearing the field under the lock lets a change
			// that lands mid-bind set new bits for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String accountCenterPicUrl = null;
		java.lang.String accountCenterNickName = null;
		PersonalInfoViewModel model = viewModel;
		Drawable nickNameViewTopDrawableMipmapAppDialogRegisterFinishSexBoyNickNameViewTopDrawableMipmapAppDialogRegisterFinishSexGirl = null;
		java.lang.String accountCenterUserIdToString = null;
		ReplyCommand modelOnConfirmModifyClick = null;
		ReplyCommand modelOnCloseClick = null;
		ReplyCommand modelOnChangeHeadClick = null;
		// Mask 0x42 means a userId change or a full invalidation. A null field or value unboxes to
		// 0 before formatId, so the id text is built from 0 rather than failing.
		if((dirtyFlags & 0x42L) != 0) {
			ObservableField<Long> userId = AccountCenter.newInstance().userId;
			// Registering the field each time it is read keeps slot 1 pointed at the field of the
			// object newInstance returns now.
			updateRegistration(1, userId);
			accountCenterUserIdToString = com.lanlalin.blockmaneditor.utils.AccountTextHelper.formatId(ViewDataBinding.safeUnbox(userId != null ? userId.get() : null));
		}
		if((dirtyFlags & 0x44L) != 0) {
			ObservableField<String> nickName = AccountCenter.newInstance().nickName;
			updateRegistration(2, nickName);
			if(nickName != null) {
				accountCenterNickName = nickName.get();
			}
		}
		if((dirtyFlags & 0x48L) != 0) {
			ObservableField<Integer> sex = AccountCenter.newInstance().sex;
			updateRegistration(3, sex);
			// A null field or null value unboxes to 0, so only a stored 1 selects the boy icon. A
			// stored 0, 2 or null all select the girl icon.
			boolean accountCenterSexBoolean = (ViewDataBinding.safeUnbox(sex != null ? sex.get() : null)) == (1);
			if((dirtyFlags & 0x48L) != 0) {
				if(accountCenterSexBoolean) {
					dirtyFlags |= 0x100L;
				}
				else {
					dirtyFlags |= 0x80L;
				}
			}
			// The drawable is looked up through the root's context on each sex change. It is
			// applied below as both the end and the right drawable of the nickname view.
			nickNameViewTopDrawableMipmapAppDialogRegisterFinishSexBoyNickNameViewTopDrawableMipmapAppDialogRegisterFinishSexGirl = ContextCompat.getDrawable(getRoot().getContext(), accountCenterSexBoolean ? R.mipmap.app_dialog_register_finish_sex_boy : R.mipmap.app_dialog_register_finish_sex_girl);
		}
		// Mask 0x50 is a view-model change or a full invalidation. With no view model, all three
		// commands stay null and are passed to the click bindings as null.
		if((dirtyFlags & 0x50L) != 0) {
			if(model != null) {
				// read viewModel.onConfirmModifyClick
				modelOnConfirmModifyClick = model.onConfirmModifyClick;
				modelOnCloseClick = model.onCloseClick;
				modelOnChangeHeadClick = model.onChangeHeadClick;
			}
		}
		if((dirtyFlags & 0x60L) != 0) {
			ObservableField<String> picUrl = AccountCenter.newInstance().picUrl;
			updateRegistration(5, picUrl);
			if(picUrl != null) {
				accountCenterPicUrl = picUrl.get();
			}
		}
		if((dirtyFlags & 0x50L) != 0) {
			ViewBindingAdapters.clickCommand(this.confirmButton, modelOnConfirmModifyClick, false);
			ViewBindingAdapters.clickCommand(this.container, modelOnChangeHeadClick, false);
			// The close command is bound twice, to the root layout and to the second confirm
			// button, so both views run the same command.
			ViewBindingAdapters.clickCommand(this.rootLayout, modelOnCloseClick, false);
			ViewBindingAdapters.clickCommand(this.confirmButton2, modelOnCloseClick, false);
		}
		if((dirtyFlags & 0x60L) != 0) {
			// This runs for a picture change (0x20) or a full invalidation. A null url is passed
			// through as is, and app_head_default is given for both resource arguments.
			ImageViewBindingAdapters.loadImage(this.contentLayout, accountCenterPicUrl, R.mipmap.app_head_default, R.mipmap.app_head_default, false, false, false, false, 0f, null);
		}
		if((dirtyFlags & 0x48L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.nickNameView, nickNameViewTopDrawableMipmapAppDialogRegisterFinishSexBoyNickNameViewTopDrawableMipmapAppDialogRegisterFinishSexGirl);
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nickNameView, nickNameViewTopDrawableMipmapAppDialogRegisterFinishSexBoyNickNameViewTopDrawableMipmapAppDialogRegisterFinishSexGirl);
		}
		// Text updates are split by bit, so a nickname change (0x4) rewrites only the nickname
		// text, not the id text or the icon.
		if((dirtyFlags & 0x44L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, accountCenterNickName);
		}
		if((dirtyFlags & 0x42L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdView, accountCenterUserIdToString);
		}
	}
}
