/*
 * Shows a screenshot bitmap in a dialog and offers saving it to storage or handing it to one of
 * three share targets. The constructor first inserts the bitmap into the system image store to get
 * the content Uri that each share intent carries. It then registers a dismiss callback, inflates
 * the data-bound layout and displays the image. Layout buttons reach the handlers through the
 * public ReplyCommand fields, since the binding receives this dialog as its handler. onStop
 * unregisters the callback and recycles the bitmap.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.TAgentEventUtil;
import com.lanlalin.common.utils.ToastUtils;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.DialogScreenshotShareBinding;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.VoidCallback;

import java.io.ByteArrayOutputStream;

public class ScreenshotShareDialog extends HideNavigationBarDialog {

    private Bitmap bmp;
    private Uri shareUri;
    private DialogScreenshotShareBinding binding;
    /**
     * Event names reported to the analytics helper when saving is tapped, succeeds or fails.
     */
    private String SHARE_SAVE_CLICK = "share_save_click";
    private String SHARE_SAVE_SUCCESS = "share_save_success";
    private String SHARE_SAVE_FAILED = "share_save_failed";

    /**
     * If inserting the image or parsing its Uri throws, a toast is shown and the dialog is
     * cancelled before the callback, view or image are set up.
     */
    public ScreenshotShareDialog(Context context, Bitmap shareBitmap) {
        super(context);
        this.bmp = shareBitmap;
        try {
            shareUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), this.bmp, null, null));
        } catch (Exception e) {
            ToastUtils.showLongToast(context, R.string.game_screen_dialog_failed);
            cancel();
            return;
        }
        initReceiver(context);
        initView();
        showScreenShot();
    }

    private void saveScreenshot(Bitmap bitmap) {
        // The current time in milliseconds gives each save a new file name. The callback either
        // logs success and toasts, or logs failure and shows the no-sdcard message.
        CommonHelper.saveBitmap(context, bitmap, "BlockManGo_" + System.currentTimeMillis(), new CommonHelper.SaveCallback() {
            @Override
            public void onSucceed(String uri) {
                TAgentEventUtil.onEvent(context, SHARE_SAVE_SUCCESS);
                ToastUtils.showShortToast(context, R.string.game_save_success);
            }

            @Override
            public void onFailed() {
                TAgentEventUtil.onEvent(context, SHARE_SAVE_FAILED);
                ToastUtils.showShortToast(context, com.lanlalin.common.R.string.no_sdcard);
            }
        });
    }

    private void initReceiver(Context context) {
        // The callback is keyed by this dialog's hash code, the same key onStop uses to unregister
        // it. The message named here makes the dialog dismiss itself.
        Messager.getInstance().registerVoidCallback(this.hashCode(), "com.lanlalin.editor.blockmaneditor.BROADCAST.DISMISS.SCREENSHOTSHAREDIALOG", new VoidCallback() {
            @Override
            public void onCall() {
                dismiss();
            }
        });
    }


    private void initView() {
        dismiss();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_screenshot_share, null, false);

        // Gives the layout access to this dialog's public ReplyCommand fields.
        binding.setHandler(this);

        setContentView(binding.getRoot());
    }

    private void onClose() {
        if (isShowing()){
            cancel();
        }
    }
    private void onSaveClick() {
        TAgentEventUtil.onEvent(context, SHARE_SAVE_CLICK);
        // Saving runs off the main thread on a copy, so the bitmap write does not block the UI
        // and is unaffected when onStop recycles the original.
        final Bitmap saveBmp = bmp.copy(bmp.getConfig(), false);
        AsyncTask.execute(() -> saveScreenshot(saveBmp));
    }

    public ReplyCommand onCloseClick = new ReplyCommand(() -> onClose());

    public ReplyCommand onShareFaceBookClickCommand = new ReplyCommand(() -> onShareFaceBookClick());

    /**
     * Sends an implicit intent with a fixed action and category, plus the stored image's Uri.
     * shareClass tells the receiver which target to use: 0 here, 1 for the Google button and 2 for
     * the Twitter one.
     */
    private void onShareFaceBookClick() {
        Intent intent = new Intent();
        intent.setAction("com.lanlalin.transparent.proxy");
        intent.addCategory("show.transparent.pid");
        intent.putExtra("shareUri", shareUri);
        intent.putExtra("shareClass", 0);
        context.startActivity(intent);
    }

    public ReplyCommand onShareGoogleClickCommand = new ReplyCommand(() -> onShareGoogleClick());

    private void onShareGoogleClick() {
        Intent intent = new Intent();
        intent.setAction("com.lanlalin.transparent.proxy");
        intent.addCategory("show.transparent.pid");
        intent.putExtra("shareUri", shareUri);
        intent.putExtra("shareClass", 1);
        context.startActivity(intent);
    }

    public ReplyCommand onShareTwitterClickCommand = new ReplyCommand(() -> onShareTwitter());

    private void onShareTwitter() {
        Intent intent = new Intent();
        intent.setAction("com.lanlalin.transparent.proxy");
        intent.addCategory("show.transparent.pid");
        intent.putExtra("shareUri", shareUri);
        intent.putExtra("shareClass", 2);
        context.startActivity(intent);
    }

    public ReplyCommand onSaveClickCommand = new ReplyCommand(() -> onSaveClick());

    private void showScreenShot() {
        // The bitmap is encoded to PNG bytes in memory, and Glide loads those bytes into the
        // layout's image view.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        Glide.with(context)
                .load(bytes)
                .into(binding.screenshot);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Messager.getInstance().unregisterByType(this.hashCode());
        // Recycles the bitmap only when it still exists and has not been recycled, then drops the
        // reference.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            bmp = null;
        }
        bmp = null;
    }
}
