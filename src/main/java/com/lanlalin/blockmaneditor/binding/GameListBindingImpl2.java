/*
 * Binds a GameViewModel to a game-card layout, giving four click commands to three buttons and the
 * cover image. The constructor maps 18 views, passes most of them to the superclass, and forces a
 * full first bind with invalidateAll. The view model is registered as observed local field 0.
 * Replacing it through setGameViewModel and a change event from it with field id 0 both set dirty
 * bit 0x1. executeBindings then re-reads and re-attaches the commands.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel;

public class GameListBindingImpl2 extends GameListFragmentBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that carry only an id go into slots 5 to 17. Slots 0 to 4 are the tagged views
        // whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGameCoverPic, 5);
        sViewsWithIds.put(R.id.ivBackground, 6);
        sViewsWithIds.put(R.id.ivIconSpecial, 7);
        sViewsWithIds.put(R.id.imageView5, 8);
        sViewsWithIds.put(R.id.txGameDesc, 9);
        sViewsWithIds.put(R.id.txGameName, 10);
        sViewsWithIds.put(R.id.txStatusTip, 11);
        sViewsWithIds.put(R.id.textView9, 12);
        sViewsWithIds.put(R.id.lvGameType, 13);
        sViewsWithIds.put(R.id.txPass, 14);
        sViewsWithIds.put(R.id.imageView10, 15);
        sViewsWithIds.put(R.id.svPublish, 16);
        sViewsWithIds.put(R.id.svOnlineTest, 17);
    }

    public GameListBindingImpl2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Eighteen slots: 0 to 4 for tagged views, 5 to 17 for the id-only views above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }
    private GameListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The int 1 is the number of observed local fields; the view model uses slot 0. The casts
        // must follow the superclass parameter order, so reordering either side shifts views into
        // the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.donkingliang.labels.LabelsView) bindings[13]
            , (com.lanlalin.svga.svgaplayer.SVGAImageView) bindings[17]
            , (com.lanlalin.svga.svgaplayer.SVGAImageView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags removes the binding markers that mapBindings used to place these views
        // in the array.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.topLayout.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds all four clickable views, even with no view model
        // yet.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 59 is handled; anything else returns false.
            if (59 == variableId) {
                setGameViewModel((com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setGameViewModel(@Nullable com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel GameViewModel) {
        // Registering in slot 0 before storing the field routes this object's change events to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, GameViewModel);
        this.viewModel = GameViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, which the 0x3 mask in executeBindings always
                // covers.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration. Its events go to onChangeViewModel, and any other slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GameViewModel GameViewModel, int fieldId) {
        // Field id 0 is a whole-object change, so bit 0x1 is set and true is returned to request a
        // rebind. Other field ids return false because executeBindings reads only the command
        // fields directly.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps changes made during this pass for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel viewModel = this.viewModel;
        com.lanlalin.common.command.ReplyCommand viewModelOnEditGame = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnPublishGame = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnTestOnlin = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnGameDelete = null;

        // Either bit re-reads all four commands; a null view model leaves them all null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onTestOnlin
                    viewModelOnTestOnlin = viewModel.onTestOnlin;
                    // read viewModel.onPublishGame
                    viewModelOnPublishGame = viewModel.onPublishGame;
                    // read viewModel.onEditGame
                    viewModelOnEditGame = viewModel.onEditGame;
                    // read viewModel.onGameDelete
                    viewModelOnGameDelete = viewModel.onGameDelete;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setGameViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero,
            // so the test-online, publish, edit and delete commands go to the first, second and
            // third buttons and the cover image.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.firstButton, viewModelOnTestOnlin, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.secondButton, viewModelOnPublishGame, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.thirdButton, viewModelOnEditGame, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.coverImage, viewModelOnGameDelete, false);
        }
    }
    // dirty flag: 0x1 viewModel, 0x2 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
