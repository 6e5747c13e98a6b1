/*
 * Abstract binding base for the game list fragment screen. It holds the title bar and empty-state
 * sub-bindings, the data recycler view, an icon and an info text as final fields set once by the
 * constructor.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public abstract class GameListFragmentBinding extends ViewDataBinding {
    public final TitleBarBinding titleBar;
    public final DataRecyclerView gameList;
    public final GameListFragmentBinding2 emptyView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final TextView infoText;

    /**
     * Subclasses fill this field through setGameViewModel, which they must implement.
     */
    protected GameViewModel gameViewModel;

    /**
     * The sub-bindings are passed in already built, so their views exist before this object does.
     */
    protected GameListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarBinding titleBar
        , DataRecyclerView gameList
        , GameListFragmentBinding2 emptyView
        , androidx.appcompat.widget.AppCompatImageView iconView
        , TextView infoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.gameList = gameList;
        this.emptyView = emptyView;
        this.iconView = iconView;
        this.infoText = infoText;
    }
    public abstract void setGameViewModel(GameViewModel gameViewModel);

}
