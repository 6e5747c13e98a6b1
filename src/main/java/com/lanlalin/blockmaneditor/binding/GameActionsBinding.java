/*
 * Abstract binding base for the game actions layout. The constructor receives the three buttons,
 * two icons and the name, count and time text views, and keeps only the three buttons as public
 * fields. The GameViewModel sits in a protected field that subclasses bind.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel;

public abstract class GameActionsBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    protected GameViewModel gameViewModel;

    /**
     * The super call must come first; the icon and text views passed after the buttons are not
     * stored in this class.
     */
    protected GameActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , ImageView gameIcon
        , ImageView likeIcon
        , TextView gameName
        , TextView pageView
        , TextView pageViewText
        , TextView downloadCount
        , TextView downloadCountText
        , TextView starCount
        , TextView starCountText
        , TextView createTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

}
