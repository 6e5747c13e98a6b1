/*
 * Exposes a subject screen's paged subject list, a title binding and a title text, plus the view
 * model slot a subclass binds through setExcellentSubjectViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectViewModel;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public abstract class BaseExcellentSubjectBinding extends ViewDataBinding {

    protected ExcellentSubjectViewModel mExcellentSubjectViewModel;

    public final PageRecyclerView subjectList;
    /**
     * Another binding object rather than a plain view.
     */
    public final TitleBinding contentLayout;
    public final TextView titleText;

    /**
     * The excellentSubjectTitle argument becomes titleText. localFieldCount goes to
     * ViewDataBinding as the number of observables a subclass may register.
     */
    protected BaseExcellentSubjectBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                          PageRecyclerView subjectList, ImageView imageView7, TitleBinding contentLayout,
                                          TextView excellentSubjectTitle) {
        super(bindingComponent, root, localFieldCount);

        this.subjectList = subjectList;
        this.contentLayout = contentLayout;
        this.titleText = excellentSubjectTitle;
    }

    public abstract void setExcellentSubjectViewModel(@Nullable ExcellentSubjectViewModel excellentSubjectViewModel);

}
