/*
 * Binds a message dialog layout to a MsgDialog: the confirm command goes to the confirm button and
 * the close command to a click on the root layout. No fields are observed, so only setMsgDialog
 * (bit 0x1) or invalidateAll (bit 0x2) can trigger a pass, and each pass rewires both clicks.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.common.MsgDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;

public class MsgDialogBindingImpl extends MsgDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the title and content ids to slots 2 and 3 of the four-slot array from mapBindings; the
   * constructor reads slot 0 as the root and slot 1 as the confirm button.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvMsgTitle, 2);
    sViewsWithIds.put(R.id.tvMsgContent, 3);
  }

  public MsgDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MsgDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (tvMsgContent) goes to contentText and slot 2 (tvMsgTitle) goes to titleText, matching
    // the parameter order.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.dirtyFlags = -1;
    this.confirmButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask, so the next pass reads and applies both commands even if
        // no dialog was ever set.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 59 is accepted and is routed to setMsgDialog; any other id returns false.
    if (59 == variableId) {
      setMsgDialog((com.lanlalin.blockmaneditor.view.dialog.common.MsgDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMsgDialog(MsgDialog MsgDialog) {
    this.mMsgDialog = MsgDialog;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered fields, nothing is dispatched here and the method returns false for every
    // id.
    switch (localFieldId) {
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
    com.lanlalin.common.command.ReplyCommand msgDialogOnCloseClick = null;
    com.lanlalin.blockmaneditor.view.dialog.common.MsgDialog msgDialog = mMsgDialog;
    com.lanlalin.common.command.ReplyCommand msgDialogOnConfirmClick = null;

    // With a null dialog, both commands stay null and are still passed to the adapter below.
    if ((dirtyFlags & 0x3L) != 0) {
            if (msgDialog != null) {
                // read msgDialog.onConfirmClick
                msgDialogOnConfirmClick = msgDialog.onConfirmClick;
                // read msgDialog.onCloseClick
                msgDialogOnCloseClick = msgDialog.onCloseClick;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdapters.clickCommand(this.confirmButton, msgDialogOnConfirmClick, false);
        // A click anywhere on the root layout runs msgDialog.onCloseClick.
        ViewBindingAdapters.clickCommand(this.rootLayout, msgDialogOnCloseClick, false);
    }
  }
}
