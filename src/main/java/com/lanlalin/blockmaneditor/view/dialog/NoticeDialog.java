/*
 * Shows a localized notice in a dialog whose layout binds to this object's title, content and
 * isAcceptBtnShow fields and to its onCloseClick command. The superclass constructor is expected
 * to run init first, which inflates the layout and sets binding. The constructor then calls
 * initData, which wires the scroll button and fills title and content from LangManager.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.NoticeDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangManager;
import com.lanlalin.lang.LangViews;

public class NoticeDialog extends HideNavigationBarDialog {

    /**
     * Set only in init. It has no initializer, because one would run after the superclass
     * constructor and wipe the value that init stored.
     */
    private NoticeDialogBinding binding;

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");
    public ObservableField<Boolean> isAcceptBtnShow = new ObservableField<>(false);

    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    public NoticeDialog(Context context) {
        super(context);
        initData();
    }

    private void scrollNoticeContent(View view) {
        binding.scrollView.smoothScrollBy(0, 50);
    }

    private void changeStyle() {
        isAcceptBtnShow.set(true);
    }

    private void initData() {
        setContentDown();
        LangViews.setButtonText(binding.confirmButton, R.string.app_confirm);
        content.set(LangManager.getInstance().getText(context, R.string.app_tip_publish_game_notice));
        title.set(LangManager.getInstance().getText(context, R.string.app_announce_tx_title));
    }

    /**
     * Makes cancelButton scroll the content 50 pixels down per tap instead of closing the dialog;
     * closing goes through onCloseClick.
     */
    private void setContentDown() {
        if (binding != null) {
            binding.cancelButton.setOnClickListener((view) -> {
                scrollNoticeContent(view);
            });
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_notice, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }
}
