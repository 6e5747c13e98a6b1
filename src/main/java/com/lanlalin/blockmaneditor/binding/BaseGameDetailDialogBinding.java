/*
 * Keeps a game detail dialog's quick-start button, description tip, icon and online-owner views,
 * together with the dialog object a subclass binds. GameDetailDialogBindingImpl reads that
 * dialog's observable fields and commands from gameDetailDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.game.GameDetailDialog;

public abstract class BaseGameDetailDialogBinding extends ViewDataBinding {
    /**
     * Written by setGameDetailDialog and read by GameDetailDialogBindingImpl inside
     * executeBindings.
     */
    protected GameDetailDialog gameDetailDialog;

    public final AppCompatButton quickStartButton;
    public final TextView gameDescTipText;
    public final ImageView gameIconImage;
    public final TextView onlineOwnerText;

    /**
     * GameDetailDialogBindingImpl passes the views in binding-array order and gives 3 for
     * _localFieldCount, one slot per observed ObservableField.
     */
    protected BaseGameDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout root, AppCompatButton quickStartButton, ImageView gameIconImage,
                                       LinearLayout linearLayout, TextView gameDescTipText, TextView onlineOwnerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickStartButton = quickStartButton;
        this.gameDescTipText = gameDescTipText;
        this.gameIconImage = gameIconImage;
        this.onlineOwnerText = onlineOwnerText;
    }

    public abstract void setGameDetailDialog(@Nullable GameDetailDialog gameDetailDialog);

}
