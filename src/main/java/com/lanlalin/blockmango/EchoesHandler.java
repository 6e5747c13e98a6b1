package com.lanlalin.blockmango;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the engine activities. Message 1 shows a DialogMessage, message 2 an
 * EditBoxMessage whose text goes back to the renderer, and message 4 (CopyComplete) tells the GL
 * view that the resources are in place, with the flavour from the "game_flavor" data key.
 */
public class EchoesHandler extends Handler {
    private final WeakReference<EchoesActivity> mActivity;

    public EchoesHandler(EchoesActivity activity) {
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        EchoesActivity activity = mActivity.get();
        // Messages that arrive after the activity is gone or closing are dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                showDialog(activity, (DialogMessage) msg.obj);
                break;
            case 2:
                showEditBoxDialog(activity, (EditBoxMessage) msg.obj);
                break;
            case 4:
                if (activity.mGLSurfaceView != null) {
                    activity.mGLSurfaceView.onCopyComplete(msg.getData().getString("game_flavor"));
                }
                break;
            default:
                break;
        }
    }

    private void showDialog(EchoesActivity activity, DialogMessage dialogMessage) {
        new AlertDialog.Builder(activity)
                .setTitle(dialogMessage.title)
                .setMessage(dialogMessage.message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The text is handed to the renderer only on OK; cancelling leaves the engine's text as it is.
     */
    private void showEditBoxDialog(EchoesActivity activity, EditBoxMessage editBoxMessage) {
        EditText editText = new EditText(activity);
        editText.setText(editBoxMessage.content);
        new AlertDialog.Builder(activity)
                .setTitle(editBoxMessage.title)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (activity.mRenderer != null) {
                        activity.mRenderer.handleOnSetEditText(editText.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class CopyComplete {
        public CopyComplete() {
        }
    }

    public static class DialogMessage {
        public final String title;
        public final String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    /**
     * The four numbers are the engine's own input settings. The engine checks the text it gets
     * back, so only the two texts are kept.
     */
    public static class EditBoxMessage {
        public final String title;
        public final String content;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.title = title;
            this.content = content;
        }
    }
}
