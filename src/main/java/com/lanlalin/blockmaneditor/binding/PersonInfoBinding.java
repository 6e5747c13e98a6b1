/*
 * Abstract data-binding holder for the person-info screen. It exposes a nested title bar binding,
 * a content container and a tab radio group. A concrete subclass implements setViewModel to attach
 * the screen's view model, which stays null until then.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel;

public abstract class PersonInfoBinding extends ViewDataBinding {
    /**
     * A nested binding, not a plain view, for the included title bar; callers reach its own views
     * and model through it.
     */
    public final TitleBarBinding tabBar;
    public final FrameLayout contentContainer;
    public final RadioGroup tabGroup;
    protected PersonInfoViewModel viewModel;
    protected PersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarBinding tabBar, ConstraintLayout headerLayout, FrameLayout contentContainer
        , RadioGroup tabGroup) {
            super(_bindingComponent, _root, _localFieldCount);
            this.tabBar = tabBar;
            this.contentContainer = contentContainer;
            this.tabGroup = tabGroup;
    }
    /**
     * A subclass stores the model and schedules a rebind; views showing model data stay empty
     * until this is called.
     */
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel ViewModel);
}
