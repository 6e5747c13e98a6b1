/*
 * Binds a tutorial detail view model to a title text view and to a click handler on the cover
 * image. Slot 1 observes the view model and slot 0 observes the titleName field it holds; each
 * change ORs a bit into mDirtyFlags. executeBindings takes the bits under the lock and rereads
 * titleName whenever any bit is set. It rereads onBack and rebinds the click only when the view
 * model bit or the full-refresh bit is set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.tutorial.detail.TutorialDetailViewModel;

public class TutorialDetailBinding2 extends TutorialDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * These ids fill slots 3 and 4 of the 5-slot array. Slots 0 to 2 are the root, the cover image
     * and the title view, which the constructor casts itself.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.llContainer, 3);
        viewIdIndexes.put(R.id.clHead, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;

    public TutorialDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root
        ) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }
    private TutorialDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // 2 observer slots match local ids 0 (titleName) and 1 (view model) in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks 0x6 and 0x7, so the next pass rebinds the click
                // handler and sets the title.
                mDirtyFlags = 0x4L;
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
        // Only id 59 is taken as the view model; other ids return false.
        if (59 == variableId) {
            setViewModel((TutorialDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable TutorialDetailViewModel ViewModel) {
        // Slot 1 now observes this view model in place of any earlier one. Bit 0x2 is in both
        // masks, so the title and the click handler are both refreshed.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((TutorialDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleName(androidx.databinding.ObservableField<java.lang.String> titleName, int fieldId) {
        // Only field id 0 sets a bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TutorialDetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.String titleNameGet = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnBack = null;
        com.lanlalin.blockmaneditor.view.fragment.tutorial.detail.TutorialDetailViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> titleName = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // A titleName change alone sets 0x1, and 0x1 & 0x6 is 0, so onBack is not read and
                // the click binding below is left as it is. With a null view model, onBack stays
                // null and is passed on as null.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.onBack
                    viewModelOnBack = viewModel.onBack;
                }
                if (viewModel != null) {
                    // read viewModel.titleName
                    titleName = viewModel.titleName;
                }
                // Re-registering on each pass makes the slot observe the title field of whichever
                // view model is current. With a null view model, the slot is given null and the
                // title is set to null.
                updateRegistration(0, titleName);


                if (titleName != null) {
                    // read viewModel.titleName.get()
                    titleNameGet = titleName.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.coverImage, viewModelOnBack, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
