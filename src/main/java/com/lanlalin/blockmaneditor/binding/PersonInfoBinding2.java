/*
 * Binds a person info screen made of an included title bar binding (tabBar) and a RadioGroup. The
 * PersonInfoViewModel is passed to the title bar as its title view model, and its onCheckIdClick
 * command becomes the radio group's checked-change listener. The nested binding follows this one:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * tabBar. The view model is watched in slot 0, so its change callbacks set bit 0x1.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class PersonInfoBinding2 extends PersonInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included-layout table is sized for 5 binding slots; root index 0 includes
        // app_inclue_title, bound into slot 2.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"app_inclue_title"}, new int[]{2}, new int[]{R.layout.app_inclue_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLeftTap, 3);
        sViewsWithIds.put(R.id.flEnter, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel) object, fieldId);
            case 1 :
                // Slot 1 is the title bar binding with bit 0x2; no mask in executeBindings tests
                // 0x2, and the title bar is refreshed by executeBindingsOn on every pass.
                return onTitleBindingChanged((com.lanlalin.blockmaneditor.binding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public PersonInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // An array of 5 covers the root, the radio group, the included title bar, and the two id-only
    // views in slots 3 and 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private PersonInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.lanlalin.blockmaneditor.binding.TitleBarBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            );
        // The title bar is linked to this binding as its container, so its rebind requests go
        // through this binding.
        setContainedBinding(this.tabBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full refresh is also pushed into the title bar so its views are redrawn as well.
        this.tabBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending when either this binding's flags or the title bar has something left to
        // bind.
        if (tabBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleBindingChanged(com.lanlalin.blockmaneditor.binding.TitleBarBinding TitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 59 is the view model variable id; other ids return false.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel ViewModel) {
        // Slot 0 now observes the new view model in place of the previous one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner as this binding.
        this.tabBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand<com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters.CheckedDataWrapper> viewModelOnCheckIdClickCom = null;
        com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel viewModel = this.viewModel;
        // 0x5 is the viewModel bit 0x1 with full refresh 0x4; a null view model leaves the command
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onCheckIdClick
                    viewModelOnCheckIdClickCom = viewModel.onCheckIdClick;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title bar receives the view model before executeBindingsOn below runs it, so its
            // pass sees the new model.
            this.tabBar.setTitleViewModel(viewModel);
            com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters.onCheckedChangeListener(this.tabGroup, viewModelOnCheckIdClickCom, 0);
        }
        // Runs every time, whatever the mask, so the title bar's own pending changes are applied
        // in the same pass.
        executeBindingsOn(tabBar);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): tabBar
        flag 2 (0x4L): null
    flag mapping end*/
}
