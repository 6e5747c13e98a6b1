/*
 * Shows a web page inside a dialog. The address is either built from a NoticeAddressResp with the
 * current user's id and nickname, or taken as a plain URL. The page calls Android.noticeFn, which
 * reaches onButtonClick, moves to the UI thread, notifies BtnOnClickListener and dismisses the
 * dialog when autoDismiss is set. The client callbacks share the loadError flag. A page start
 * shows the spinner and clears the flag, and errors set it. Page finish or 100% progress calls
 * onLoadFinished, which shows the page or the error view.
 */
package com.lanlalin.blockmaneditor.view.dialog.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.WebViewDialogBindingImpl;
import com.lanlalin.blockmaneditor.entity.notice.NoticeAddressResp;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.lang.LangViews;

public class WebViewDialog extends HideNavigationBarDialog {


    /** 取消 */
    public static final int BTN_CANCEL = 0;
    /** 确定 */
    public static final int BTN_CONFIRM = 1;
    /** 下载 */
    public static final int BTN_DOWNLOAD = 2;

    public static final String TAG = WebViewDialog.class.getSimpleName();

    /**
     * Non-null when built from a notice response, null when built from a URL; loadUrl picks the
     * address source from this.
     */
    private NoticeAddressResp resp;
    private WebViewDialogBindingImpl binding;
    private BtnOnClickListener listener;
    /** 点击后是否自动关闭 */
    private boolean autoDismiss = true;
    /** 是否加载失败 */
    private boolean loadError = false;
    /**
     * Fetched again from loadingImage's background on every showLoadingView call.
     */
    private AnimationDrawable loadingAnim;
    /** webview 的url，此参数在 resp == null 的时候有效*/
    private String url = "";

    public ReplyCommand onCloseClick = new ReplyCommand(this::onClose);
    public ReplyCommand onReloadClick = new ReplyCommand(this::reload);

    /**
     * Bound to the error view; set to loadError by onLoadFinished and cleared by reload.
     */
    public ObservableBoolean errorViewVisible = new ObservableBoolean(false);

    private void onButtonClick(int btn, String params){
        // noticeFn arrives on the WebView's JavaScript thread, so the listener call and dismiss
        // are posted to run on the UI thread.
        binding.webView.post(() -> {
            Logger.d(TAG, "onClick:" + btn);
            if(listener != null){
                listener.onClick(this, btn, params);
            }
            if(autoDismiss){
                dismiss();
            }
        });
    }

    public WebViewDialog(Context context, NoticeAddressResp resp, BtnOnClickListener listener) {
        super(context);
        // A null response is rejected here, so resp is null only for dialogs made through the URL
        // constructor.
        if(resp == null){
            throw new IllegalArgumentException("NoticeAddressResp ==  null");
        }
        this.resp = resp;
        this.listener = listener;
        initDialogView();
    }

    public static WebViewDialog newDialog(Context context , NoticeAddressResp resp){
        return  newDialog(context, resp, null);
    }

    public static WebViewDialog newDialog(Context context , NoticeAddressResp resp, BtnOnClickListener listener){
        return new WebViewDialog(context, resp, listener);
    }

    public WebViewDialog(Context context, String url, BtnOnClickListener listener) {
        super(context);
        // A null URL becomes an empty string, so loadUrl never passes null to the WebView.
        this.url = url == null ? "" : url;
        this.listener = listener;
        initDialogView();
    }

    public static WebViewDialog newDialog(Context context , String url, BtnOnClickListener listener){
        return new WebViewDialog(context, url, listener);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_webview, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }

    private void initDialogView() {
        // binding is read here, so init must have inflated the layout before the constructor
        // reaches initDialogView.
        LangViews.setButtonText(binding.reloadButton, R.string.app_web_view_dialog_btn_reload);
        LangViews.setTextViewText(binding.errorText, R.string.app_web_view_dialog_error_text);
        //调大宽度
        setDialogWidth();
        initWebView();
    }

    private void initWebView() {
        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        //true是否使用预览模式加载界面
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(false);
        //缓存处理
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        //字体适应问题
        webView.setInitialScale(100);
        //开启javascript
        settings.setJavaScriptEnabled(true);
        //支持自动加载图片
        settings.setBlockNetworkImage(false);
        //设置dom存储
        settings.setDomStorageEnabled(true);
        //在文本区域自动换行
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //5.0以上运行混合架构
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //文字与字体
        settings.setTextZoom(100);
        //添加点击按钮监听
        webView.addJavascriptInterface(new DialogWebViewJSInterface(this::onButtonClick), "Android");
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                WebViewDialog.this.onLoadFinished();
                Logger.d(TAG, "onPageFinished");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new load shows the spinner and resets the error flag, so a failure from an
                // earlier load does not hide a later successful one.
                showLoadingView();
                loadError = false;
                Logger.d(TAG, "onPageStarted");
            }


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
                // Older overload; it only marks the failure, and onLoadFinished later decides
                // which view to show.
                loadError = true;
                //android > 6.0 onReceivedError 这个方法不调用
                if(Build.VERSION.SDK_INT >= 23){
                } else {
                    Logger.d(TAG, "onReceivedError errorCode:" + i + ", desc:" + s + ", url:"+s2);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // API 23 and later overload, reporting through WebResourceError; it likewise only
                // sets loadError.
                loadError = true;
                Logger.d(TAG, "android > 6 onReceivedError"
                        + "  errorCode:" + error.getErrorCode() + ", desc:" + error.getDescription());
            }
        });
        //获得网页进度
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Both this and onPageFinished can call onLoadFinished for one load; a second run
                // leaves the same view state.
                if(newProgress == 100){
                    onLoadFinished();
                }
            }
        });
        loadUrl();
    }

    private void onLoadFinished() {
        // The spinner is stopped and hidden before loadError picks between the page and the error
        // view.
        closeLoadingView();
        //如果加载失败则显示重新加载的btn
        binding.webView.setVisibility(loadError ? View.GONE : View.VISIBLE);
        errorViewVisible.set(loadError);
    }

    private void loadUrl() {
        // Id and nickname are read on every load, including reloads, but only the notice-response
        // path uses them.
        long userId = AccountCenter.newInstance().userId.get();
        String nickName = AccountCenter.newInstance().nickName.get();
        if (resp != null){
            binding.webView.loadUrl(resp.getRequestUrl(userId, nickName));
        }else {
            binding.webView.loadUrl(url);
        }
    }

    private void onClose() {
        // With autoDismiss false, the close command leaves the dialog open, so the owner must
        // dismiss it.
        if(autoDismiss){
            dismiss();
        }
    }

    /**
     * 重新加载
     */
    private void reload(){
        // Hides the error view at once; the WebView stays hidden until the next onLoadFinished
        // makes it visible.
        errorViewVisible.set(false);
        loadUrl();
        Logger.d(TAG, "reload");
    }

    private void showLoadingView(){
        binding.loadingImage.setVisibility(View.VISIBLE);
        // A null background skips the animation but still shows the image.
        loadingAnim = (AnimationDrawable) binding.loadingImage.getBackground();
        if(loadingAnim != null){
            loadingAnim.start();
        }
    }

    private void closeLoadingView(){
        if(loadingAnim != null){
            loadingAnim.stop();
        }
        binding.loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Stopping the animation here covers a dismiss that happens while a page is still loading.
        closeLoadingView();
        super.dismiss();
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * 设置dialog宽度
     */
    public void setDialogWidth() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.webViewContainer);
        // clWebView is limited to 88% of the container's width and 60% of its height. Cloning from
        // the container keeps all other constraints as the layout defines them.
        constraintSet.constrainPercentWidth(R.id.clWebView ,0.88f);
        constraintSet.constrainPercentHeight(R.id.clWebView ,0.6f);
        constraintSet.applyTo(binding.webViewContainer);
    }

    public interface BtnOnClickListener{
        /**
         * The dialog is passed in so that a listener can dismiss it itself when autoDismiss is
         * false.
         */
        void onClick(WebViewDialog dialog, int btn, String params);
    }
}
