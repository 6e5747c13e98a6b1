/*
 * Binds a game list screen. A title bar and an empty-state view come from included layouts, while
 * a recycler view, an add icon and a creation-time label are bound directly from a game view
 * model. setGameViewModel stores the model, observes it under local id 2 and sets bit 0x4.
 * executeBindings then reads the model's layout, list model and add command, observes its
 * gameCreateTime field under local id 1, and pushes the values into the views and into both
 * included bindings. The included bindings are invalidated, queried for pending work and given the
 * lifecycle owner together with this one.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameListLayout;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameListModel;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameViewModel;
import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public class GameListBindingImpl extends GameListFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total. The root container at index 0 includes the title layout into slot
        // 6, and the frame at index 2 includes the game list part into slot 5; these two slots
        // become the titleBar and emptyView child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"app_inclue_title"}, new int[]{6}, new int[]{R.layout.app_inclue_title});
        sIncludes.setIncludes(2, new String[]{"app_part_game_list"}, new int[]{5}, new int[]{R.layout.app_part_game_list});
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout container;
    private final FrameLayout gameListContainer;

    // dirty flag
    private  long dirtyFlags = -1L;
    public GameListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GameListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids handled by onFieldChange, 0 through 3.
        super(bindingComponent, root, 4
            , (TitleBarBinding) bindings[6]
            , (DataRecyclerView) bindings[1]
            , (GameListFragmentBinding2) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // Marking the included bindings as contained ties them to this binding, so their rebind
        // requests are routed through it.
        setContainedBinding(this.titleBar);
        this.gameList.setTag(null);
        setContainedBinding(this.emptyView);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.gameListContainer = (FrameLayout) bindings[2];
        this.gameListContainer.setTag(null);
        this.iconView.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so a full refresh also redraws the title bar
        // and the empty view.
        emptyView.invalidateAll();
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work for this one.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setGameViewModel((GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameViewModel(GameViewModel gameViewModel) {
        updateRegistration(2, gameViewModel);
        this.gameViewModel = gameViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to both included bindings so all three share it.
        emptyView.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameList((GameListFragmentBinding2) object, fieldId);
            case 1 :
                return onChangeGameViewModelGameCreateTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeGameViewModel((GameViewModel) object, fieldId);
            case 3 :
                return onChangeTitle((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1 (case 0) and 0x8 (case 3, see onChangeTitle) appear in neither mask used by
     * executeBindings. They only make hasPendingBindings report true and cause a rebind request.
     */
    private boolean onChangeGameList(GameListFragmentBinding2 gameList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameViewModelGameCreateTime(ObservableField<String> gameViewModelGameCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameViewModel(GameViewModel gameViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TitleBarBinding title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameViewModel gameViewModel = this.gameViewModel;
        String gameViewModelGameCreateTimeGet = null;
        GameListLayout gameViewModelGameListLayout = null;
        ReplyCommand gameViewModelOnAddNewGame = null;
        GameListModel gameViewModelGameListModel = null;
        ObservableField<String> gameViewModelGameCreateTime = null;

        // 0x14 is the view model bit 0x4 plus invalidate-all 0x10. The layout, list model and add
        // command are re-read only when the view model itself is replaced or everything is
        // refreshed.
        if ((dirtyFlags & 0x14L) != 0) {



                if (gameViewModel != null) {
                    // read gameViewModel.gameListLayout
                    gameViewModelGameListLayout = gameViewModel.gameListLayout;
                    // read gameViewModel.onAddNewGame
                    gameViewModelOnAddNewGame = gameViewModel.onAddNewGame;
                    // read gameViewModel.gameListModel
                    gameViewModelGameListModel = gameViewModel.gameListModel;
                }

        }
        // 0x16 adds the gameCreateTime bit 0x2. For example, dirty 0x2 fails the test above (0x2 &
        // 0x14 = 0) but passes this one (0x2 & 0x16 = 0x2), so only infoText is set.
        if ((dirtyFlags & 0x16L) != 0) {


                if (gameViewModel != null) {
                    // read gameViewModel.gameCreateTime
                    gameViewModelGameCreateTime = gameViewModel.gameCreateTime;
                }
                // Re-registering on each pass moves the listener to whatever field the current
                // view model holds, and a null field clears it, so a replaced view model's old
                // field stops causing rebinds.
                updateRegistration(1, gameViewModelGameCreateTime);


                if (gameViewModelGameCreateTime != null) {
                    // read gameViewModel.gameCreateTime.get()
                    gameViewModelGameCreateTimeGet = gameViewModelGameCreateTime.get();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.titleBar.setTitleViewModel(gameViewModel);
            // With a null view model the layout and list model arguments are null; the remaining
            // arguments are fixed values.
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.gameList, gameViewModelGameListLayout, gameViewModelGameListModel, 0, false, null, false, 0);
            this.emptyView.setGameViewModel(gameViewModel);
            ViewBindingAdapters.clickCommand(this.iconView, gameViewModelOnAddNewGame, false);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A null view model or a null field leaves the label text null.
            TextViewBindingAdapter.setText(this.infoText, gameViewModelGameCreateTimeGet);
        }
        // The child bindings are flushed after their view model was set above, so they render the
        // new value in this same pass.
        executeBindingsOn(emptyView);
        executeBindingsOn(titleBar);
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): gameList
        flag 1 (0x2L): gameViewModel.gameCreateTime
        flag 2 (0x4L): gameViewModel
        flag 3 (0x8L): title
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
