/*
 * Base binding for a group-tip dialog layout. It stores no views, only the dialog field, and
 * leaves setDialog to a concrete subclass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.JoinGroupTipDialog;

public abstract class JoinGroupTipDialogBindingBase extends ViewDataBinding {
    // variables
    protected JoinGroupTipDialog dialog;

    protected JoinGroupTipDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , ImageView imageView
        ) {
        // container and imageView are accepted and then dropped.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setDialog(JoinGroupTipDialog Dialog);

}
