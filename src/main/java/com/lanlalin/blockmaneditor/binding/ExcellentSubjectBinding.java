/*
 * Binds a subject screen: a paged recycler list, a description text view and an included title
 * layout, all driven by one view model. The included layout has its own binding, contentLayout.
 * This binding forwards invalidation, pending-binding checks and the lifecycle owner to it, hands
 * it the same view model, and runs its bindings at the end of each pass. Dirty bits in mDirtyFlags
 * decide whether the description text, the list setup, or both are refreshed in a pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class ExcellentSubjectBinding extends BaseExcellentSubjectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the same 5 slots used by mapBindings. The layout at slot 0 includes
        // app_part_title_new, and that layout's binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"app_part_title_new"}, new int[] {3}, new int[] {R.layout.app_part_title_new});
        sViewsWithIds = new SparseIntArray();
        // imgRobot has no binding expression and is found by its id into slot 4.
        sViewsWithIds.put(R.id.imgRobot, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit layout: 0x1 subjectDesc, 0x2 title layout, 0x4 view model, 0x8 invalidateAll. The
     * starting value -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ExcellentSubjectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExcellentSubjectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids (0–2) are observed, matching the cases in onFieldChange. Slot 3 is
        // cast to the included title binding.
        super(bindingComponent, root, 3
            , (com.lanlalin.common.widget.rv.pagerv.PageRecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (TitleBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.subjectList.setTag(null);
        // Ties the included binding to this one, so the include is managed as part of this
        // binding.
        setContainedBinding(this.contentLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // Also invalidates the included binding, so a full refresh here refreshes the title layout
        // too.
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending when only the included layout has work left, even if
        // this binding's own bits are clear.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted, and any other id returns false.
        if (59 == variableId) {
            setExcellentSubjectViewModel((com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExcellentSubjectViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectViewModel ExcellentSubjectViewModel) {
        // Registers the view model under local id 2, so a whole-model notifyChange reaches
        // onSubjectModelChanged and sets 0x4.
        updateRegistration(2, ExcellentSubjectViewModel);
        this.mExcellentSubjectViewModel = ExcellentSubjectViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both follow one lifecycle.
        contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSubjectDescChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleLayoutChanged((TitleBinding) object, fieldId);
            case 2 :
                return onSubjectModelChanged((com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSubjectDescChanged(androidx.databinding.ObservableField<java.lang.String> SubjectDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleLayoutChanged(TitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubjectModelChanged(com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectViewModel SubjectModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> subjectDescGetValue = null;
        com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectViewModel excellentSubjectViewModel = mExcellentSubjectViewModel;
        java.lang.String subjectDescJavaLangObjectNull = null;
        com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGamePageListModel excellentSubjectViewModelSubjectGameListModel = null;
        com.lanlalin.blockmaneditor.view.fragment.common.CommonPageHorizontalListLayout excellentSubjectViewModelSubjectGameListLayout = null;

        // 0xd is invalidateAll, a new view model, or a subjectDesc change. 0xc, used below, leaves
        // out subjectDesc, so a text-only change does not rebuild the list.
        if ((dirtyFlags & 0xdL) != 0) {



                if (excellentSubjectViewModel != null) {
                    // read excellentSubjectViewModel.subjectDesc
                    subjectDescGetValue = excellentSubjectViewModel.subjectDesc;
                }
                // Registering subjectDesc under local id 0 makes a later subjectDesc.set(...) set
                // bit 0x1. The next pass then passes only the 0xd tests and updates just
                // titleText.
                updateRegistration(0, subjectDescGetValue);


                if (subjectDescGetValue != null) {
                    // read excellentSubjectViewModel.subjectDesc.get()
                    subjectDescJavaLangObjectNull = subjectDescGetValue.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (excellentSubjectViewModel != null) {
                    // read excellentSubjectViewModel.subjectGameListModel
                    excellentSubjectViewModelSubjectGameListModel = excellentSubjectViewModel.subjectGameListModel;
                    // read excellentSubjectViewModel.subjectGameListLayout
                    excellentSubjectViewModelSubjectGameListLayout = excellentSubjectViewModel.subjectGameListLayout;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The list layout and list model are plain fields with no registration. The list is
            // therefore configured again only when the view model is replaced or everything is
            // invalidated.
            com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters.setPageRecyclerView(this.subjectList, excellentSubjectViewModelSubjectGameListLayout, excellentSubjectViewModelSubjectGameListModel, 0, 0, false);
            // Hands the included title binding the same view model, under the same 0xc condition.
            this.contentLayout.setViewModel(excellentSubjectViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subjectDescJavaLangObjectNull);
        }
        // Runs the included binding's pending work after this pass has given it its view model, so
        // the title layout updates in the same frame.
        executeBindingsOn(contentLayout);
    }
}
