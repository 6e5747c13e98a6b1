/*
 * Confirmation dialog for one product. It inflates a data-bound layout and binds itself as the
 * layout's dialog variable, so the layout can call the close and recharge commands, and it sets
 * localized label texts. Recharging sends the product id as a Messager data event and does no
 * payment here, while closing cancels the dialog if it is showing.
 */
package app.recharge.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.center.entity.ProductEntity;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.DialogRechargeDetailBinding;
import com.lanlalin.lang.LangViews;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;

public class RechargeDetailDialog extends HideNavigationBarDialog {

    public ProductEntity product;

    public ReplyCommand closeCommand = new ReplyCommand<>(() -> {
        onClose();
    });

    public ReplyCommand rechargeCommand = new ReplyCommand<>(() -> {
        recharge();
    });

    public RechargeDetailDialog(Context context, ProductEntity product) {
        super(context);
        // The product is assigned before initView, so it is already in place when the dialog is
        // handed to the binding.
        this.product = product;
        this.initView();
    }

    private void recharge() {
        // A null product, or any failure while building or sending the message, is caught and
        // printed; the dialog stays open and nothing is sent.
        try {
            MessageData messageData = new MessageData();
            messageData.putString("ProductId", product.getProductId());
            Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.game.recharge", messageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onClose() {
        // The isShowing check makes repeated close taps harmless once the dialog is gone.
        if (isShowing()) {
            cancel();
        }
    }

    public void initView() {
        DialogRechargeDetailBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recharge_detail, null, false);
        dataBinding.setDialog(this);
        setContentView(dataBinding.getRoot());
        // Each label is filled through LangViews from a string resource, so its text comes from
        // the language helper and not from the layout.
        LangViews.setTextViewText(dataBinding.settlementText, R.string.game_recharge_settlement);
        LangViews.setTextViewText(dataBinding.googleText, R.string.game_recharge_google);
        LangViews.setTextViewText(dataBinding.accountText, R.string.game_recharge_account);
        LangViews.setTextViewText(dataBinding.goodsText, R.string.game_recharge_goods);
        LangViews.setTextViewText(dataBinding.payText, R.string.game_recharge_pay);
    }
}
