/*
 * Binds a DecorateExtraViewModel to an inflated layout and gives its back and close commands to
 * two image views. The constructor finds the views with mapBindings, clears their binding tags and
 * forces a first full bind. After that, setViewModel or a whole-object change on the model sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the object lock and reapplies both click commands.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecorateExtraViewModel;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

import me.relex.circleindicator.CircleIndicator;

public class DecorateExtraBinding extends DecorateExtraBindingBase {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.frMore, 3);
		viewsWithIds.put(R.id.txStarDesc, 4);
		viewsWithIds.put(R.id.vpMore, 5);
		viewsWithIds.put(R.id.ciDecorate, 6);
		viewsWithIds.put(R.id.imgTitleMore, 7);
	}

	private final ConstraintLayout rootLayout;
	private final ImageView backView;
	private final ImageView closeView;
	/**
	 * Starts with every bit set, so hasPendingBindings is true until the constructor's
	 * invalidateAll narrows the flags to 0x2, the full-invalidation bit.
	 */
	private long dirtyFlags = -1;

	public DecorateExtraBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
	}

	private DecorateExtraBinding(DataBindingComponent bindings, View root, Object[] values) {
		super(bindings, root, 1
				, (CircleIndicator) values[6]
				, (ConstraintLayout) values[3]
				, (ImageView) values[7]
				, (TextView) values[4]
				, (ViewPager) values[5]
		);
		this.rootLayout = (ConstraintLayout) values[0];
		this.rootLayout.setTag(null);
		this.backView = (ImageView) values[2];
		this.backView.setTag(null);
		this.closeView = (ImageView) values[1];
		this.closeView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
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
			setViewModel((DecorateExtraViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(DecorateExtraViewModel ViewModel) {
		// Registering the model in slot 0 before storing it sends its later change notifications
		// to onFieldChange with localFieldId 0, and passing a new model moves the listener off the
		// old one.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(59);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onModelChanged((DecorateExtraViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onModelChanged(DecorateExtraViewModel Model, int fieldId) {
		// Only field id 0 marks the model dirty. A change reported for any other property id
		// returns false and schedules no rebind.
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
		// Copying and clearing the flags under the lock means a change that arrives while binding
		// runs sets fresh bits for the next pass instead of being wiped.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		DecorateExtraViewModel model = viewModel;
		ReplyCommand modelOnCloseClick = null;
		ReplyCommand modelOnBackLastPage = null;
		// Mask 0x3 covers the view-model bit 0x1 and the invalidation bit 0x2. For example, after
		// setViewModel the flags are 0x1, 0x1 & 0x3 is nonzero, and both commands are read again.
		// With a null model both stay null and are passed to the click bindings as null.
		if((dirtyFlags & 0x3L) != 0) {
			if(model != null) {
				// read viewModel.onCloseClick
				modelOnCloseClick = model.onCloseClick;
				// read viewModel.onBackLastPage
				modelOnBackLastPage = model.onBackLastPage;
			}
		}
		if((dirtyFlags & 0x3L) != 0) {
			ViewBindingAdapters.clickCommand(this.backView, modelOnBackLastPage, false);
			ViewBindingAdapters.clickCommand(this.closeView, modelOnCloseClick, false);
		}
	}
}
