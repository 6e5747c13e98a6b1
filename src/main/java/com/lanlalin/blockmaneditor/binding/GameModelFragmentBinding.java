/*
 * Base binding for the game model screen layout. It exposes the icon, title bar, add and search
 * buttons, search input, DataRecyclerView and empty text as public final fields. It also holds a
 * bindable GameModelViewModel that a subclass assigns through setGameModelViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelViewModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public abstract class GameModelFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    /**
     * This is a nested TitleBarBinding rather than a plain view, so the bar's own fields, such as
     * backButton, are reached through it.
     */
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final AppCompatButton addButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final AppCompatButton searchButton;
    @NonNull
    public final DataRecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    /**
     * Protected and bindable; it may hold null until a subclass assigns it.
     */
    @Bindable
    protected GameModelViewModel viewModel;

    protected GameModelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, TitleBarBinding titleBar, AppCompatButton addButton, EditText searchInput, AppCompatButton searchButton, DataRecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleBar = titleBar;
        this.addButton = addButton;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setGameModelViewModel(@Nullable GameModelViewModel _viewModel);
}
