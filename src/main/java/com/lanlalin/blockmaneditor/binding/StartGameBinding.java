/*
 * Binds a start screen to a StartGameViewModel and to the account held by the object
 * AccountCenter.newInstance() returns. It sets the head picture, the user id texts, which of two
 * views shows depending on whether the user id is 0, whether the agreement check is visible, and
 * five click commands. Each observable is registered in its own slot, and its change handler sets
 * one bit in dirtyFlags. setViewModel sets 0x8, and invalidateAll replaces the flags with 0x20.
 * executeBindings takes and clears the flags under the lock, recomputes only the values whose
 * masks match, then applies them in a second pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameViewModel;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.StrokeTextView;

public class StartGameBinding extends StartGameBindingBase {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.imgBgStartGame, 11);
		viewsWithIds.put(R.id.view7, 12);
		viewsWithIds.put(R.id.stvEnterGame, 13);
		viewsWithIds.put(R.id.constraintLayout2, 14);
		viewsWithIds.put(R.id.appCompatTextView3, 15);
	}

	private final ConstraintLayout enterGameLayout;
	private final AppCompatImageView headImage;
	private final View dividerView;

	private final AppCompatTextView userIdText;
	private final ConstraintLayout switchAccountLayout;
	// The id-only views 14 and 12: the signed-in part of the account panel and the tick.
	private final View userInfoView;
	private final View checkAgreementLayout;
	/**
	 * Starts as all ones. The constructor's invalidateAll narrows it to 0x20, which the masks
	 * 0x24, 0x28, 0x2a and 0x30 all include, so the first pass sets everything.
	 */
	private long dirtyFlags = -1;

	public StartGameBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills 16 slots: 0 to 10 from binding tags, and 11 to 15 from the ids in
		// viewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
	}

	private StartGameBinding(DataBindingComponent bindings, View root, Object[] values) {
		// The 5 is the number of observable slots, 0 to 4, each handled by a case in
		// onFieldChange.
		super(bindings, root, 5
				, (StrokeTextView) values[15]
				, (StrokeTextView) values[9]
				, (StrokeTextView) values[10]
				, (ConstraintLayout) values[14]
				, (AppCompatImageView) values[11]
				, (RelativeLayout) values[2]
				, (StrokeTextView) values[5]
				, (StrokeTextView) values[13]
				, (View) values[7]
				, (View) values[8]
				, (View) values[12]
		);
		this.bottomLayout.setTag(null);
		this.topDivider.setTag(null);
		// The root view, values[0], is held as enterGameLayout and becomes the target of
		// onEnterGameClick.
		this.enterGameLayout = (ConstraintLayout) values[0];
		this.enterGameLayout.setTag(null);
		this.switchAccountLayout = (ConstraintLayout) values[1];
		this.switchAccountLayout.setTag(null);
		this.headImage = (AppCompatImageView) values[3];
		this.headImage.setTag(null);
		this.dividerView = (View) values[4];
		this.dividerView.setTag(null);
		this.userIdText = (AppCompatTextView) values[6];
		this.userIdText.setTag(null);
		this.userInfoView = (View) values[14];
		this.userInfoView.setTag(null);
		this.versionText.setTag(null);
		this.bottomDivider.setTag(null);
		this.checkAgreementLayout = (View) values[12];
		this.checkAgreementLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x20L;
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
			setViewModel((StartGameViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(StartGameViewModel ViewModel) {
		// Slot 3 holds the view model. A whole-object change on it reaches onModelChanged and sets
		// 0x8, the same bit as this setter.
		updateRegistration(3, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x8L;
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
				return onIsShowCheckAgreementChanged((ObservableField<Boolean>) object, fieldId);
			case 2:
				return onUserIdChanged((ObservableField<Long>) object, fieldId);
			case 3:
				return onModelChanged((StartGameViewModel) object, fieldId);
			case 4:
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
	private boolean onIsShowCheckAgreementChanged(ObservableField<Boolean> IsShowCheckAgreement, int fieldId) {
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
	private boolean onUserIdChanged(ObservableField<Long> UserId, int fieldId) {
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
	private boolean onModelChanged(StartGameViewModel Model, int fieldId) {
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
	private boolean onPicUrlChanged(ObservableField<String> PicUrl, int fieldId) {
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

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing under the lock means a change arriving during the pass sets bits
		// for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		StartGameViewModel model = viewModel;
		int dividerViewVisibility = 0;
		int userInfoViewVisibility = 0;
		java.lang.String userIdDisplayName = null;
		java.lang.String userIdDisplayId = null;
		// Mask 0x24 is a userId change or a full invalidation. The name text is built from the
		// boxed id, which may be null. The id text and the visibility test use the unboxed value,
		// where null becomes 0.
		if((dirtyFlags & 0x24L) != 0) {
			ObservableField<Long> userId = AccountCenter.newInstance().userId;
			updateRegistration(2, userId);
			java.lang.Long accountCenterUserId = null;
			if(userId != null) {
				// read userId.get()
				accountCenterUserId = userId.get();
			}
			long accountCenterUserIdSafeUnbox = ViewDataBinding.safeUnbox(accountCenterUserId);
			userIdDisplayName = com.lanlalin.blockmaneditor.utils.AccountTextHelper.getDisplayName(accountCenterUserId);
			userIdDisplayId = com.lanlalin.blockmaneditor.utils.AccountTextHelper.getDisplayId(accountCenterUserIdSafeUnbox);
			boolean accountCenterUserIdBoolean = (accountCenterUserIdSafeUnbox) == (0);
			if((dirtyFlags & 0x24L) != 0) {
				if(accountCenterUserIdBoolean) {
					dirtyFlags |= 0x80L;
				}
				else {
					dirtyFlags |= 0x40L;
				}
				if(accountCenterUserIdBoolean) {
					dirtyFlags |= 0x800L;
				}
				else {
					dirtyFlags |= 0x400L;
				}
			}
			// An id of 0, including a null one, shows dividerView and hides userInfoView. Any
			// other id, say 42, does the reverse, so exactly one of the two is visible.
			dividerViewVisibility = accountCenterUserIdBoolean ? View.VISIBLE : View.GONE;
			userInfoViewVisibility = accountCenterUserIdBoolean ? View.GONE : View.VISIBLE;
		}
		int checkAgreementVisibility = 0;
		ReplyCommand modelOnEnterGameClick = null;
		ReplyCommand modelOnShowAgreementDialogClick = null;
		ReplyCommand modelOnCheckAgreementClick = null;
		ReplyCommand modelOnShowUserAgreementDialogClick = null;
		ReplyCommand modelOnShowSwitchAccountDialogClick = null;
		// Mask 0x2a is a change to the agreement flag (0x2), a new view model (0x8) or a full
		// invalidation. The flag is reread and re-registered so that slot 1 follows the current
		// view model's field.
		if((dirtyFlags & 0x2aL) != 0) {
			ObservableField<Boolean> isShowCheckAgreement = null;
			if(model != null) {
				// read viewModel.isShowCheckAgreement
				isShowCheckAgreement = model.isShowCheckAgreement;
			}
			updateRegistration(1, isShowCheckAgreement);
			java.lang.Boolean viewModelIsShowCheckAgreementGet = null;
			if(isShowCheckAgreement != null) {
				// read viewModel.isShowCheckAgreement.get()
				viewModelIsShowCheckAgreementGet = isShowCheckAgreement.get();
			}
			// With no view model, or with a null field or value, this unboxes to false, and the
			// agreement check view is set to GONE.
			boolean isShowCheckAgreementGetIsShowCheckAgreementBoolean = ViewDataBinding.safeUnbox(viewModelIsShowCheckAgreementGet);
			if((dirtyFlags & 0x2aL) != 0) {
				if(isShowCheckAgreementGetIsShowCheckAgreementBoolean) {
					dirtyFlags |= 0x200L;
				}
				else {
					dirtyFlags |= 0x100L;
				}
			}
			checkAgreementVisibility = isShowCheckAgreementGetIsShowCheckAgreementBoolean ? View.VISIBLE : View.GONE;
			// Commands are reread only under 0x28, a new view model or a full invalidation, so a
			// flag change alone (0x2) leaves them as bound. Any flags matching 0x28 also match the
			// enclosing 0x2a test.
			if((dirtyFlags & 0x28L) != 0 && model != null) {
				// read viewModel.onEnterGameClick
				modelOnEnterGameClick = model.onEnterGameClick;
				modelOnShowAgreementDialogClick = model.onShowAgreementDialogClick;
				// read viewModel.onCheckAgreementClick
				modelOnCheckAgreementClick = model.onCheckAgreementClick;
				// read viewModel.onShowUserAgreementDialogClick
				modelOnShowUserAgreementDialogClick = model.onShowUserAgreementDialogClick;
				modelOnShowSwitchAccountDialogClick = model.onShowSwitchAccountDialogClick;
			}
		}
		java.lang.String accountCenterPicUrl = null;
		if((dirtyFlags & 0x30L) != 0) {
			ObservableField<String> picUrl = AccountCenter.newInstance().picUrl;
			updateRegistration(4, picUrl);
			if(picUrl != null) {
				accountCenterPicUrl = picUrl.get();
			}
		}
		// This uses the same mask 0x28 as the read above, so commands are rebound only when they
		// were just reread. Without a view model, each command is passed as null.
		if((dirtyFlags & 0x28L) != 0) {
			ViewBindingAdapters.clickCommand(this.bottomLayout, modelOnShowAgreementDialogClick, false);
			ViewBindingAdapters.clickCommand(this.topDivider, modelOnShowUserAgreementDialogClick, false);
			ViewBindingAdapters.clickCommand(this.enterGameLayout, modelOnEnterGameClick, false);
			ViewBindingAdapters.clickCommand(this.switchAccountLayout, modelOnShowSwitchAccountDialogClick, false);
			// Of the five click bindings, only this one passes true as the last argument.
			ViewBindingAdapters.clickCommand(this.bottomDivider, modelOnCheckAgreementClick, true);
		}
		if((dirtyFlags & 0x30L) != 0) {
			// This runs for a picUrl change (0x10) or a full invalidation. A null url is passed
			// through unchanged.
			ImageViewBindingAdapters.loadImage(this.headImage, accountCenterPicUrl, R.mipmap.app_icon_head_palceholder, R.mipmap.app_head_default, false, false, false, false, 0f, null);
		}
		if((dirtyFlags & 0x24L) != 0) {
			this.dividerView.setVisibility(dividerViewVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, userIdDisplayId);
			this.userInfoView.setVisibility(userInfoViewVisibility);
			// versionText receives the display name derived from the user id, so it is rewritten
			// whenever the id changes.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, userIdDisplayName);
		}
		if((dirtyFlags & 0x2aL) != 0) {
			// This is applied under 0x2a, so a flag change alone updates the visibility even
			// though no command was rebound.
			this.checkAgreementLayout.setVisibility(checkAgreementVisibility);
		}
	}
}
