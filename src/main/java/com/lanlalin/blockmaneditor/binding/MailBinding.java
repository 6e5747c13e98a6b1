/*
 * Binds a two-tab mail screen with a radio group of two red-point tab buttons, one paging list per
 * tab, and an included title bar. The mail view model is supplied through setViewModel, which a
 * concrete subclass implements.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.mail.MailViewModel;
import com.lanlalin.blockmaneditor.view.widget.RedPointRadioButton;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public abstract class MailBinding extends ViewDataBinding {

    /**
     * Typed as a nested binding rather than a view, so the title bar's own views and variables are
     * reached through this object.
     */
    public final TitleBarBinding toolbar;
    public final PageRecyclerView firstPageList;
    public final PageRecyclerView secondPageList;
    public final RadioGroup tabGroup;
    public final RedPointRadioButton firstTab;
    public final RedPointRadioButton secondTab;
    protected MailViewModel mViewModel;
    /**
     * parentLayout is accepted to keep the constructor's view order but is not stored.
     */
    protected MailBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding toolbar, ConstraintLayout parentLayout, PageRecyclerView firstPageList, PageRecyclerView secondPageList, RadioGroup tabGroup, RedPointRadioButton firstTab, RedPointRadioButton secondTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.firstPageList = firstPageList;
        this.secondPageList = secondPageList;
        this.tabGroup = tabGroup;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }
    public abstract void setViewModel(@Nullable MailViewModel viewModel);
}
