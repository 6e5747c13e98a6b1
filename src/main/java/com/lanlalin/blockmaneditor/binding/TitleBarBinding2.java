/*
 * Binds the reusable title bar to a TitleViewModel: the view model's titleName ObservableField
 * fills the title text, and its onBack command is attached to the back button. The view model is
 * registered as observable field 1 when it is set. Each executeBindings pass registers the current
 * titleName field as field 0, so replacing either the view model or the title string schedules a
 * rebind. The game model list screen includes this bar, hands it its view model and runs the bar's
 * bindings from its own pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class TitleBarBinding2 extends TitleBarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No IDs are needed; all three views are found through binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final AppCompatTextView titleText;
    /**
     * Bits: 0x1 means the title string changed, 0x2 the view model changed, and 0x4 a full rebind.
     */
    private long dirtyFlags = -1L;

    public TitleBarBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private TitleBarBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Two observable-field slots: 0 for the titleName field and 1 for the view model.
        super(bindingComponent, view, 2
                , (ConstraintLayout) objects[0]
                , (ImageView) objects[1]
        );
        this.rootLayout.setTag((Object) null);
        this.backButton.setTag((Object) null);
        this.titleText = (AppCompatTextView) objects[2];
        this.titleText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, which both masks in executeBindings include.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
            case 0:
                return onTitleNameChange((ObservableField<String>) object, i);
            case 1:
                return onTitleViewModelChange((TitleViewModel) object, i);
        }
        return false;
    }

    private boolean onTitleNameChange(ObservableField<String> observableField, int i) {
        // ObservableField.set notifies with id 0, so any new title string lands here and sets bit
        // 0x1.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleViewModelChange(TitleViewModel titleViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitleViewModel(TitleViewModel titleViewModel) {
        // Registering as field 1 routes this view model's change notifications to
        // onTitleViewModelChange; null removes the old listener.
        updateRegistration(1, titleViewModel);
        this.viewModel = titleViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized (this) {
            dirtyFlagsOrigin = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ObservableField<String> titleName = null;
        TitleViewModel viewModel = this.viewModel;


        String titleNameString = null;

        ReplyCommand onBack = null;

        // Mask 7 matches any bit. Every change refreshes the title text, because a new view model
        // may carry a different titleName field.
        if ((dirtyFlagsOrigin & 7) != 0) {
            // Mask 6 leaves out 0x1, so a change to the title string alone does not touch the back
            // button's command.
            if ((dirtyFlagsOrigin & 6) != 0) {
                if (viewModel != null) {
                    onBack = viewModel.onBack;
                }
            }
            if (viewModel != null) {
                titleName = viewModel.titleName;
            }
            // Registration runs even when titleName is null, which removes the listener from the
            // previous field.
            updateRegistration(0, titleName);

            if (titleName != null) {
                // Example: setting titleName to "Models" sets 0x1, and the next pass writes
                // "Models" to the text without rebinding the back button.
                titleNameString = titleName.get();
            }
        }
        if ((dirtyFlagsOrigin & 6) != 0) {
            ViewBindingAdapters.clickCommand(this.backButton, onBack, true);
        }
        if ((dirtyFlagsOrigin & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleNameString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        // Id 59 is the same one the including screen's setters use; any other id returns false.
        if (59 == variableId) {
            setTitleViewModel((TitleViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
