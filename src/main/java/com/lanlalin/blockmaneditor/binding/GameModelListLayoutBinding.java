/*
 * Binds the game model list screen to a GameModelViewModel. The view model's commands go to the
 * icon, the add button and the search button, its list layout and list model feed a
 * DataRecyclerView, and the same object is handed to the included title bar as its TitleViewModel.
 * Observable field 0 is the view model and field 1 is the title bar binding, and onFieldChange
 * turns their notifications into dirty bits. executeBindings updates this layout from those bits
 * and then runs the title bar's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the title bar so both layouts stay in step.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelListLayout;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelListModel;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelViewModel;
import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public class GameModelListLayoutBinding extends GameModelFragmentBinding {

    /**
     * Describes the included title layout: in the root (index 0), slot 6 holds the binding for
     * app_inclue_title.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 means the view model changed, 0x2 the title bar changed, and 0x4 a full rebind.
     * The initial -1 is replaced by 0x4 in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        // The size of 8 matches the eight slots passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0, new String[]{"app_inclue_title"}, new int[]{6}, new int[]{R.layout.app_inclue_title});
        viewsWithIds = new SparseIntArray();
        // Only the tip text is found by ID. Slots 1–5 are reached through binding tags, and slot 6
        // is the include.
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.txModelTip, 7);
    }

    public GameModelListLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private GameModelListLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 2 is the number of observable-field slots onFieldChange handles: 0 for the view model
        // and 1 for the title bar.
        super(bindingComponent, view, 2
                , (AppCompatImageView) objects[2]
                , (TitleBarBinding) objects[6]
                , (AppCompatButton) objects[5]
                , (EditText) objects[1]
                , (AppCompatButton) objects[4]
                , (DataRecyclerView) objects[3]
                , (TextView) objects[7]
        );
        this.icon.setTag((Object) null);
        // Registers this binding as the title bar's container, so a rebind the title bar requests
        // is routed through this binding.
        setContainedBinding(this.titleBar);
        this.addButton.setTag((Object) null);
        this.searchInput.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.searchButton.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setGameModelViewModel(GameModelViewModel gameModelViewModel) {
        // Registering as field 0 sends later change notifications from the view model to
        // onViewModelChange; registering null drops the previous listener.
        updateRegistration(0, gameModelViewModel);
        this.viewModel = gameModelViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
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
        GameModelViewModel viewModel = this.viewModel;


        ReplyCommand onCreateGame = null;
        ReplyCommand onOnlinTest = null;
        ReplyCommand onCreateName = null;
        GameModelListLayout listLayout = null;
        GameModelListModel gameModelListModel = null;


        // Mask 5 is bits 0x1 and 0x4: a new or changed view model, or a full rebind. A title bar
        // bit (0x2) on its own does not match it.
        if ((dirtyFlagsOrigin & 5L) != 0 && viewModel != null) {
            onCreateGame = viewModel.onCreateGame;
            onOnlinTest = viewModel.onOnlinTest;
            gameModelListModel = viewModel.gameModelListModel;
            listLayout = viewModel.listLayout;
            onCreateName = viewModel.onCreateName;
        }
        if ((dirtyFlagsOrigin & 5L) != 0) {
            // With a null view model every command, the list layout and the list model are null,
            // but they are still passed to the adapters.
            ViewBindingAdapters.clickCommand(this.icon, onCreateName, true);
            this.titleBar.setTitleViewModel(viewModel);
            ViewBindingAdapters.clickCommand(this.addButton, onCreateGame, false);
            ViewBindingAdapters.clickCommand(this.searchButton, onOnlinTest, false);
            // The list layout and list model go to the recycler adapter together; the other
            // arguments are fixed literals for this screen.
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.recyclerView, listLayout, gameModelListModel, 0, false, null, false, 0);
        }
        // The search input gets a null command, and only during a full rebind (bit 0x4).
        if ((dirtyFlagsOrigin & 4L) != 0) {
            ViewBindingAdapters.clickCommand(this.searchInput, null, true);
        }
        // Runs after this layout's own updates, so the title bar sees the view model it was just
        // handed.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Also invalidates the included title bar, so both layouts do a full rebind together.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending for this screen too.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((GameModelViewModel) object, i);
            case 1:
                return onTitleBarChange((TitleBarBinding) object, i);
        }
        return false;
    }

    private boolean onViewModelChange(GameModelViewModel gameModelViewModel, int i) {
        // Only change id 0, which data binding uses for "all properties", marks the view model
        // dirty. Other ids return false and do not cause a rebind.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleBarChange(TitleBarBinding titleBarBinding, int i) {
        // Same rule for the title bar: only id 0 sets bit 0x2.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so observers bound inside the title bar use the same lifecycle owner as this
        // screen.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        if (59 == variableId) {
            setGameModelViewModel((GameModelViewModel) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

}
