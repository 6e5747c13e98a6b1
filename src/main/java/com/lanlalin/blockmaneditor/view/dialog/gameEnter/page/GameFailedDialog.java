/*
 * Full-screen, non-cancelable error dialog with one message and a back button. Its click handler
 * forwards to the listener set with setOnClickListener; with no listener, the button kills the app
 * process. show and dismiss are skipped when the owning Activity is finishing, and the navigation
 * bar is hidden each time the dialog starts.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.game.DialogHelper;
import com.lanlalin.lang.LangViews;

/**
 * 游戏进程失败对话框
 */
public class GameFailedDialog extends Dialog implements View.OnClickListener {
    private Button btnBack;
    private Context context;

    private View.OnClickListener onClickListener;
    private TextView tvText;

    public GameFailedDialog(Context paramContext) {
        super(paramContext, R.style.FullScreenTheme);
        // Makes the window background transparent, so only the layout's own drawing shows over the
        // full-screen theme.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        context = paramContext;
        init(paramContext);
        initView();
    }

    private void init(Context paramContext) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Runs before setContentView in initView, because requestWindowFeature must come before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() == null) {
            return;
        }
        getWindow().setWindowAnimations(R.style.cloudDialogWindowAnim);
    }

    private void initView() {
        setContentView(R.layout.dialog_game_failed);

        tvText = findViewById(R.id.tvText);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        LangViews.setButtonText(btnBack, R.string.game_back_to_app);
    }

    public void dismiss() {
        // context must be an Activity; showing or dismissing against a finishing Activity's window
        // can throw.
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    public void onClick(View paramView) {
        if (onClickListener == null) {
            // Without a listener, ending the process is the only way out of this non-cancelable
            // dialog.
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        onClickListener.onClick(paramView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DialogHelper.setHideNavigation(this);
    }

    public GameFailedDialog setOnClickListener(View.OnClickListener paramOnClickListener) {
        this.onClickListener = paramOnClickListener;
        return this;
    }

    public GameFailedDialog setText(String text) {
        tvText.setText(text);
        return this;
    }

    public GameFailedDialog setText(int textRes) {
        LangViews.setTextViewText(tvText, textRes);
        return this;
    }

    public void show() {
        if (context != null && !((Activity) context).isFinishing()) {
            super.show();
        }
    }
}
