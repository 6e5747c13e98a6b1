/*
 * Base binding for a game list layout driven by a GameViewModel. Its buttons, images, labels view,
 * two SVGA animation views and text fields are public final fields, so callers can reach them
 * straight from the binding. It also keeps a bindable view model that a subclass assigns through
 * setGameViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.labels.LabelsView;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

public abstract class GameListFragmentBinding2 extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ImageView iconA;
    @NonNull
    public final ImageView iconB;
    @NonNull
    public final LabelsView labelsView;
    /**
     * Both animation fields hold SVGAImageView instances, each assigned from its own constructor
     * argument.
     */
    @NonNull
    public final SVGAImageView animationView;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView passText;
    @NonNull
    public final TextView detailText;
    /**
     * Protected and bindable, so it is assigned by subclasses or by classes in this package, and
     * may hold null.
     */
    @Bindable
    protected GameViewModel viewModel;

    /**
     * Subclasses pass the views positionally in exactly this order. Reordering or inserting a
     * parameter here needs the same change in every subclass's super call, or views land in the
     * wrong fields.
     */
    protected GameListFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout topLayout, ImageView firstImage, ImageView secondImage, ImageView coverImage, ConstraintLayout infoLayout, ImageView iconA, ImageView iconB, LabelsView labelsView, SVGAImageView animationView, SVGAImageView svgaView, TextView nameText, TextView createTimeText, TextView statusText, TextView passText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.topLayout = topLayout;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.iconA = iconA;
        this.iconB = iconB;
        this.labelsView = labelsView;
        this.animationView = animationView;
        this.svgaView = svgaView;
        this.nameText = nameText;
        this.createTimeText = createTimeText;
        this.statusText = statusText;
        this.passText = passText;
        this.detailText = detailText;
    }

    /**
     * Abstract, so each layout variant decides how a new view model is stored and when its views
     * are rebound.
     */
    public abstract void setGameViewModel(@Nullable GameViewModel _viewModel);
}
