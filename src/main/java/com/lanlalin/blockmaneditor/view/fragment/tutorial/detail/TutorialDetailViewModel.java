/*
 * Plays a tutorial video in an AgentWeb WebView placed inside binding.contentLayout. The
 * constructor shows a loading view, takes the URL and brief from VideoDetailInfo, and builds the
 * web view, which loads that URL. When the page reports progress 100 or finishes, the loading view
 * is removed and three scripts are run. One hides the player's top bar, one hides the pause
 * overlay on each click, and one watches play, pause and end events, calling hideTitle or
 * showTitle through the "call" bridge to toggle detailContainer. Fullscreen requests from the page
 * go through showCustomView and hideCustomView. The back key and comeBack leave fullscreen first,
 * then go back in web history, and only then leave the screen.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lanlalin.blockmaneditor.binding.TutorialDetailBinding;
import com.lanlalin.blockmaneditor.entity.VideoDetailInfo;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.common.log.Logger;

public class TutorialDetailViewModel extends TitleViewModel {

    /**
     * Fills the parent; used both for the video view inside the fullscreen container and for the
     * container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Static, so every instance shares it. initData overwrites it with the current video's URL
     * before the web view loads it.
     */
    private static String videoUrl = "https://www.youtube.com/embed/cjBPnIXK60U";
    /**
     * Bound to the layout and set to the video's brief in initData.
     */
    public ObservableField<String> titleName = new ObservableField<>("标题");

    public ObservableField<Boolean> isShowTitle = new ObservableField<>(false);
    public AgentWeb agentWeb;
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ViewGroup mLlContatiner;
    private ViewGroup mTitleView;
    /**
     * Kept so that the back-key listener and hideCustomView can reach the WebView that AgentWeb
     * created.
     */
    private WebView webView;  //用于WebViewClient
    private LoadingViewController controller;

    /**
     * Hides the page element with class ytp-chrome-top, which is the player's top bar.
     */
    private static final String JS_HIDE_YOUTUBE_TITLE="javascript:(function() { document.querySelector('.ytp-chrome-top').style.display='none';  })();";
    /**
     * Replaces document.onclick, so that every click hides the ytp-pause-overlay element.
     */
    private static final String JS_HIDE_YOUTUBE_MORE_VIDEO="javascript:document.onclick= function(){document.querySelector('.ytp-pause-overlay').style.visibility='hidden'}";
    /**
     * Attaches listeners to the first video element that call call.hideTitle on play and
     * call.showTitle on pause or end. "call" must match the name given to addJavaObject.
     */
    private static final String JS_MONITOR_VIDEO_STATUS_YOUTUBE="javascript:(function() {var eleVideo=document.getElementsByTagName('video')[0];eleVideo.addEventListener(\"play\",function(){call.hideTitle();});eleVideo.addEventListener(\"pause\",function(){call.showTitle();});eleVideo.addEventListener(\"ended\",function(){call.showTitle();});})()";


    private TutorialDetailFragment fragment;
    private Context context;
    private TutorialDetailBinding binding;
    private VideoDetailInfo videoDetailInfo;

    public TutorialDetailViewModel(TutorialDetailFragment fragment, TutorialDetailBinding binding, VideoDetailInfo videoDetailInfo) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.binding = binding;
        this.videoDetailInfo = videoDetailInfo;
        initData();
    }

    private void hideTitleBar() {
        mTitleView.setVisibility(View.GONE);
    }

    private void showTitleBar() {
        mTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from both onProgressChanged at 100 and onPageFinished, so it can run more than once
     * per page. Each javascript: URL passed to loadUrl runs its script in the current page.
     */
    private void callbackWhileInited(WebView webView) {
        controller.removeLoadingView();
        webView.setBackgroundColor(Color.WHITE);
        webView.loadUrl(JS_HIDE_YOUTUBE_TITLE);  //隐藏YOUTUBE的标题
        webView.loadUrl(JS_HIDE_YOUTUBE_MORE_VIDEO); //点击时隐藏暂停时显示的视频推荐
        webView.loadUrl(JS_MONITOR_VIDEO_STATUS_YOUTUBE); //监控视频状态，并显示、隐藏Title
    }

    /**
     * Does nothing unless fullscreen is showing. It removes the container from the decor view,
     * clears the fullscreen state, tells the page through the callback that fullscreen has ended,
     * and makes the WebView visible again. customViewCallback is stored together with customView,
     * so it is set whenever this gets past the first check.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        FrameLayout decorView = (FrameLayout) fragment.getActivity().getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private AgentWeb initAgentWebView() {
        AgentWeb agentWeb = AgentWeb.with(fragment)
                .setAgentWebParent(mLlContatiner, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new com.just.agentweb.WebChromeClient() {
                    @Override
                    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                        Logger.d(message + " -- From line "+ lineNumber+" of "+sourceID);
                    }

                    @Override
                    public void onHideCustomView() {
                        Logger.d("onHideCustomView: ");
                        hideCustomView();
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view,newProgress);
                        // Progress 100 is treated as loaded, since that may come before or without
                        // onPageFinished.
                        if (newProgress == 100) {
                            if(view != null) {
                                callbackWhileInited(view);
                            }
                        }
                    }

                    @Override
                    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                        Logger.d("onShowCustomView: ");
                        showCustomView(view, customViewCallback);
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        if(webView != null) {
                            callbackWhileInited(webView);
                        }
                    }

                    @Override
                    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                        super.onPageStarted(webView, s, bitmap);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(videoUrl);
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        // The version check covers only the autoplay setting. Zoom is turned off on every version.
        if(android.os.Build.VERSION.SDK_INT>=17)
            settings.setMediaPlaybackRequiresUserGesture(false);  //可自动播放
            settings.setBuiltInZoomControls(false);  //禁止手势缩放
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false); //隐藏原生的缩放控件


        agentWeb.getWebCreator().getWebView().setBackgroundColor(Color.BLACK);
        webView = agentWeb.getWebCreator().getWebView();
        // Down events of the back key are consumed, and the action happens only on key up, so one
        // press acts once. Any other key returns false and is handled as usual.
        agentWeb.getWebCreator().getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    if(keyEvent.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    if(webView != null && webView.canGoBack()) {
                        Logger.d("onKey: 返回WebView的上一页面");
                        webView.goBack();
                        return true;
                    }else {
                        Logger.d("onKey: 返回前一个页面");
                        comeBack();
                        return true;
                    }
                }
                return false;
            }
        });
        //网页与Android的接口
        //控制视频播放时标题栏的显示与隐藏
        agentWeb.getJsInterfaceHolder().addJavaObject("call", this);
        return agentWeb;
    }

    private void initData() {
        mLlContatiner = binding.contentLayout;
        mTitleView = binding.detailContainer;
        // The loading view stays up until callbackWhileInited removes it.
        controller = new LoadingViewController(fragment.getActivity());
        controller.showLoadingView();

        // videoUrl must be set before initVideoData, because the builder loads whatever videoUrl
        // holds at that moment.
        videoUrl = videoDetailInfo.getVideoUrl();
        titleName.set(videoDetailInfo.getBrief());
        initVideoData();
    }

    private void initVideoData() {
        agentWeb = initAgentWebView();
    }


    /**
     * If a fullscreen view is already showing, the new request is refused by calling its callback
     * at once. Otherwise the view is wrapped in a FullscreenHolder and laid over the whole window
     * through the decor view, which is cast to FrameLayout.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if(customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decorView = (FrameLayout) fragment.getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(context);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        this.customView = view;
        this.customViewCallback = callback;
    }

    /**
     * Black full-window container whose onTouchEvent always returns true. Touches the video view
     * does not consume end here instead of reaching the views below.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Back navigation closes fullscreen video first. Only when fullscreen is not showing does it
     * fall through to the inherited comeBack.
     */
    @Override
    public void comeBack() {
        //当前页面是全屏状态，则显示前一个状态
        if(customView != null) {
            hideCustomView();
            return;
        }
        super.comeBack();
    }

    @Override
    protected Fragment getFragment() {
        return fragment;
    }

    /**
     * 拼接自动循环播放的视频地址
     * @param originalUrl
     * @return
     */
    public String getLoopVideo(String originalUrl) {
        // Takes the text after the last slash as the playlist id. For example, "x/abc" becomes
        // "x/abc?autoplay=1&loop=1&playlist=abc&muted=1". A null or empty input is returned
        // unchanged.
        if (!TextUtils.isEmpty(originalUrl)) {
            return originalUrl + "?autoplay=1&loop=1&playlist="
                    + originalUrl.substring(originalUrl.lastIndexOf("/") + 1) + "&muted=1";
        } else {
            return originalUrl;
        }
    }

    /**
     * Called from page script on a thread other than the UI thread, so the view change is posted
     * with runOnUiThread.
     */
    @JavascriptInterface
    public void hideTitle() {
        fragment.getActivity().runOnUiThread(() -> hideTitleBar());
    }

    @Override
    public void onDestroy() {
        // Each lifecycle call is passed to AgentWeb only once the web view exists.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }

    }

    /**
     * Called by the pause and ended listeners. Like hideTitle, it switches to the UI thread before
     * changing visibility.
     */
    @JavascriptInterface
    public void showTitle() {
        fragment.getActivity().runOnUiThread(() -> showTitleBar());
    }
}
