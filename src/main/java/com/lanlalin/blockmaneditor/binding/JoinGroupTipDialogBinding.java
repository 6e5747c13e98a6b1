/*
 * Shows a JoinGroupTipDialog's tip text and gives its close command to an image view. setDialog
 * and changes to the dialog's tipStr field each set their own bit in dirtyFlags and request a
 * rebind. executeBindings reads the bits, rereads only what they affect and applies it. Bit 0x1
 * marks a tipStr change, bit 0x2 a new dialog and bit 0x4 a full invalidation.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.JoinGroupTipDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class JoinGroupTipDialogBinding extends JoinGroupTipDialogBindingBase {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.flDecorate, 3);
		viewsWithIds.put(R.id.imgTipBoy, 4);
	}

	private final ConstraintLayout rootLayout;
	private final ImageView closeView;
	private final TextView tipText;
	private long dirtyFlags = -1;

	public JoinGroupTipDialogBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
	}

	private JoinGroupTipDialogBinding(DataBindingComponent bindings, View root, Object[] values) {
		super(bindings, root, 1
				, (ConstraintLayout) values[3]
				, (ImageView) values[4]
		);
		this.rootLayout = (ConstraintLayout) values[0];
		this.rootLayout.setTag(null);
		this.closeView = (ImageView) values[1];
		this.closeView.setTag(null);
		this.tipText = (TextView) values[2];
		this.tipText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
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
			setDialog((JoinGroupTipDialog) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setDialog(JoinGroupTipDialog Dialog) {
		// The dialog itself is not registered as an observable. Only its tipStr field is watched,
		// in slot 0, and it is registered during executeBindings.
		this.dialog = Dialog;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(59);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onTipStrChanged((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onTipStrChanged(ObservableField<String> TipStr, int fieldId) {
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

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String dialogTipStrGet = null;
		ReplyCommand dialogOnCloseClick = null;
		JoinGroupTipDialog dialog = this.dialog;
		ObservableField<String> dialogTipStr = null;
		if((dirtyFlags & 0x7L) != 0) {
			// The close command is reread only for a new dialog or a full invalidation. With flags
			// 0x1 from a tipStr change alone, 0x1 & 0x6 is 0 and the click binding is left as it
			// was.
			if((dirtyFlags & 0x6L) != 0) {
				if(dialog != null) {
					// read dialog.onCloseClick
					dialogOnCloseClick = dialog.onCloseClick;
				}
			}
			if(dialog != null) {
				// read dialog.tipStr
				dialogTipStr = dialog.tipStr;
			}
			// Re-registering on every pass moves the slot-0 listener to the current dialog's
			// tipStr, so after setDialog, changes on the old field no longer reach this binding. A
			// null field clears the registration.
			updateRegistration(0, dialogTipStr);
			if(dialogTipStr != null) {
				// read dialog.tipStr.get()
				dialogTipStrGet = dialogTipStr.get();
			}
		}
		if((dirtyFlags & 0x6L) != 0) {
			ViewBindingAdapters.clickCommand(this.closeView, dialogOnCloseClick, false);
		}
		if((dirtyFlags & 0x7L) != 0) {
			// This runs for any of the three bits, so a null dialog or a null tipStr leaves the
			// text set to null.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, dialogTipStrGet);
		}
	}
}
