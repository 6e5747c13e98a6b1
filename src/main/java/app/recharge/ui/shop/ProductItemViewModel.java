/*
 * View model for one product row. It fills two observable label texts from localized strings when
 * it is built. Its top-up command opens the detail dialog for the row's product and reports the
 * tap as a Messager data event that carries the product id.
 */
package app.recharge.ui.shop;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.recharge.ui.detail.RechargeDetailDialog;

import com.lanlalin.center.entity.ProductEntity;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.game.R;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;

public class ProductItemViewModel extends ListItemViewModel<ProductEntity> {

    public ObservableField<String> vipSendText = new ObservableField<>();
    public ObservableField<String> gcubeText = new ObservableField<>();

    public ReplyCommand topUpCommand = new ReplyCommand<>(() -> {
        topUp();
    });


    public ProductItemViewModel(Context context, ProductEntity item) {
        super(context, item);
        this.vipSendText.set(LangHelper.getString(R.string.game_recharge_vip_send));
        this.gcubeText.set(LangHelper.getString(R.string.game_gcube));
    }

    private void topUp() {
        // The dialog is shown first, and the event is sent at once, whether or not the user later
        // confirms in the dialog.
        new RechargeDetailDialog(super.context, item).show();

        MessageData messageData = new MessageData();
        messageData.putString("ProductId", item.getProductId());
        Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.top.up.diamonds.game", messageData);
    }
}
