/*
 * Wraps one IncomeDetailItem for the income list; it adds no behaviour beyond the base list item
 * view model.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.income;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.IncomeDetailItem;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;

public class IncomeDetailItemViewModel extends ListItemViewModel<IncomeDetailItem> {
    public IncomeDetailItemViewModel(Context context, IncomeDetailItem item) {
        super(context, item);
    }
}
