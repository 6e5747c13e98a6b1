/*
 * Binds a GameViewModel to a game list item by wiring its three click commands onto the three
 * buttons inherited from GameActionsBinding. The model is observed: setViewModel registers it as
 * local field 0, so a change reported with field id 0 sets dirty bit 0x1 and leads to a rebind,
 * just as assigning a new model does. executeBindings snapshots mDirtyFlags, reads onTestOnlin,
 * onPublishGame and onEditGame, and passes them to ViewBindingAdapters.clickCommand. Bit 0x2 marks
 * a full invalidation.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class GameListItemBinding extends GameActionsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fills slots 4 to 13 of the mapBindings array by view id. Slots 0 to 3 hold the root
        // layout and the three buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGameCoverPic, 4);
        sViewsWithIds.put(R.id.textView6, 5);
        sViewsWithIds.put(R.id.txGameName, 6);
        sViewsWithIds.put(R.id.textView10, 7);
        sViewsWithIds.put(R.id.textView9, 8);
        sViewsWithIds.put(R.id.textView8, 9);
        sViewsWithIds.put(R.id.txGameCreateTime, 10);
        sViewsWithIds.put(R.id.txIsOnLine, 11);
        sViewsWithIds.put(R.id.txPass, 12);
        sViewsWithIds.put(R.id.imageView9, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set at first, so hasPendingBindings stays true until the first bind clears it.
     */
    private long mDirtyFlags = -1L;

    public GameListItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private GameListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons come from slots 3, 2 and 1, in that order, so firstButton is slot 3 and
        // thirdButton is slot 1. The local field count of 1 is the view model watched under id 0.
        super(bindingComponent, root, 1, (Button) bindings[3], (Button) bindings[2], (Button) bindings[1], (ImageView) bindings[13], (ImageView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10],
                (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[12]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues an initial bind, so the buttons receive their commands (null while no model is
        // set) straight away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setViewModel((GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model registered in setViewModel; any other local id
                // returns false.
                return onChangeGameViewModel((GameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameViewModel(GameViewModel GameViewModel, int fieldId) {
        // Only field id 0 marks the item dirty. Any other field id returns false, so no rebind
        // follows from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(GameViewModel GameViewModel) {
        // Registering before storing moves the change listener from the previous model to this
        // one, so the old model no longer marks this binding dirty.
        updateRegistration(0, GameViewModel);
        this.gameViewModel = GameViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand viewModelOnEditGame = null;
        ReplyCommand viewModelOnPublishGame = null;
        ReplyCommand viewModelOnTestOnlin = null;
        GameViewModel GameViewModel = this.gameViewModel;
        if ((dirtyFlags & 0x3L) != 0) {



            if (GameViewModel != null) {
                // read viewModel.onEditGame
                viewModelOnEditGame = GameViewModel.onEditGame;
                // read viewModel.onPublishGame
                viewModelOnPublishGame = GameViewModel.onPublishGame;
                // read viewModel.onTestOnlin
                viewModelOnTestOnlin = GameViewModel.onTestOnlin;
            }
        }
        // Example: after setViewModel the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so all three
        // buttons are rebound. A null model gives null commands for all three.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.clickCommand(this.firstButton, viewModelOnTestOnlin, false);
            ViewBindingAdapters.clickCommand(this.secondButton, viewModelOnPublishGame, false);
            ViewBindingAdapters.clickCommand(this.thirdButton, viewModelOnEditGame, false);
        }
    }
}
