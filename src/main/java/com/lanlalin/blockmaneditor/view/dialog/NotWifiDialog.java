/*
 * Warns that the device is not on Wi-Fi and lets the user continue or cancel, using the
 * dialog_not_wifi layout with localized texts. The continue button closes the dialog and then runs
 * the listener given to setListener; cancel only closes it. Every change of the checkbox is
 * written to the is.show.no.wifi preference.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.dialog.FullScreenDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.lang.LangViews;

public class NotWifiDialog extends FullScreenDialog implements View.OnClickListener, CheckBox.OnCheckedChangeListener {
    private OnTwoButtonDialogClickListener listener;
    private CheckBox cbWifi;

    public NotWifiDialog(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        setContentView(R.layout.dialog_not_wifi);
        Button btnSure = (Button) findViewById(R.id.btnSure);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvDetails = (TextView) findViewById(R.id.tvDetails);
        cbWifi = (CheckBox) findViewById(R.id.cbWifi);

        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        cbWifi.setOnCheckedChangeListener(this);

        LangViews.setButtonText(btnCancel, R.string.game_cancel);
        LangViews.setButtonText(btnSure, R.string.app_to_continue);
        LangViews.setTextViewText(tvTitle, R.string.game_tip);
        LangViews.setTextViewText(tvDetails, R.string.app_not_wifi);
        LangViews.setButtonText(cbWifi, R.string.app_not_remind);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                // The dismiss request is made before the listener runs, so the listener's work
                // starts after this dialog has been told to close.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Also checks the box. If it was unchecked, CompoundButton fires onCheckedChanged for the
     * change and true is stored. Returns this for chaining; it is meant to be called after
     * construction, when cbWifi is already set.
     */
    public NotWifiDialog setListener(OnTwoButtonDialogClickListener listener) {
        this.listener = listener;
        cbWifi.setChecked(true);
        return this;
    }

    public interface OnTwoButtonDialogClickListener {
        void onClick();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedUtils.putBoolean(context, "is.show.no.wifi", isChecked);
        Logger.d("NotWifiDialog", String.valueOf(isChecked));
    }
}
