/*
 * Gives a list's items and the list view model shown for them.
 */
package com.lanlalin.common.base.model;

import com.lanlalin.common.base.viewmodel.ListViewModel;

import java.util.List;

public interface IListModel<T> {

    List<T> getData();

    ListViewModel<T> getViewModel();
}
