/*
 * Binds a GameDetailDialog to its dialog layout: the icon URL, room owner name and game
 * description come from three ObservableFields, and the quick-start and close commands come from
 * plain fields. Setting the dialog or a field change sets a bit in dirtyFlags and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, re-registers the
 * observed fields, and updates only the views whose bits are set. The bits are 0x1 for the icon
 * URL, 0x2 for the owner name, 0x4 for the description, 0x8 for a replaced dialog and 0x10 for
 * full invalidation.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.game.GameDetailDialog;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class GameDetailDialogBindingImpl extends BaseGameDetailDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 6 to 9 of the binding array by view id. mapBindings finds slots 0 to 5 from
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appCompatImageView5, 6);
        sViewsWithIds.put(R.id.llRoomOwner, 7);
        sViewsWithIds.put(R.id.txOnlineGameOwner, 8);
        sViewsWithIds.put(R.id.txGameDescTip, 9);
    }

    private final ConstraintLayout rootLayout;
    private final TextView roomOwnerText;
    private final TextView gameDescText;
    private final AppCompatButton closeButton;

    /**
     * Starts as -1 with every bit set. The constructor's invalidateAll replaces that with 0x10.
     */
    private long dirtyFlags = -1;

    public GameDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 10-slot array covers the highest slot index, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GameDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match registration slots 0, 1 and 2, used for iconUrl, roomOwnerName
        // and txGameDesc. Slots 6 to 9 fill the base's remaining view parameters.
        super(bindingComponent, root, 3,
                (ConstraintLayout) bindings[6], (AppCompatButton) bindings[4], (ImageView) bindings[1],
                (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[8]);
        // Clears the tags that mapBindings used to find these views.
        this.quickStartButton.setTag(null);
        this.gameIconImage.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roomOwnerText = (TextView) bindings[2];
        this.roomOwnerText.setTag(null);
        this.gameDescText = (TextView) bindings[3];
        this.gameDescText.setTag(null);
        this.closeButton = (AppCompatButton) bindings[5];
        this.closeButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 is part of every mask in executeBindings and
            // the other bits would add nothing.
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 59 is handled, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (59 == variableId) {
            setGameDetailDialog((GameDetailDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGameDetailDialog(@Nullable GameDetailDialog gameDetailDialog) {
        // Null is allowed. The next pass then binds null text, a null icon URL and null commands,
        // and clears the three field registrations.
        this.gameDetailDialog = gameDetailDialog;
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a new dialog refreshes every view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the icon URL, 1 the owner
        // name and 2 the description. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onIconUrlChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onRoomOwnerNameChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onTxGameDescChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onIconUrlChanged(ObservableField<String> observableField, int fieldId) {
        // ObservableField reports a change of its own value with fieldId 0. Any other id leaves
        // the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRoomOwnerNameChanged(ObservableField<String> observableField, int fieldId) {
        // Same rule as onIconUrlChanged, but marks bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTxGameDescChanged(ObservableField<String> observableField, int fieldId) {
        // Same rule, but marks bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a change that arrives during binding
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String iconUrlGet = null;
        ReplyCommand onQuickStart = null;
        java.lang.String roomOwnerNameGet = null;
        ReplyCommand onCloseClick = null;
        java.lang.String txGameDescGet = null;
        GameDetailDialog gameDetailDialog = this.gameDetailDialog;

        // 0x1f is the union of all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                // read gameDetailDialog.iconUrl
                ObservableField<String> gameDetailDialogIconUrl = null;
                if (gameDetailDialog != null) {
                    gameDetailDialogIconUrl = gameDetailDialog.iconUrl;
                }
                // Moves the slot 0 listener onto the current dialog's field, taking it off any
                // earlier one. A null field clears the slot.
                updateRegistration(0, gameDetailDialogIconUrl);


                if (gameDetailDialogIconUrl != null) {
                    // read gameDetailDialog.iconUrl.get()
                    iconUrlGet = gameDetailDialogIconUrl.get();
                }
            }
            // Commands are plain fields, so they are re-read only on a new dialog or a full
            // invalidation.
            if ((dirtyFlags & 0x18L) != 0) {

                if (gameDetailDialog != null) {
                    // read gameDetailDialog.onQuickStart
                    onQuickStart = gameDetailDialog.onQuickStart;
                    // read gameDetailDialog.onCloseClick
                    onCloseClick = gameDetailDialog.onCloseClick;
                }
            }
            // Example: if only the owner name changed, dirtyFlags is 0x2. Then 0x2 & 0x1a is
            // nonzero and this block runs, while 0x2 & 0x19 and 0x2 & 0x1c are zero, so the icon
            // and the description are left alone.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read gameDetailDialog.roomOwnerName
                ObservableField<String> gameDetailDialogRoomOwnerName = null;
                if (gameDetailDialog != null) {
                    gameDetailDialogRoomOwnerName = gameDetailDialog.roomOwnerName;
                }
                updateRegistration(1, gameDetailDialogRoomOwnerName);


                if (gameDetailDialogRoomOwnerName != null) {
                    // read gameDetailDialog.roomOwnerName.get()
                    roomOwnerNameGet = gameDetailDialogRoomOwnerName.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read gameDetailDialog.txGameDesc
                ObservableField<String> gameDetailDialogTxGameDesc = null;
                if (gameDetailDialog != null) {
                    gameDetailDialogTxGameDesc = gameDetailDialog.txGameDesc;
                }
                updateRegistration(2, gameDetailDialogTxGameDesc);


                if (gameDetailDialogTxGameDesc != null) {
                    // read gameDetailDialog.txGameDesc.get()
                    txGameDescGet = gameDetailDialogTxGameDesc.get();
                }
            }
        }
        // The root layout and closeButton both get onCloseClick, so a tap on either one runs the
        // same command.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.clickCommand(this.quickStartButton, onQuickStart, false);
            ViewBindingAdapters.clickCommand(this.rootLayout, onCloseClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, onCloseClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes the icon URL, which is null when the dialog or field is missing, and
            // R.mipmap.app_img_model_updating to the shared loader along with fixed options.
            ImageViewBindingAdapters.loadImage(this.gameIconImage, iconUrlGet, 0, R.mipmap.app_img_model_updating, true, true, true, true, 5f, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.roomOwnerText, roomOwnerNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.gameDescText, txGameDescGet);
        }
    }

}
