/*
 * Dialog that shows the app and engine version text and lets the user copy it to the clipboard.
 * The init override inflates the binding and wires the commands, and initData then fills the texts
 * from that binding, so it needs init to have run first.
 */
package com.lanlalin.blockmaneditor.view.fragment.person;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.AboutUsDialogBinding;
import com.lanlalin.blockmaneditor.utils.ClipboardUtils;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangHelper;

public class AboutUsDialog extends HideNavigationBarDialog {
    private String versionFormat;
    private AboutUsDialogBinding binding;

    public ReplyCommand onCloseClick = new ReplyCommand<>(this::clickClose);
    public ReplyCommand onCopyVerDetail = new ReplyCommand<>(this::copyVerDetail);

    public AboutUsDialog(Context context) {
        super(context);
        initData();
    }

    private void clickClose() {
        dismiss();
    }

    private void copyVerDetail() {
        // This copies exactly the text shown, confirms with a toast, and then closes the dialog.
        ClipboardUtils.copyToClipboard((Activity) context, binding.versionDetailText.getText().toString(), "KEY_VERDETAIL");
        TipToast.showPositiveToast(context, R.string.app_person_info_tip_copy_finished);
        dismiss();
    }

    private void initData() {
        binding.versionTitleText.setText(LangHelper.getString(R.string.app_person_info_title_app_version));
        versionFormat = LangHelper.getString(R.string.app_person_info_app_version_format);
        String engineNum = String.valueOf(EngineEnv.v2().getEngineVersion());

        // The format gets two arguments: the fixed app version string and the engine version
        // number turned into text. With an engine version of 5, the placeholders receive "1.9.2"
        // and "5".
        String versionDetail = String.format(
                versionFormat,
                "1.9.2",
                engineNum);

        binding.versionDetailText.setText(versionDetail);
        binding.copyVersionButton.setText(LangHelper.getString(R.string.app_person_info_btn_copy));
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout is inflated without a parent. setAboutUsDialog exposes onCloseClick and
        // onCopyVerDetail to the layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_about_us, null, false);
        binding.setAboutUsDialog(this);
        setContentView(binding.getRoot());
    }
}
