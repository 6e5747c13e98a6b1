/*
 * Abstract binding for a mail detail layout. It keeps the delete button, the content area, the
 * attachment list and the subject and time texts as public final fields. It declares setViewModel,
 * which a subclass implements to store a MailDetailViewModel in mViewModel and refresh these views
 * from it.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailViewModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public abstract class MailDetailBinding extends ViewDataBinding {
    protected MailDetailViewModel mViewModel;
    public final AppCompatButton deleteButton;
    public final ConstraintLayout contentLayout;
    public final DataRecyclerView attachmentList;
    public final TextView subjectText;
    public final TextView timeText;

    /**
     * localFieldCount sets how many observables a subclass may register through
     * updateRegistration; the views passed after it are the ones already found in the root.
     */
    protected MailDetailBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , androidx.appcompat.widget.AppCompatButton deleteButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.core.widget.NestedScrollView scrollView
        , com.lanlalin.common.widget.rv.datarv.DataRecyclerView attachmentList
        , android.widget.TextView subjectText
        , android.widget.TextView timeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.contentLayout = contentLayout;
        this.attachmentList = attachmentList;
        this.subjectText = subjectText;
        this.timeText = timeText;
    }
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailViewModel viewModel);

}
