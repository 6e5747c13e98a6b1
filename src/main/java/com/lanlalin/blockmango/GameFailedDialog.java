/*
 * Shows a full-screen failure dialog with a transparent background, a text line and a back button.
 * A click on the button goes to the listener the caller set, or ends the app's own process when
 * none is set. show and dismiss only act while the owning Activity is not finishing. The setters
 * return the dialog so calls can be chained.
 */
package com.lanlalin.blockmango;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlalin.common.R;

public class GameFailedDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvText;
    private Button btnBack;
    private View.OnClickListener onClickListener;

    public GameFailedDialog(Context context) {
        super(context, R.style.FullScreenTheme);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        // init must run before initView because requestWindowFeature has to be called before
        // setContentView adds the content.
        this.init(context);
        this.initView();
    }

    private void init(Context context) {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.cloudDialogWindowAnim);
        }
    }

    private void initView() {
        this.setContentView(com.lanlalin.game.R.layout.dialog_game_failed);
        // tvText is found here in the constructor, so setText works right after construction.
        tvText = (TextView) findViewById(com.lanlalin.game.R.id.tvText);
        btnBack = (Button) findViewById(com.lanlalin.game.R.id.btnBack);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Skipped when the context is null or its Activity is finishing, so the dialog window is
        // not touched while that Activity is going away.
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the back button kills the current process, so callers that want the
        // app to keep running must set one.
        if (onClickListener == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        onClickListener.onClick(v);
    }

    public GameFailedDialog setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public GameFailedDialog setText(String text) {
        tvText.setText(text);
        return this;
    }

    public GameFailedDialog setText(int resId) {
        tvText.setText(context.getResources().getText(resId));
        return this;
    }

    @Override
    public void show() {
        if (context != null && !((Activity) context).isFinishing()) {
            super.show();
        }
    }

}
