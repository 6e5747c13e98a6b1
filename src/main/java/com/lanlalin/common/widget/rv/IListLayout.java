package com.lanlalin.common.widget.rv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Makes the data-bound layout that shows a list: its RecyclerView and the loading and empty views
 * around it. The binding gets the list's view model as variable BR.ViewModel.
 */
public interface IListLayout {

    ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent);
}
