/*
 * Top-level recharge shop dialog. It binds itself to a data-bound layout with a localized title
 * and owns the ProductListModel that the layout shows. When it is constructed, it announces
 * entering the recharge page as a Messager void event. Closing cancels it only while it is
 * showing.
 */
package app.recharge.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.DialogRechargeShopBinding;
import com.lanlalin.lang.LangViews;
import com.lanlalin.messager.Messager;

public class RechargeShopDialog extends HideNavigationBarDialog {

    public ProductListModel productList;

    public ReplyCommand closeCommand = new ReplyCommand<>(() -> {
        onClose();
    });

    public RechargeShopDialog(Context context) {
        super(context);

        // initView runs before productList is created, so productList is still null when this
        // dialog is handed to the binding.
        this.initView();

        // R.string.common_no_data is passed as the model's empty-state text resource.
        productList = new ProductListModel(context, R.string.common_no_data);

        //发送进入充值页事件
        Messager.getInstance().sendVoidEvent("com.lanlalin.editor.blockmaneditor.enter.recharge.page.game");
    }

    private void onClose() {
        if (isShowing()) {
            cancel();
        }
    }

    public void initView() {
        DialogRechargeShopBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recharge_shop, null, false);
        dataBinding.setDialog(this);
        setContentView(dataBinding.getRoot());
        LangViews.setTextViewText(dataBinding.shopTitle, R.string.game_recharge_shop);
    }
}
