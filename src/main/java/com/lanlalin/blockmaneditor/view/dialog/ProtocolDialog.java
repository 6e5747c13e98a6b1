/*
 * Displays an agreement text read from the app's assets in a bound dialog. The constructor takes a
 * file key that picks the title and, together with the device language, the asset file. The file
 * is read on an RxJava io thread, and its text is delivered on the main thread into the content
 * field that the layout shows. The upload-protocol key also turns on the accept button through
 * isAcceptBtnShow.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ProtocolDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处理协议展示
 */
public class ProtocolDialog extends HideNavigationBarDialog {

    /**
     * Assigned in init, which must already have run by the time initData uses
     * binding.confirmButton in the constructor.
     */
    private ProtocolDialogBinding binding;

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");
    public ObservableField<Boolean> isAcceptBtnShow = new ObservableField<>(false);

    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    public ProtocolDialog(Context context, String  fileKey) {
        super(context);
        initData(fileKey);
    }

    /**
     * Builds the asset name from the kind of protocol and the language. Both the user key and the
     * upload key map to the user protocol, and any other key maps to the online protocol. Language
     * strings are tested with contains in the order zh, pt, ru. For example, the upload key with a
     * language such as "zh_CN" yields "blockman_user_protocol_zh.txt", and an unknown key with
     * "pt_BR" yields "blockman_online_protocol_pt.txt". Any other language drops the suffix,
     * giving "blockman_user_protocol.txt".
     */
    private String getAgreementName(String fileKey) {
        String agreementName = "";
        String agreementNamePrefix = "blockman_";
        String agreementNameZh = "zh";
        String agreementNamePt = "pt";
        String agreementNameRu = "ru";
        String agreementNamePostfix = ".txt";
        String agreementUserName = "user_protocol";
        String agreementOnlineName = "online_protocol";
        String lang = CommonHelper.getLanguage();
        switch (fileKey) {
            case "blockman_user_protocol.txt":
            case "blockman_upload_protocol.txt":
                if (lang.contains(agreementNameZh)) {
                    agreementName = agreementNamePrefix + agreementUserName + "_" + agreementNameZh + agreementNamePostfix;
                } else if (lang.contains(agreementNamePt)) {
                    agreementName = agreementNamePrefix + agreementUserName + "_" + agreementNamePt + agreementNamePostfix;
                } else if(lang.contains(agreementNameRu)){
                    agreementName = agreementNamePrefix + agreementUserName + "_" + agreementNameRu + agreementNamePostfix;
                } else {
                    agreementName = agreementNamePrefix + agreementUserName  + agreementNamePostfix;
                }
                break;
            default:
                if (lang.contains(agreementNameZh)) {
                    agreementName = agreementNamePrefix + agreementOnlineName + "_" + agreementNameZh + agreementNamePostfix;
                } else if (lang.contains(agreementNamePt)) {
                    agreementName = agreementNamePrefix + agreementOnlineName + "_" + agreementNamePt + agreementNamePostfix;
                } else if(lang.contains(agreementNameRu)){
                    agreementName = agreementNamePrefix + agreementOnlineName + "_" + agreementNameRu + agreementNamePostfix;
                } else {
                    agreementName = agreementNamePrefix + agreementOnlineName + agreementNamePostfix;
                }
                break;
        }

        return agreementName;
    }

    /**
     * Appends a newline after every line, so a two-line file "a","b" becomes "a\nb\n". On an
     * IOException it still emits res and completes; res is the empty string when opening the asset
     * fails. Any other exception only reports an analytics event and emits nothing, which leaves
     * content unchanged.
     */
    private void readAgreementFile(String fileKey, Subscriber<? super String> subscriber) {
        String res = "";
        StringBuilder sb = null;
        try {
            InputStream is = context.getResources().getAssets().open(getAgreementName(fileKey));
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");

            BufferedReader br = new BufferedReader(isr);

            sb = new StringBuilder();
            while ((res = br.readLine()) != null) {
                sb.append(res);
                sb.append("\n");
            }
            br.close();
            isr.close();
            is.close();
            subscriber.onNext(sb.toString());
            subscriber.onCompleted();
        } catch (IOException e) {
            Logger.e("NexFragment", "读取数据失败。。。" + e.toString());
            subscriber.onNext(res);
            subscriber.onCompleted();
        } catch (Exception e) {
            EventRouter.onEventPrimary(context, "load.assets.res.failed");
            e.printStackTrace();
        }
    }

    private void changeStyle() {
        isAcceptBtnShow.set(true);
    }

    private void scrollProtocolContent(View view) {
        binding.scrollView.smoothScrollBy(0, 50);
    }

    /**
     * The title (and, for the upload key, the accept button) is set first. The file load is then
     * started asynchronously and the scroll button is wired, so the text arrives after the
     * constructor returns.
     */
    private void initData(String fileKey) {
        initTitle(fileKey);
        loadProtocolText(fileKey);
        setContentDown();
        LangViews.setButtonText(binding.confirmButton, R.string.app_game_publish_btn_accept);
    }

    /**
     * A null fileKey throws NullPointerException here, because a switch on a String dereferences
     * it, so the constructor fails.
     */
    private void initTitle(String fileKey) {
        switch (fileKey) {
            case "blockman_user_protocol.txt":
                title.set(LangHelper.getString(R.string.app_user_protocol_title));
                break;
            case "blockman_upload_protocol.txt":
                title.set(LangHelper.getString(R.string.app_game_publish_title_upload_protocol));
                changeStyle();
                break;
            default:
                title.set(LangHelper.getString(R.string.app_protocol_title));
                break;
        }
    }

    /**
     * subscribeOn moves the asset read off the main thread. observeOn brings onNext back to the
     * main thread before content is set for the bound view.
     */
    private void loadProtocolText(String fileKey) {
        Observable.create((Observable.OnSubscribe<String>) subscriber -> readAgreementFile(fileKey, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("NexFragment", "读取数据失败。。。" + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        content.set(s);
                    }
                });
    }

    /**
     * Each scrollButton tap scrolls the text 50 pixels further down.
     */
    private void setContentDown() {
        if (binding != null) {
            binding.scrollButton.setOnClickListener(view -> {
                scrollProtocolContent(view);
            });
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_protocol, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }
}
