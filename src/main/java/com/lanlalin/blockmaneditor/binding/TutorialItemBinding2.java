/*
 * Binds a tutorial list item view model to a cover image, a time text, a brief text and a click
 * handler on the row root. Only the view model itself is observed, on slot 0. Field id 0 sets bit
 * 0x1, and field id 30 sets bit 0x2, the bit the flag map labels viewModel.item. executeBindings
 * reads the item through getItem whenever any bit is set and fills the image and both texts from
 * it. It rebinds the click command only for a new view model or a full invalidation.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialItemViewModel;

public class TutorialItemBinding2 extends TutorialItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * imgBorder fills slot 4 of the 5-slot array. Slots 0 to 3 are the root, the image, the time
     * view and the brief view, which the constructor casts itself.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.imgBorder, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView timeView;
    @NonNull
    private final android.widget.TextView briefView;

    public TutorialItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root
        ) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }
    private TutorialItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // A single observer slot is reserved, used only for the view model.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.itemImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView = (android.widget.TextView) bindings[2];
        this.timeView.setTag(null);
        this.briefView = (android.widget.TextView) bindings[3];
        this.briefView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both 0x7 and 0x5, so the first pass loads the image, sets both
                // texts and binds the click.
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
        // Only id 6 is taken as the view model here; other ids return false.
        if (6 == variableId) {
            setViewModel((TutorialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable TutorialItemViewModel ViewModel) {
        // Slot 0 now observes this view model and stops observing the previous one. Bit 0x1 is in
        // both masks, so every view is refreshed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TutorialItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TutorialItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Example: a notification with field id 30 sets 0x2. Since 0x2 & 0x7 is nonzero, the item
        // is reread and the image and texts refresh. Since 0x2 & 0x5 is 0, the click handler is
        // kept.
        if (fieldId == 30) {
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
        java.lang.String videoDetailInfoCoverUrl = null;
        java.lang.String videoDetailInfoTimeShow = null;
        com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialItemViewModel viewModel = this.viewModel;
        java.lang.String videoDetailInfoBrief = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnShowVideoDetail = null;
        com.lanlalin.blockmaneditor.entity.VideoDetailInfo videoDetailInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // read viewModel.onShowVideoDetail
                    viewModelOnShowVideoDetail = viewModel.onShowVideoDetail;
                }

                // getItem is called on every pass, not only when the item bit is set. A null view
                // model or a null item leaves the cover url, time and brief null, and those nulls
                // go to the image loader and the text views.
                if (viewModel != null) {
                    // read viewModel.item
                    videoDetailInfo = viewModel.getItem();
                }


                if (videoDetailInfo != null) {
                    // read videoDetailInfo.timeShow
                    videoDetailInfoTimeShow = videoDetailInfo.getTimeShow();
                    // read videoDetailInfo.coverUrl
                    videoDetailInfoCoverUrl = videoDetailInfo.getCoverUrl();
                    // read videoDetailInfo.brief
                    videoDetailInfoBrief = videoDetailInfo.getBrief();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.itemImage, videoDetailInfoCoverUrl, 0, 0, false, false, false, false, 0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, videoDetailInfoTimeShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.briefView, videoDetailInfoBrief);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The whole row is the click target; with a null view model the command passed is
            // null.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, viewModelOnShowVideoDetail, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.item
        flag 2 (0x4L): null
    flag mapping end*/
}
