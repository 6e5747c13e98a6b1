/*
 * Exposes a withdrawal record screen's paged record list and title text, plus the view model slot.
 * WithdrawRecordListBindingImpl observes that model and feeds its list layout and list model into
 * recordList.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordListViewModel;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public abstract class BaseWithdrawRecordListBinding extends ViewDataBinding {

    /**
     * Written by setWithdrawRecordListViewModel right after the model is registered for change
     * notices.
     */
    @Nullable
    protected WithdrawRecordListViewModel withdrawRecordListViewModel;

    public final PageRecyclerView recordList;
    public final AppCompatTextView titleText;

    /**
     * txTitleVer is exposed as titleText. WithdrawRecordListBindingImpl passes 1 for
     * _localFieldCount, the single slot it uses to observe the view model.
     */
    protected BaseWithdrawRecordListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                           AppCompatImageView imageView, PageRecyclerView recordList, AppCompatTextView txTitleVer
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recordList = recordList;
        this.titleText = txTitleVer;
    }

    public abstract void setWithdrawRecordListViewModel(@Nullable WithdrawRecordListViewModel withdrawRecordListViewModel);

}
