/*
 * Binds a DataListViewModel to a RelativeLayout root, a PageLoadingView, a SwipeRefreshLayout and
 * the RecyclerView. Three observables are watched in local slots: 0 for viewStyle, 1 for the view
 * model and 2 for the itemViewModel list. Their change handlers set bits in mDirtyFlags and return
 * true so the base class schedules a rebind. executeBindings then takes a snapshot of the flags
 * and clears them. It reads values with null checks and pushes them through binding adapters, and
 * each adapter call is guarded by the mask of bits it depends on, as named in the flag mapping at
 * the end.
 */
package com.lanlalin.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lanlalin.common.BR;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class DataListViewBindingImpl extends DataListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id lookup table is needed; mapBindings fills all four slots without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView2;
    @NonNull
    private final com.lanlalin.common.widget.PageLoadingView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public DataListViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The four slots are the root, the loading view, the refresh layout and the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DataListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the slot numbers used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lanlalin.common.widget.PageLoadingView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rvData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested in executeBindings (0x3f, 0x22, 0x33, 0x26),
                // so a full invalidation refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ViewModel is accepted; any other id leaves state untouched and returns false.
        if (BR.ViewModel == variableId) {
            setViewModel((DataListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DataListViewModel<Object> ViewModel) {
        // Slot 1 moves the change listener from the previous model to this one; passing null just
        // drops the old registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is included in all four masks below, so a new model rereads everything.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the registration slots: 0 and 2 come from executeBindings, 1 from
        // setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyle((ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((DataListViewModel<Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStyle(ListViewStyle ViewModelViewStyle, int fieldId) {
        // A whole-object change sets 0x1, while emptyText and refreshing set their own bits, 0x8
        // and 0x10. Any other property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.emptyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DataListViewModel<Object> ViewModel, int fieldId) {
        // Only a whole-model change counts; changes to single model properties are not tracked
        // here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 falls in 0x3f and 0x26, so a list change updates the empty state and the
                    // adapter but not the refresh command or refreshing state.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives while views are
        // being set is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.widget.rv.datarv.DataListViewModel viewModel = mViewModel;
        java.lang.String viewModelViewStyleEmptyText = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnRefreshCommand = null;
        boolean viewModelViewStyleRefreshing = false;
        androidx.databinding.ObservableList viewModelItemViewModel = null;
        com.lanlalin.common.widget.rv.ListViewStyle viewModelViewStyle = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        boolean viewModelItemViewModelCount0 = false;
        boolean viewModelItemViewModelCount0Not = false;
        int viewModelItemViewModelCount = 0;

        // 0x3f covers bits 0x1 through 0x20, so any tracked change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.getItemViewModel();
                }
                // Registrations are renewed on each pass so they follow a replaced viewStyle or
                // list; a null value unregisters the old one.
                updateRegistration(0, viewModelViewStyle);
                updateRegistration(2, viewModelItemViewModel);


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.emptyText
                    viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                    // read viewModel.viewStyle.refreshing
                    viewModelViewStyleRefreshing = viewModelViewStyle.isRefreshing();
                }




                // onRefreshCommand is reread only for a new model or invalidate-all (0x22).
                if ((dirtyFlags & 0x22L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
                }
                // itemBinding is reread for a new model, a list change or invalidate-all (0x26).
                if ((dirtyFlags & 0x26L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                }
                // Example: a list of 3 gives a count of 3, so the "has items" value is true and
                // its negation false; a null or empty list gives 0 and the reverse.
                if (viewModelItemViewModel != null) {
                    // read viewModel.itemViewModel.size()
                    viewModelItemViewModelCount = viewModelItemViewModel.size();
                }


                // read viewModel.itemViewModel.size() > 0
                viewModelItemViewModelCount0 = (viewModelItemViewModelCount) > (0);
            if((dirtyFlags & 0x3fL) != 0) {
                if(viewModelItemViewModelCount0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read !viewModel.itemViewModel.size() > 0
                viewModelItemViewModelCount0Not = !viewModelItemViewModelCount0;
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // It gets emptyText, the "has items" test, refreshing and the negated test; with a
            // null model these are null, false, false and true.
            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.mboundView1, viewModelViewStyleEmptyText, viewModelItemViewModelCount0, viewModelViewStyleRefreshing, viewModelItemViewModelCount0Not);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.lanlalin.common.binding.adapter.SwipeRefreshLayoutBindingAdapters.onRefreshCommand(this.mboundView2, viewModelOnRefreshCommand);
        }
        // 0x33 covers viewStyle, model, refreshing and invalidate-all. Example: if only emptyText
        // changes, flags are 0x8, which passes only the 0x3f test, so only the loading view is
        // updated.
        if ((dirtyFlags & 0x33L) != 0) {

            com.lanlalin.common.binding.adapter.SwipeRefreshLayoutBindingAdapters.setRefreshing(this.mboundView2, viewModelViewStyleRefreshing);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // The four nulls leave the adapter, item ids, view holder factory and diff settings to
            // the library defaults.
            BindingRecyclerViewAdapters.setAdapter(this.rvData, viewModelItemBinding, viewModelItemViewModel, null, null, null, null);
        }
    }
    /* flag mapping
        0x1L: viewModel.viewStyle
        0x2L: viewModel
        0x4L: viewModel.itemViewModel
        0x8L: viewModel.viewStyle.emptyText
        0x10L: viewModel.viewStyle.refreshing
        0x20L: invalidate all
        0x40L: viewModel.itemViewModel is empty
        0x80L: viewModel.itemViewModel is not empty
    flag mapping end*/
}
