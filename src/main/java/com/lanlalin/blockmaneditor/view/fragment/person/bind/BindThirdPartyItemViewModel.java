/*
 * Backs one row of the channel list, exposing its name, icon, button text and button background as
 * observable fields for the row layout. A button tap sends the row's ThirdPartyInfo on
 * "token.app.third.party.click", and the screen view model handles it. The row also listens for
 * the bind success and email unbind tokens and updates its own item and button, so it redraws
 * without being rebuilt. Its handlers are dropped in onDestroy.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.lang.LangHelper;

public class BindThirdPartyItemViewModel extends ListItemViewModel<ThirdPartyInfo> {

    public static final String TAG = BindThirdPartyItemViewModel.class.getSimpleName();
    public ObservableField<String> btnText = new ObservableField<>("");
    public ObservableField<String> nameText = new ObservableField<>("");
    public ObservableField<Drawable> image = new ObservableField<>();
    public ObservableField<Drawable> btnBackground = new ObservableField<>();
    public ReplyCommand onBindClick = new ReplyCommand<>(this::onBindClick);

    public BindThirdPartyItemViewModel(Context context, ThirdPartyInfo item) {
        super(context, item);
        nameText.set(LangHelper.getString(item.getTextId()));
        // The button text and background start from the item's bound flag and change afterwards
        // only through the two message handlers.
        btnText.set(LangHelper.getString(item.isBound() ? R.string.app_bind_third_party_btn_text_bound : R.string.app_bind_third_party_btn_text));
        loadImage(item.getImageId(), image);
        loadImage(item.isBound() ? R.mipmap.app_bind_third_party_btn_bg_bound : R.mipmap.app_bind_third_party_btn_bg, btnBackground);
        initMessage();
    }

    private void onThirdPartyBound(ThirdPartyInfo thirdPartyInfo) {
        // Rows are matched by icon resource, and each channel type has its own icon. A bind
        // broadcast for Facebook therefore updates only the Facebook row.
        if (thirdPartyInfo.getImageId() == item.getImageId()) {
            item.setBound(true);
            btnText.set(LangHelper.getString(R.string.app_bind_third_party_btn_text_bound));
            loadImage(R.mipmap.app_bind_third_party_btn_bg_bound, btnBackground);
        }
    }

    /**
     * The unbind token carries no payload, so only the email row reacts and the third-party rows
     * stay as they are.
     */
    private void onEmailUnbound() {
        if (item.isEmailType()) {
            item.setBound(false);
            btnText.set(LangHelper.getString(R.string.app_bind_third_party_btn_text));
            loadImage(R.mipmap.app_bind_third_party_btn_bg, btnBackground);
        }
    }

    private void initMessage() {
        Messenger.getDefault().register(this, "token.app.third.party.bind.success", ThirdPartyInfo.class, this::onThirdPartyBound);
        Messenger.getDefault().register(this, "token.app.email.unbind.success", () -> onEmailUnbound());
    }

    public void loadImage(int resId, ObservableField<Drawable> backgroundField) {
        // Sets the field to the drawable loaded from the given resource id through the context's
        // resources.
        backgroundField.set(context.getResources().getDrawable(resId));
    }

    public void onBindClick() {
        Logger.i(TAG, "onBindClick");
        // Sends nothing if the row has no item.
        if (null != item) {
            Messenger.getDefault().send(item, "token.app.third.party.click");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }
}
