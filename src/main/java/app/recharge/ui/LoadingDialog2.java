/*
 * Full-screen loading dialog that plays the frame animation from its layout's image background and
 * closes itself when the app-wide Messager delivers a named void event. init registers that
 * callback under the dialog's hash code, and dismiss removes the callback and stops the animation
 * before closing.
 */
package app.recharge.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.lanlalin.common.dialog.FullScreenDialog;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.game.R;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.VoidCallback;

public class LoadingDialog2 extends FullScreenDialog {

    private AnimationDrawable animation;

    public LoadingDialog2(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        try {
            Messenger.getDefault().unregister(this);
            Messager.getInstance().unregisterByType(this.hashCode());
            // If anything before super.dismiss throws, the exception is printed and the dialog
            // stays shown.
            if (animation.isRunning()) {
                animation.stop();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setContentView(R.layout.dialog_app_loading);
        ImageView imageView = findViewById(R.id.ivLoading);
        // The cast needs the ivLoading background in dialog_app_loading to be an
        // AnimationDrawable, or a ClassCastException is thrown.
        animation = (AnimationDrawable) imageView.getBackground();
        if (!animation.isRunning()) {
            animation.start();
        }
        // The callback is keyed by hashCode so that dismiss can drop exactly this registration
        // through unregisterByType.
        Messager.getInstance().registerVoidCallback(this.hashCode(), "com.lanlalin.editor.blockmaneditor.close.loading.dialog", new VoidCallback() {
            @Override
            public void onCall() {
                if (isShowing()) {
                    // A finishing Activity is left alone; with any other context the dialog is
                    // dismissed whenever it is showing.
                    if (context instanceof Activity) {
                        if (!((Activity) context).isFinishing()) {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }

            }
        });
    }
}
