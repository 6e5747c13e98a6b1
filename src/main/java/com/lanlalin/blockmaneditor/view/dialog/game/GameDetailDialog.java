/*
 * Shows a dialog with one game's icon, owner name and description, taken from a GameItem that
 * newInstance stores in the fragment arguments. The layout binds to this object, so the public
 * ObservableFields feed the views and the two ReplyCommands handle the close and quick-start
 * buttons. Quick start notifies the listener set through setQuickStartListener, dismisses the
 * dialog and records an analytics event.
 */
package com.lanlalin.blockmaneditor.view.dialog.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseGameDetailDialogBinding;
import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogFragment;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.GameItem;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

public class GameDetailDialog extends CommonDialogFragment {
    /**
     * Bundle key shared by newInstance and initData. Both must use the same string, or the item is
     * not found.
     */
    private static final String TAG_GAME_ITEM = "TAG_GAME_ITEM";
    public ObservableField<String> iconUrl = new ObservableField<>("");
    public ObservableField<String> roomOwnerName = new ObservableField<>("");
    public ObservableField<String> txGameDesc = new ObservableField<>("");
    private GameItem gameItem;

    /**
     * Bound from the layout. Each command runs the referenced private method when the view
     * triggers it.
     */
    public ReplyCommand onCloseClick = new ReplyCommand(this::closeClick);
    public ReplyCommand onQuickStart = new ReplyCommand(this::quickStart);

    private OnDataListener<String> listener;

    private void closeClick() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's size comes from the dialog window and not from
        // container.
        BaseGameDetailDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.app_dialog_game_detail, null, false);
        dialogBinding.setGameDetailDialog(this);
        initData(dialogBinding);
        return dialogBinding.getRoot();
    }

    private void initData(BaseGameDetailDialogBinding dialogBinding) {
        Bundle arguments = getArguments();
        // Without arguments, the observable fields keep their empty-string defaults, and the label
        // texts below are still set.
        if (arguments != null) {
            gameItem = (GameItem) arguments.getSerializable(TAG_GAME_ITEM);
            iconUrl.set(gameItem.getIconUrl());
            roomOwnerName.set(gameItem.getRoomownerName());
            txGameDesc.set(gameItem.getDesc());

        }
        dialogBinding.onlineOwnerText.setText(LangHelper.getString(R.string.app_online_tx_game_owner));
        dialogBinding.gameDescTipText.setText(LangHelper.getString(R.string.app_online_tx_game_detail));
        dialogBinding.quickStartButton.setText(LangHelper.getString(R.string.app_online_btn_enter));
    }

    public GameDetailDialog() {
    }

    /**
     * The item travels in the arguments Bundle, which the fragment framework restores when it
     * recreates the fragment. That is why the public constructor takes no parameters.
     */
    public static GameDetailDialog newInstance(GameItem gameItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_GAME_ITEM, gameItem);
        GameDetailDialog gameDetailDialog = new GameDetailDialog();
        gameDetailDialog.setArguments(bundle);
        return gameDetailDialog;
    }

    public void setQuickStartListener(OnDataListener<String> listener) {
        this.listener = listener;
    }

    private void quickStart() {
        if (listener != null) {
            // The listener receives null, so callers only learn that quick start was pressed.
            listener.onSuccess(null);
        }
        closeClick();
        EventRouter.onEventPrimary(getContext(), "click_gameDetails_enter");
    }
}
