/*
 * Binds an online test view model to a screen with four click targets, a log list, a search input,
 * an overlay container and an included toolbar layout. In the dirty mask, bit 0x2 tracks the
 * observable isIconSearchVisible field, 0x4 a new view model and 0x8 a full invalidation, while
 * 0x1 belongs to the toolbar's local id. executeBindings snapshots the mask and reads the commands
 * and list values when the view model changed or everything was invalidated. It re-reads the
 * visibility flag when 0x2 is set too, applies both groups, and then runs the toolbar's own
 * binding pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestListLayout;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestListModel;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestViewModel;
import com.lanlalin.common.command.ReplyCommand;

public class OnLineTestBinding2 extends OnLineTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar layout is included under the root into slot 8; the constructor casts that
        // slot to the toolbar binding and passes it to the superclass.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"app_inclue_title"},
            new int[] {8},
            new int[] {R.layout.app_inclue_title});
        sViewsWithIds = new SparseIntArray();
        // txAllTip is the only view found by id, in slot 9, and no value is bound to it.
        sViewsWithIds.put(R.id.txAllTip, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView2;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks that executeBindings tests, 0xc and 0xe, so a full
                // invalidation rebinds every view.
                mDirtyFlags = 0x8L;
        }
        // The toolbar's bindings are invalidated along with this one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 59 is the view model; other ids are declined with false.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestViewModel) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestViewModel ViewModel) {
        // Local field id 2 matches case 2 in onFieldChange, which sets bit 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is registered in executeBindings for isIconSearchVisible; id 0 maps to the
        // toolbar binding and sets bit 0x1.
        switch (localFieldId) {
        case 0 :
            return onChangeTitleInclude((com.lanlalin.blockmaneditor.binding.TitleBarBinding) object, fieldId);
        case 1 :
            return onChangeIsIconSearchVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModel((com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleInclude(com.lanlalin.blockmaneditor.binding.TitleBarBinding TitleInclude, int fieldId) {
        // Only field id 0, the whole-object change, marks the source dirty; any other field id
        // returns false, here and in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsIconSearchVisible(androidx.databinding.ObservableField<java.lang.Boolean> IsIconSearchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.isIconSearchVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): isIconSearchVisible ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isIconSearchVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isIconSearchVisible
        flag 7 (0x80L): isIconSearchVisible
    flag mapping end*/
    public OnLineTestBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OnLineTestBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local field ids, 0 to 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.lanlalin.blockmaneditor.binding.TitleBarBinding) bindings[8]
            , (com.lanlalin.common.widget.rv.datarv.DataRecyclerView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.backButton.setTag(null);
        this.startButton.setTag(null);
        this.stopButton.setTag(null);
        this.clearButton.setTag(null);
        // Links the toolbar binding as a child of this one; it is a binding rather than a view, so
        // no tag is cleared on it.
        setContainedBinding(this.toolbar);
        this.logList.setTag(null);
        this.inputEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ends with invalidateAll so the first pass binds every view.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so changes arriving during the pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnLineTestViewModel ViewModel = mViewModel;
        ReplyCommand ViewModelOnShowMyGame = null;
        ReplyCommand ViewModelOnExitSearchStatus = null;
        ReplyCommand ViewModelOnQuickStart = null;
        ReplyCommand<String> ViewModelOnSearchKeyChange = null;
        ReplyCommand ViewModelOnShowCreateGame = null;
        ReplyCommand ViewModelOnSearchGameInfo = null;
        OnLineTestListLayout ViewModelOnLineTestListLayout = null;
        OnLineTestListModel viewModelOnLineTestListModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsIconSearchVisibleGet = false;
        int IsIconSearchVisibleViewVISIBLEViewGONE = 0;

        // 0xe means the visibility field changed, the view model was replaced, or everything was
        // invalidated.
        if ((dirtyFlags & 0xeL) != 0) {

            // Commands and list values are read only under 0xc (a new view model or full
            // invalidation); on a visibility-only change they stay null, but that group is not
            // applied then either.
            if ((dirtyFlags & 0xcL) != 0 && ViewModel != null) {
                    // read viewModel.onShowMyGame
                    ViewModelOnShowMyGame = ViewModel.onShowMyGame;
                    // read viewModel.onExitSearchStatus
                    ViewModelOnExitSearchStatus = ViewModel.onExitSearchStatus;
                    // read viewModel.onQuickStart
                    ViewModelOnQuickStart = ViewModel.onQuickStart;
                    // read viewModel.onSearchKeyChange
                    ViewModelOnSearchKeyChange = ViewModel.onSearchKeyChange;
                    // read viewModel.onShowCreateGame
                    ViewModelOnShowCreateGame = ViewModel.onShowCreateGame;
                    // read viewModel.onSearchGameInfo
                    ViewModelOnSearchGameInfo = ViewModel.onSearchGameInfo;
                    // read viewModel.onLineTestListLayout
                    ViewModelOnLineTestListLayout = ViewModel.onLineTestListLayout;
                    // read viewModel.onLineTestListModel
                    viewModelOnLineTestListModel = ViewModel.onLineTestListModel;
            }

            ObservableField<Boolean> ViewModelIsIconSearchVisible = null;
                if (ViewModel != null) {
                    // read viewModel.isIconSearchVisible
                    ViewModelIsIconSearchVisible = ViewModel.isIconSearchVisible;
                }
                // Moves the listener to the current view model's field so a later set() comes back
                // as local id 1 and sets bit 0x2.
                updateRegistration(1, ViewModelIsIconSearchVisible);

                // read viewModel.isIconSearchVisible.get()
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsIconSearchVisibleGet = ViewDataBinding.safeUnbox(ViewModelIsIconSearchVisible != null ? ViewModelIsIconSearchVisible.get() : null);
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsIconSearchVisibleGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                // read isIconSearchVisible ? View.VISIBLE : View.GONE
                IsIconSearchVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsIconSearchVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Commands, the list, the search input and the toolbar's view model are refreshed only
        // when the view model changed or on full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.backButton, ViewModelOnSearchGameInfo, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.startButton, ViewModelOnShowCreateGame, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.stopButton, ViewModelOnShowMyGame, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.clearButton, ViewModelOnQuickStart, false);
            // The toolbar receives the whole view model as its title variable.
            this.toolbar.setTitleViewModel(ViewModel);
            com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters.setDataRecyclerView(this.logList, ViewModelOnLineTestListLayout, viewModelOnLineTestListModel, 0, false, null, false, 0);
            // Only the last argument is supplied, so the search input reports key changes through
            // onSearchKeyChange; the other two slots are passed as null.
            com.lanlalin.common.binding.adapter.EditTextBindingAdapters.editTextCommand(this.inputEdit, null, null, ViewModelOnSearchKeyChange);
            // This is the only clickCommand call here that passes true as its last argument.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.mboundView2, ViewModelOnExitSearchStatus, true);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Focusable, clickable and visibility all follow the one boolean: true gives
            // focusable, clickable and View.VISIBLE, and false gives the opposite with View.GONE.
            this.mboundView2.setFocusable(androidxDatabindingViewDataBindingSafeUnboxViewModelIsIconSearchVisibleGet);
            this.mboundView2.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelIsIconSearchVisibleGet);
            this.mboundView2.setVisibility(IsIconSearchVisibleViewVISIBLEViewGONE);
        }
        // Runs the toolbar's pending bindings after it has been handed the view model.
        executeBindingsOn(toolbar);
    }
}
