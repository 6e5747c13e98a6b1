/*
 * Runs the game engine in its editor flavour and bridges the engine's editor requests to the app's
 * dialogs, overlays and image picker. onCreate builds the window, handler, background controller,
 * renderer and GL surface, then turns the launch intent into a StartParameter: a full multiplayer
 * set when "isMultiPlayer" is true, a test set otherwise. DoMainInit prepares the config folder
 * and a .nomedia file, then posts a copy-complete message to the handler. Picking a cover image
 * takes three steps: showEditorGallery stores the target path and size, result code 3 starts the
 * crop, and result code 69 copies the cropped file and notifies the renderer.
 */
package com.lanlalin.blockmango;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.lanlalin.blockmango.entity.StartParameter;
import com.lanlalin.center.helper.AvatarCropper;
import com.lanlalin.center.helper.DialogProvider;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.PathHelper;
import com.lanlalin.game.R;
import com.lanlalin.lang.LangHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fmod.FMOD;

public class BlockManEditorEchoesActivity extends EchoesActivity {

    /**
     * Root of the content view; it holds the GL surface and the loading, tips and progress
     * overlays, so initView must create it before the surface is added.
     */
    private BgViewController mBgViewController;
    /**
     * Destination path of the picked image, set by showEditorGallery and read back in
     * onActivityResult, both as the crop target and as the copy destination.
     */
    private String picFileAdr;
    private int picWidth;
    private int picHeight;
    private StartParameter mStartParameter;

    private long notes[] = new long[2];

    /**
     * Shared by the repeat-login message and editor dialog type 2.
     */
    private void showCustomDialog() {
        DialogProvider.getInstance().createDialog(this).show();
    }

    /**
     * Does nothing, and dispatchKeyEvent routes the back key here, so back never closes the
     * editor.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The false argument shows the tip in the loading area rather than in a dialog.
     */
    private void showEnterGameTips() {
        mBgViewController.onLoadingTips(LangHelper.getString(R.string.game_list_tip_enter_game_edit), false);
    }

    /**
     * The copied path passed by copyFile is not used; the renderer is only told that the upload
     * picture is ready.
     */
    private void applyUploadPic(Object path) {
        mGLSurfaceView.mEchoesRenderer.handleOnSetUploadPic();
    }

    /**
     * Replaces the handler built in the base onCreate, and sets isWatchAds to true so the base
     * onPause never schedules its two-minute auto-exit.
     */
    private void initData() {
        mHandler = new EchoesHandler(this);
        setWatchAds(true);
    }

    private void initMessenger() {
        // Registered with this activity as the owner, the same key onDestroy passes to unregister.
        Messenger.getDefault().register(this, "token.repeat.login", this::showCustomDialog);
    }

    /**
     * Order matters: the controller and renderer must exist before onCreateSurfaceView attaches
     * the renderer and adds the surface to the controller's root. Posting the tip delays it until
     * the root is attached.
     */
    private void initView() {
        mBgViewController = new BgViewController(this);
        mRenderer = new EchoesRenderer(this, "editor");
        FMOD.init(this);
        onCreateSurfaceView();
        //添加屏幕显示进入游戏提示
        mBgViewController.getRoot().post(this::showEnterGameTips);
        //设置根布局，用以添加切换页面后的返回图片
        setContentView(mBgViewController.getRoot());

        // This will make it so that the display doesn't go to sleep while running the game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        if (intent.getBooleanExtra("isMultiPlayer", false)) {
            String ip = intent.getStringExtra("ip");
            // A missing port or uid falls back to 0.
            short port = intent.getShortExtra("port", (short) 0);
            String nickName = intent.getStringExtra("nickName");
            long id = intent.getLongExtra("uid", 0);
            String token = intent.getStringExtra("token");
            String picUrl = intent.getStringExtra("picUrl");
            String editorUrl = intent.getStringExtra("editorUrl");
            String gameName = intent.getStringExtra("fileName");
            EchoesHelper.isShowGuide = intent.getBooleanExtra("isShowGuide", false);

            //获取地图封面信息
            String mapInfo = intent.getStringExtra("gameInfo");
            // Cover info arrives as JSON; only the keys "icon_url" and "localIconPathName" are
            // copied into EchoesHelper's static fields, and a parse error is only logged, so those
            // fields keep whatever they held before.
            if (!TextUtils.isEmpty(mapInfo)) {
                try {
                    // Parsed into a raw HashMap, so a JSON value that is not a string fails its
                    // cast at the assignment below, and the catch handles it.
                    Map<String, String> map = new Gson().fromJson(mapInfo, HashMap.class);
                    EchoesHelper.upload_cover_url = map.get("icon_url");
                    EchoesHelper.upload_cover_local_path = map.get("localIconPathName");
                    Logger.d("initView: 游戏的封面信息->" + EchoesHelper.upload_cover_url + "\n 本地 : " + EchoesHelper.upload_cover_local_path);

                } catch (Exception e) {
                    Logger.e("initView: 获取游戏的封面信息时出错");
                }

            }
            // Screen size is taken from the renderer at this moment, before the surface has
            // started drawing.
            mStartParameter = StartParameter.create(getResPath(), getConfigPath(),
                    ip, port, nickName, id, token, picUrl,
                    mRenderer.getScreenWidth(), mRenderer.getScreenHeight(), editorUrl);
            mStartParameter.gameName = gameName;

        } else {
            // A launch without the multiplayer flag gets test parameters built from the two paths
            // alone.
            mStartParameter = StartParameter.createTest(getResPath(), getConfigPath());
        }

        EchoesHelper.init(this);
    }

    private void applyPicUrl(String url) {
        mGLSurfaceView.mEchoesRenderer.handleOnSetPicUrl(url);
    }

    /**
     * 杀死应用进程
     */
    private void killAppProcess() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的app
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo rappinfo : runningAppProcesses) {
            // 进程名称
            String processName = rappinfo.processName;

            if (TextUtils.equals(processName, getPackageName())
                    || TextUtils.equals(processName, getPackageName() + ".EditorServices")) {
                Process.killProcess(rappinfo.pid);
            }
        }
    }

    /**
     * The base DoMainInit is empty. Here mkdirs is called only when the config folder is missing,
     * and its result is not checked. The message with what 4 and a CopyComplete object is the same
     * one the base mChildHandler posts after a native update returns 1, and this one also carries
     * the flavour "editor".
     */
    @Override
    public void DoMainInit() {
        super.DoMainInit();

        String configPath = getConfigPath();

        File mfile = new File(configPath);
        if (!mfile.exists()) {
            mfile.mkdirs();
        }
        makeNomediaFile(getSDCardPath());
        Message msg = new Message();
        msg.what = 4;
        EchoesHandler.CopyComplete complete = new EchoesHandler.CopyComplete();
        msg.obj = complete;
        Bundle bundle = new Bundle();
        bundle.putString("game_flavor", "editor");
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void RemoveLoadingView() {
        mBgViewController.RemoveLoadingView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is consumed; the matching ACTION_UP and every other key go on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public String getConfigPath() {
        // Built on the editor root, for example root "/r" gives "/r/config/", always with a
        // trailing slash.
        return getSDCardPath() + "/config/";
    }

    public String getResPath() {
        // getDir creates the private app folder "resourcesv2" when it is missing (mode 0 is
        // private); a trailing slash is appended.
        return getDir("resourcesv2", 0).getPath() + "/";
    }

    public String getSDCardPath() {
        return PathHelper.getRootPathEditor();
    }

    public StartParameter getStartParameter() {
        return mStartParameter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every attached fragment sees each result before this activity handles codes 3 and 69.
        // Any exception along the way is printed and swallowed.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            switch (requestCode) {
                case 3:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // From Android N the picked content Uri is handed to the cropper as
                            // is; below N it is first converted to a file Uri.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                AvatarCropper.getInstance().startCropTo(uri, this, picFileAdr, picWidth, picHeight, 69);
                            } else {
                                uri = AvatarCropper.getInstance().toFileUri(this, uri);
                                AvatarCropper.getInstance().startCropTo(uri, this, picFileAdr, picWidth, picHeight, 69);
                            }
                        }
                    }
                    break;
                case 69:
                    if (resultCode == RESULT_OK) {
                        // The crop is read from the icon cut path plus the last segment of
                        // picFileAdr, slash included. For example "/a/b/cover.png" gives
                        // getIconCutPath() + "/cover.png", which is copied to "/a/b/cover.png"
                        // before applyUploadPic runs.
                        AvatarCropper.getInstance().copyFile(new File(PathHelper.getIconCutPath() + picFileAdr.substring(picFileAdr.lastIndexOf("/"))).getPath(), new File(picFileAdr).getPath(), this::applyUploadPic);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already set up the engine environment and the message
        // subscriptions. initWindow then applies fullscreen before initView calls setContentView.
        super.onCreate(savedInstanceState);
        initWindow();
        initData();
        initView();
        initMessenger();
    }

    /**
     * The surface receives the renderer created in initView and the current handler, so both must
     * be assigned before this call.
     */
    public void onCreateSurfaceView() {
        mGLSurfaceView = new EchoesGLSurfaceView(this);
        mGLSurfaceView.setEchoesRenderer(mRenderer);
        mGLSurfaceView.SetMainHandler(mHandler);
        mBgViewController.addSurfaceView(mGLSurfaceView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onLoadMapComplete() {
        // The base method logs analytics and chooses the ads and permission triggers; only after
        // that is the loading overlay removed.
        super.onLoadMapComplete();
        RemoveLoadingView();
        Logger.e("game---", "onLoadMapComplete");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onLoadingTips(String tips, boolean showInDialog) {
        mBgViewController.onLoadingTips(tips, showInDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Called by the base jumpToAppPage just before finish. It snapshots the whole window as the
     * background image and shrinks the GL surface to 0×0, so the static picture stays on screen
     * while the activity closes. If the snapshot is null, nothing changes.
     */
    @Override
    protected void setStaticBgBeforeClose() {
        Bitmap bitmap = CommonHelper.getViewBitmap(getWindow().getDecorView());
        if (bitmap != null) {
            mBgViewController.changeBgBitmap(bitmap);
            Logger.d("setStaticBgBeforeClose: 复制返回时的界面当做静态页面，避免退出时闪屏");
            ViewGroup.LayoutParams layoutParams = mGLSurfaceView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            mGLSurfaceView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showEditTextDialog(String tips, String text, int currentType, int MaxChars, int left, int top) {
        // The edit box is built by the handler from an EditBoxMessage sent with what 2, not built
        // here.
        Message msg = new Message();
        msg.what = 2;
        EchoesHandler.EditBoxMessage editBoxMessage = new EchoesHandler.EditBoxMessage(tips, text, currentType, MaxChars, left, top);
        msg.obj = editBoxMessage;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showEditorDialog(int type) {
        super.showEditorDialog(type);
        // Type codes: 0 dismisses the dialog, 1 asks for a picture URL that is passed to
        // applyPicUrl, 2 shows the custom dialog, 3 adds and 4 removes the loading overlay; any
        // other value only runs the empty base method.
        if (type == 0) {
            DialogProvider.getInstance().dismissDialog(this);
        } else if (type == 1) {
            DialogProvider.getInstance().showInputDialog(getSupportFragmentManager(), this::applyPicUrl);
        } else if (type == 2) {
            showCustomDialog();
        } else if (type == 3) {
            addLoadingView();
        } else if (type == 4) {
            RemoveLoadingView();
        }
    }

    @Override
    public void addLoadingView() {
        mBgViewController.addLoadingView();
    }

    @Override
    public void showEditorGallery(String file, int width, int height) {
        // These fields must be stored before the pick request, because onActivityResult reads them
        // when codes 3 and 69 return.
        this.picFileAdr = file;
        this.picWidth = width;
        this.picHeight = height;
        AvatarCropper.getInstance().requestPickImage(this, 3);
        Logger.e("showEditorGallery---", file + " " + width + " " + height);
    }

    @Override
    public void showEditorProgressBar(boolean showProgress, int titlecode, int descriptionCode, int progressBarstatus) {
        mBgViewController.showEditorProgressBar(showProgress, titlecode, descriptionCode, progressBarstatus);
    }

    /**
     * 防止生成的图片在图库中看到
     */
    private void makeNomediaFile(String path) {
        // Creates an empty ".nomedia" file in the given folder. An existing file is left alone,
        // and a failed create is only printed.
        File file = new File(path, ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
