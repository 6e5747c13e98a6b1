/*
 * Binds one game-model list item view model to a card with two cover images, a name, a download
 * status text, a status icon button and three clickable layouts. The view model and six of its
 * observable fields are watched under local ids 0 to 6, and each notification ORs one bit into a
 * shared dirty-flag word. executeBindings reads each value only when its own bit, the view-model
 * bit 0x2 or the full-invalidation bit 0x100 is set, then writes only the matching views. Null
 * unboxes to 0 or false, so an unset field gives a zero image argument or a hidden info layout
 * rather than an exception.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelItemViewModel;

public class GameModelItemBinding2 extends GameModelItemBinding {

    /**
     * There are no included layouts or id-only views, so every slot mapBindings fills belongs to a
     * bound view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView coverImage2;
    private final TextView downloadStatusText;

    public GameModelItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Collects the eight bound views into slots 0 to 7, then delegates to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameModelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local fields, matching cases 0 to 6 in onFieldChange; six of
        // the view slots are handed to the base class.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.infoLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.actionLayout.setTag(null);
        this.moreButton.setTag(null);
        // Slots 2 and 5 are kept only in this class and are not passed to the base class.
        this.coverImage2 = (android.widget.ImageView) bindings[2];
        this.coverImage2.setTag(null);
        this.downloadStatusText = (android.widget.TextView) bindings[5];
        this.downloadStatusText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues a full bind so that every view gets its first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidation bit 0x100. Every mask checked in executeBindings
                // includes it, so all views bind on the next pass.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the view-model variable id; any other id returns false and nothing is set.
        if (6 == variableId) {
            setViewModel((GameModelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GameModelItemViewModel ViewModel) {
        // Registers the new view model under local id 1, replacing the listener on the previous
        // one. Its bit is 0x2, not 0x1, because id 0 belongs to imgShade.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n sets bit 1 << n in its handler; for example, id 4 (coverPicPath) sets 0x10. A
        // true return schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeImgShade((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((GameModelItemViewModel) object, fieldId);
            case 2 :
                return onChangeCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIconDownloadStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeCoverPicPath((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeIsDownloadNeed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeDownloadStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed field's value changed; the same rule holds for each field
     * handler below.
     */
    private boolean onChangeImgShade(androidx.databinding.ObservableField<java.lang.Integer> ImgShade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GameModelItemViewModel ViewModel, int fieldId) {
        // fieldId 0, a whole view-model change, sets 0x2 and refreshes every view. The other id
        // checked here, 30, sets only 0x80, which refreshes just the name text through mask 0x182.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverUrl(androidx.databinding.ObservableField<java.lang.String> CoverUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconDownloadStatus(androidx.databinding.ObservableField<java.lang.Integer> IconDownloadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverPicPath(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> CoverPicPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsDownloadNeed(androidx.databinding.ObservableField<java.lang.Boolean> IsDownloadNeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDownloadStatus(androidx.databinding.ObservableField<java.lang.String> DownloadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. Changes arriving
            // during the pass raise new bits for a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand onChooseGameModelGetValue = null;
        java.lang.String coverUrlGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> imgShade = null;
        com.lanlalin.common.command.ReplyCommand onDownloadButtonClickGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> iconDownloadStatus = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> coverPicPath = null;
        java.lang.Integer imgShadeGet = null;
        boolean booleanViewDataBindingSafeUnboxIsDownloadNeedGet = false;
        java.lang.Boolean isDownloadNeedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> isDownloadNeed = null;
        java.lang.Integer iconDownloadStatusGet = null;
        java.lang.String itemName = null;
        java.lang.String downloadStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> coverUrl = null;
        android.graphics.drawable.Drawable coverPicPathGet = null;
        androidx.databinding.ObservableField<java.lang.String> downloadStatus = null;
        GameModelItemViewModel viewModel = mViewModel;
        int safeUnboxImgShadeGet1 = 0;
        int viewModelVisibilityViewGone0 = 0;
        int safeUnboxIconDownloadStatusGet1 = 0;

        // 0x1ff spans bits 0 to 8, so the whole read phase is skipped when none is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The click commands are plain fields, not observables, so they are re-read only on a
            // new view model or a full invalidation (0x2 | 0x100).
            if (((dirtyFlags & 0x102L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.onChooseGameModel
                        onChooseGameModelGetValue = viewModel.onChooseGameModel;
                        // read viewModel.onDownloadButtonClick
                        onDownloadButtonClickGetValue = viewModel.onDownloadButtonClick;
                    }
            }
            // 0x103 is imgShade 0x1, view model 0x2 and full 0x100. Re-registering id 0 moves the
            // listener to the field of the current view model, or drops it when that field is
            // null.
            if (((dirtyFlags & 0x103L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.imgShade
                    imgShade = viewModel.imgShade;
                }
                updateRegistration(0, imgShade);


                if (imgShade != null) {
                    // read viewModel.imgShade.get()
                    imgShadeGet = imgShade.get();
                }
                // read ViewDataBinding.safeUnbox(viewModel.imgShade.get())
                safeUnboxImgShadeGet1 = ViewDataBinding.safeUnbox(imgShadeGet);
            }
            if (((dirtyFlags & 0x106L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.coverUrl
                    coverUrl = viewModel.coverUrl;
                }
                updateRegistration(2, coverUrl);


                if (coverUrl != null) {
                    // read viewModel.coverUrl.get()
                    coverUrlGetValue = coverUrl.get();
                }
            }
        // 0x182 covers a new view model, the item notification 0x80 and a full bind. A null view
        // model or item leaves the name null, which clears the text.
        if (((dirtyFlags & 0x182L) != 0)) {

                GameModel viewModelItem = null;
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }


                if (viewModelItem != null) {
                    // read viewModel.item.name
                    itemName = viewModelItem.getName();
                }
            }
            // 0x10a is iconDownloadStatus 0x8, plus 0x2 and 0x100. A missing value unboxes to 0.
            if (((dirtyFlags & 0x10aL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.iconDownloadStatus
                    iconDownloadStatus = viewModel.iconDownloadStatus;
                }
                updateRegistration(3, iconDownloadStatus);


                if (iconDownloadStatus != null) {
                    // read viewModel.iconDownloadStatus.get()
                    iconDownloadStatusGet = iconDownloadStatus.get();
                }
                // read ViewDataBinding.safeUnbox(viewModel.iconDownloadStatus.get())
                safeUnboxIconDownloadStatusGet1 = ViewDataBinding.safeUnbox(iconDownloadStatusGet);
            }
            // 0x112 is coverPicPath 0x10, plus 0x2 and 0x100. The field holds a Drawable, not a
            // path string.
            if (((dirtyFlags & 0x112L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.coverPicPath
                    coverPicPath = viewModel.coverPicPath;
                }
                updateRegistration(4, coverPicPath);


                if (coverPicPath != null) {
                    // read viewModel.coverPicPath.get()
                    coverPicPathGet = coverPicPath.get();
                }
            }
            // 0x122 is isDownloadNeed 0x20, plus 0x2 and 0x100. A null Boolean unboxes to false.
            if (((dirtyFlags & 0x122L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.isDownloadNeed
                    isDownloadNeed = viewModel.isDownloadNeed;
                }
                updateRegistration(5, isDownloadNeed);


                if (isDownloadNeed != null) {
                    // read viewModel.isDownloadNeed.get()
                    isDownloadNeedGet = isDownloadNeed.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isDownloadNeed.get())
                booleanViewDataBindingSafeUnboxIsDownloadNeedGet = ViewDataBinding.safeUnbox(isDownloadNeedGet);
            if((dirtyFlags & 0x122L) != 0) {
                if(booleanViewDataBindingSafeUnboxIsDownloadNeedGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            }
            if((dirtyFlags & 0x122L) != 0) {

                // For example, true gives VISIBLE. False or null gives GONE, which also removes
                // infoLayout from the layout.
                viewModelVisibilityViewGone0 = ((booleanViewDataBindingSafeUnboxIsDownloadNeedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x142 is downloadStatus 0x40, plus 0x2 and 0x100.
            if (((dirtyFlags & 0x142L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.downloadStatus
                    downloadStatus = viewModel.downloadStatus;
                }
                updateRegistration(6, downloadStatus);


                if (downloadStatus != null) {
                    // read viewModel.downloadStatus.get()
                    downloadStatusGet = downloadStatus.get();
                }
            }
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // infoLayout and moreButton share onDownloadButtonClick. actionLayout gets
            // onChooseGameModel, with the last argument true instead of false.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.infoLayout, onDownloadButtonClickGetValue, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.actionLayout, onChooseGameModelGetValue, true);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.moreButton, onDownloadButtonClickGetValue, false);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // coverImage gets no URL, only the unboxed imgShade as the third argument.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.coverImage, null, safeUnboxImgShadeGet1, 0, false, false, false, false, 0.0f, null);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            // moreButton goes through the same loader, with the unboxed iconDownloadStatus as its
            // third argument, which is 0 when unset.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.moreButton, null, safeUnboxIconDownloadStatusGet1, 0, false, false, false, false, 0.0f, null);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            this.infoLayout.setVisibility(viewModelVisibilityViewGone0);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // This runs before the coverUrl load below. On a full bind or a new view model, the
            // drawable is set first and the URL load on the same view follows it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage2, coverPicPathGet);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.coverImage2, coverUrlGetValue, 0, 0, false, false, false, false, 0.0f, null);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // The androidx setText adapter leaves the view untouched when the new text equals the
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadStatusText, downloadStatusGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Driven by the item's name, so it also refreshes on the item notification 0x80
            // without a new view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imgShade
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): coverUrl
        flag 3 (0x8L): iconDownloadStatus
        flag 4 (0x10L): coverPicPath
        flag 5 (0x20L): isDownloadNeed
        flag 6 (0x40L): downloadStatus
        flag 7 (0x80L): viewModel.item
        flag 8 (0x100L): null
        flag 9 (0x200L): safeUnbox(viewModel.isDownloadNeed.get()) is false
        flag 10 (0x400L): safeUnbox(viewModel.isDownloadNeed.get()) is true
    flag mapping end*/
}
