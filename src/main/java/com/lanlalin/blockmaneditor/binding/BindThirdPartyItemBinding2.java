/*
 * Binds one list item's views to a BindThirdPartyItemViewModel: the name text, the icon drawable,
 * and the button's background, text and click command. Setting a model, or a change in any of its
 * four observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags, re-reads only the parts whose bits are set, re-registers listeners
 * on the observables the model now holds, and pushes the values into the views. Every read and
 * write of the flags happens under the instance lock, so bits set by change callbacks while a bind
 * runs are not lost.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BindThirdPartyItemBinding2 extends BindThirdPartyItemBinding {

    /**
     * Both are null because the layout includes no other layouts and has no id-only views;
     * mapBindings receives both nulls.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * localFieldId is the slot number given to updateRegistration: 0 nameText, 1 image, 2 model, 3
     * btnBackground, 4 btnText. Each case turns that slot's callback into its dirty bit. An
     * unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onImageChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onModelChanged((com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyItemViewModel) object, fieldId);
            case 3 :
                return onBtnBackgroundChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onBtnTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public BindThirdPartyItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 4 views into an array indexed by their binding tags: 0 is the root, 1
    // the icon, 2 the name and 3 the button, as the casts in the private constructor show.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private BindThirdPartyItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots and matches the five cases in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags were only needed by mapBindings to find these views; they are cleared now that
        // the fields hold direct references.
        this.bindButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. With no model set yet, the views receive null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is in every mask in executeBindings, so this bit
                // alone refreshes every view.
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

    /**
     * Only fieldId 0 marks bit 0x1. Any other property id leaves the flags as they are and returns
     * false. The same pattern repeats with bits 0x2, 0x4, 0x8 and 0x10 below.
     */
    private boolean onNameTextChanged(androidx.databinding.ObservableField<java.lang.String> NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onModelChanged(com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyItemViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBtnBackgroundChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BtnBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onBtnTextChanged(androidx.databinding.ObservableField<java.lang.String> BtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the model; any other id returns false so the caller knows this layout
        // has no such variable.
        if (6 == variableId) {
            setModel((com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyItemViewModel Model) {
        // Slot 2 now listens to the new model instead of the previous one. Bit 0x4 is part of
        // every mask, so a new model re-reads all five parts.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelNameTextGet = null;
        android.graphics.drawable.Drawable modelImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelNameText = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelBtnBackground = null;
        androidx.databinding.ObservableField<java.lang.String> modelBtnText = null;
        com.lanlalin.common.command.ReplyCommand modelOnBindClickCom = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelImage = null;
        android.graphics.drawable.Drawable modelBtnBackgroundGet = null;
        java.lang.String modelBtnTextGet = null;

        // The flags are copied and zeroed in one locked step; a change arriving during the bind
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyItemViewModel model = this.mModel;
        // 0x25 is nameText 0x1, model 0x4 and full refresh 0x20. Example: if only btnText changed,
        // dirtyFlags is 0x10 and 0x10 & 0x25 is 0, so the name is not re-read.
        if ((dirtyFlags & 0x25L) != 0) {

                if (model != null) {
                    // read model.nameText
                    modelNameText = model.nameText;
                }
                // Registration runs even when modelNameText is null, so a field belonging to a
                // replaced model no longer triggers slot 0.
                updateRegistration(0, modelNameText);


                if (modelNameText != null) {
                    // read model.nameText.get()
                    modelNameTextGet = modelNameText.get();
                }
        }
        // 0x26 is image 0x2 together with the model and full-refresh bits.
        if ((dirtyFlags & 0x26L) != 0) {

                if (model != null) {
                    // read model.image
                    modelImage = model.image;
                }
                updateRegistration(1, modelImage);


                if (modelImage != null) {
                    // read model.image.get()
                    modelImageGet = modelImage.get();
                }
        }
        // onBindClick is a plain field, not an observable, so only a model change or a full
        // refresh (mask 0x24) re-reads it.
        if ((dirtyFlags & 0x24L) != 0) {

                if (model != null) {
                    // read model.onBindClick
                    modelOnBindClickCom = model.onBindClick;
                }
        }
        // 0x2c is btnBackground 0x8, model 0x4 and full refresh 0x20.
        if ((dirtyFlags & 0x2cL) != 0) {

                if (model != null) {
                    // read model.btnBackground
                    modelBtnBackground = model.btnBackground;
                }
                updateRegistration(3, modelBtnBackground);


                if (modelBtnBackground != null) {
                    // read model.btnBackground.get()
                    modelBtnBackgroundGet = modelBtnBackground.get();
                }
        }
        // 0x34 is btnText 0x10, model 0x4 and full refresh 0x20.
        if ((dirtyFlags & 0x34L) != 0) {

                if (model != null) {
                    // read model.btnText
                    modelBtnText = model.btnText;
                }
                updateRegistration(4, modelBtnText);


                if (modelBtnText != null) {
                    // read model.btnText.get()
                    modelBtnTextGet = modelBtnText.get();
                }
        }
        // The views are written only after all reads, each under the same mask as its read. When
        // the model is null, the adapters receive null values.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bindButton, modelBtnBackgroundGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.bindButton.setText(modelBtnTextGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.bindButton, modelOnBindClickCom, false);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.setDrawable(this.iconView, modelImageGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.nameText.setText(modelNameTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.nameText
        flag 1 (0x2L): model.image
        flag 2 (0x4L): model
        flag 3 (0x8L): model.btnBackground
        flag 4 (0x10L): model.btnText
        flag 5 (0x20L): null
    flag mapping end*/
}
