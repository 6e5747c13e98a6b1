/*
 * Holds the views of a start screen layout and the view model that a concrete subclass supplies
 * through setViewModel. The kept views are the agreement texts, the version and enter-game texts,
 * a bottom layout and two divider views. The constructor receives eleven views but keeps eight.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameViewModel;
import com.lanlalin.common.widget.StrokeTextView;

public abstract class StartGameBindingBase extends ViewDataBinding {
    public final StrokeTextView readAgreementText;
    public final StrokeTextView userAgreementText;
    public final StrokeTextView agreementText;
    public final RelativeLayout bottomLayout;
    public final StrokeTextView versionText;
    public final StrokeTextView enterGameText;
    public final View topDivider;
    public final View bottomDivider;
    // variables
    protected StartGameViewModel viewModel;

    protected StartGameBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , StrokeTextView readAgreementText
        , StrokeTextView userAgreementText
        , StrokeTextView agreementText
        , ConstraintLayout container
        , AppCompatImageView logoImage
        , RelativeLayout bottomLayout
        , StrokeTextView versionText
        , StrokeTextView enterGameText
        , View topDivider
        , View bottomDivider
        , View extraView
        ) {
        // container, logoImage and extraView are accepted but not stored, so nothing holding this
        // type can reach them.
        super(_bindingComponent, _root, _localFieldCount);
        this.readAgreementText = readAgreementText;
        this.userAgreementText = userAgreementText;
        this.agreementText = agreementText;
        this.bottomLayout = bottomLayout;
        this.versionText = versionText;
        this.enterGameText = enterGameText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
    /**
     * Left abstract so a caller holding this type can pass the model to whichever concrete binding
     * was inflated.
     */
    public abstract void setViewModel(StartGameViewModel ViewModel);

}
